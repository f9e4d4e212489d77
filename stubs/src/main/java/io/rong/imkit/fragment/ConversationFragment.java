// Stand-in for the IM kit's io.rong.imkit.fragment.ConversationFragment, written from the app's
// ConversationFragmentEx and ConversationActivity: one conversation's messages in a ListView
// (through MessageListAdapter and the registered providers) above the RongExtension input bar.
// The conversation comes from the host activity's Intent data, as RongIM.startConversation builds
// it: .../conversation/{type}?targetId={id}. Views are built in code; the message-list frame, the
// list and the bar carry the host app's ids rc_layout_msg_list, rc_list and rc_extension when its
// resources define them.
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment implements IExtensionClickListener {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ListView listView;
    private MessageListAdapter adapter;
    private RongExtension extension;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final RongIMClient.OnReceiveMessageListener observer = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(final Message message, int left) {
            if (message.getConversationType() != conversationType || targetId == null
                    || !targetId.equals(message.getTargetId())) {
                return false;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showMessage(message);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(message);
                    }
                });
            }
            return false;
        }
    };

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    /** The host activity's Intent data: rong://{package}/conversation/{type}?targetId={id}. */
    public Uri getUri() {
        return getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireActivity();
        Uri uri = getUri();
        if (uri != null && uri.getLastPathSegment() != null) {
            conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            targetId = uri.getQueryParameter("targetId");
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // the whole host frame: the list takes what the input bar leaves
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout listFrame = new FrameLayout(context);
        listFrame.setId(idOf(context, "rc_layout_msg_list"));
        listView = new ListView(context);
        listView.setId(idOf(context, "rc_list"));
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listFrame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        extension = new RongExtension(context);
        extension.setId(idOf(context, "rc_extension"));
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        extension.setConversation(this, conversationType, targetId);
        extension.setExtensionClickListener(this);
        adapter = onResolveAdapter(context);
        listView.setAdapter(adapter);
        loadHistory();
        RongIMClient.getInstance().addMessageObserver(observer);
        return root;
    }

    /** A plugin's activity answered (a picked image). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) {
            extension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeMessageObserver(observer);
        if (extension != null) {
            extension.onDestroy();
        }
        super.onDestroyView();
    }

    /** view.findViewById(id), typed. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    private void loadHistory() {
        if (conversationType == null || targetId == null) {
            return;
        }
        RongIMClient.getInstance().getLatestMessages(conversationType, targetId, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                for (Message m : messages) {
                    adapter.add(UIMessage.obtain(m));
                }
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    private void showMessage(Message message) {
        if (adapter == null || adapter.findPosition(message.getMessageId()) >= 0) {
            return;
        }
        adapter.add(UIMessage.obtain(message));
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    private static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    // ---- input bar events ----

    /** Sends the typed text to this conversation; a failed send shows onWarningDialog. */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (text == null || text.trim().isEmpty() || conversationType == null) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                onWarningDialog(errorCode.getMessage());
            }
        });
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onExtensionExpanded(int height) {
        if (listView != null && adapter != null) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    @Override
    public void onExtensionCollapsed() {
    }

    // ---- screen events the host may override ----

    /** Shows a message in a dialog with one button. */
    public void onWarningDialog(String msg) {
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /** There are no group announcements in this kit: never called by it. */
    public void onShowAnnounceView(String url, String content) {
    }

    /** There is no rating dialog in this kit: never called by it. */
    public void onShowStarAndTabletDialog(String dialogId) {
    }

    /** There are no read receipts in this kit: never called by it. */
    public void onReadReceiptStateClick(Message message) {
    }

    /** The message "more" actions; the kit has none of its own. */
    public List<IClickActions> getMoreClickActions() {
        return new ArrayList<>();
    }

    public boolean showMoreClickItem() {
        return false;
    }
}
