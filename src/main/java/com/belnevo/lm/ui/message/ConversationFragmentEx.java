/*
 * Extends the Rong IM ConversationFragment to adjust the chat screen by conversation kind and to
 * pass input-bar events to an outside listener. onCreateView finds the RongExtension input bar and
 * the message ListView, hides the bar when the URI's last path segment is "system", and watches
 * the bar's layout to report its height. onResume takes AudioPlugin out of the plugin list in
 * group chats. Expand, collapse and plugin-toggle callbacks go to optional listeners set through
 * the two setters, and plugin or emoticon toggles scroll the list to its end.
 */
package com.belnevo.lm.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.belnevo.lm.R;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.RongExtension;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragmentEx extends ConversationFragment {

    /**
     * Null until setOnShowAnnounceBarListener is called, and every use checks it for null first.
     */
    private OnShowAnnounceListener onShowAnnounceListener;
    private OnExtensionChangeListener onExtensionChangeListener;
    /**
     * Assigned in onCreateView, so onResume and setMessageListLast depend on the view having been
     * created first.
     */
    private RongExtension rongExtension;
    private ListView listView;
    private boolean isGetInitHeight;

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return super.onResolveAdapter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        rongExtension=view.findViewById(R.id.rc_extension);
        // The callback runs on every layout pass of the input bar, not only when its size changes,
        // so the listener can receive the same height many times; the observer is never removed.
        rongExtension.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(onExtensionChangeListener!=null) {
                    onExtensionChangeListener.onExtensionHeightChange(rongExtension.getHeight());
                }
            }
        });
        // The ListView is looked up inside the rc_layout_msg_list container rather than in the
        // whole view.
        listView = (ListView) findViewById(findViewById(view, R.id.rc_layout_msg_list), R.id.rc_list);
        // System conversations have no input bar
        if (getUri().getLastPathSegment().equals("system")) {
            rongExtension.setVisibility(View.GONE);
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getUri().getLastPathSegment().equals("group")) {
            List<IPluginModule> pluginModules = rongExtension.getPluginModules();
            IPluginModule iPluginModule = null;
            // The loop keeps the last AudioPlugin it finds, so at most one entry is removed per
            // resume; for example, plugins [Image, Audio, File] become [Image, File].
            for (int i = 0; i < pluginModules.size(); i++) {
                if (pluginModules.get(i) instanceof AudioPlugin) {
                    iPluginModule = pluginModules.get(i);
                }
            }
            if (iPluginModule != null)
                pluginModules.remove(iPluginModule);
        }
    }

    @Override
    public void onShowStarAndTabletDialog(String s) {

    }

    @Override
    public void onReadReceiptStateClick(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            // Read-receipt clicks are ignored
        }
    }

    @Override
    public void onWarningDialog(String s) {
        // Chat rooms skip the base warning dialog; every other conversation kind still shows it.
        if (!getUri().getLastPathSegment().equals("chatroom")) {
            super.onWarningDialog(s);
        }
    }

    @Override
    public void onShowAnnounceView(String url, String content) {
        if(onShowAnnounceListener!=null) {
            onShowAnnounceListener.onShowAnnounceView(url,content);
        }
    }

    /**
     * 消息长按事件
     */
    @Override
    public List<IClickActions> getMoreClickActions() {
        // Copies the base actions into a new list, leaving the list that super returned unchanged.
        List<IClickActions> list = new ArrayList<>();
        list.addAll(super.getMoreClickActions());
        return list;
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginBoardView) {
        if(onExtensionChangeListener!=null) {
            onExtensionChangeListener.onPluginToggleClick(v,pluginBoardView);
        }
        // Runs after the null-checked listener call, so the list scrolls even when no listener is
        // set.
        setMessageListLast();
    }

    @Override
    public void onExtensionExpanded(int h)
    {
        // The base fragment handles the expansion before the listener is notified.
        super.onExtensionExpanded(h);
        if(onExtensionChangeListener!=null) {
            onExtensionChangeListener.onExtensionExpanded(h);
        }
    }

    @Override
    public void onExtensionCollapsed()
    {
        super.onExtensionCollapsed();
        if(onExtensionChangeListener!=null) {
            onExtensionChangeListener.onExtensionCollapsed();
        }
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoardView) {
        setMessageListLast();
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);
    }

    private void setMessageListLast() {
        // Scrolls only while the extension is collapsed; the 100 ms postDelayed puts the selection
        // after the current event, then asks for position getCount(), the end of the list.
        if (!rongExtension.isExtensionExpanded()) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.requestFocusFromTouch();
                    listView.setSelection(listView.getCount());
                }
            }, 100);
        }
    }

    public void setOnShowAnnounceBarListener(OnShowAnnounceListener listener) {
        this.onShowAnnounceListener=listener;
    }

    public void setOnExtensionChangeListener(OnExtensionChangeListener listener) {
        this.onExtensionChangeListener=listener;
    }

    @Override
    public boolean showMoreClickItem() {
        // Returning true unconditionally turns on the more-click item for every conversation kind.
        return true;
    }

    public interface OnShowAnnounceListener {
        void onShowAnnounceView(String url, String content);
    }

    /**
     * The host implements this; onExtensionHeightChange comes from the layout listener, and the
     * other three come from the matching fragment callbacks.
     */
    public interface OnExtensionChangeListener {
        void onExtensionHeightChange(int h);
        void onPluginToggleClick(View v, ViewGroup pluginBoardView);
        void onExtensionExpanded(int h);
        void onExtensionCollapsed();
    }
}
