// Stand-in for the IM kit's io.rong.imkit.widget.adapter.MessageListAdapter (returned by
// ConversationFragment.onResolveAdapter): the rows of one conversation in a ListView. Each row is
// drawn by the provider registered for its content type (RongIM.registerMessageTemplate), framed
// as its @ProviderTag says (portrait, centered, sender's side); a tap goes to the provider's
// onItemClick. Built in code.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * In this stub the adapter keeps its rows in one in-memory list that callers fill with add or
 * addCollection; each row's provider comes from RongIM.getMessageTemplate for the content's class,
 * with a grey "[objectName]" note when none is found, and the portrait is a coloured circle
 * holding the first letter of the sender's cached name or id, not a loaded image.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> items = new ArrayList<>();
    private final UnknownMessageProvider unknown = new UnknownMessageProvider();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIMessage message) {
        items.add(message);
    }

    public void addCollection(Collection<UIMessage> messages) {
        items.addAll(messages);
    }

    public void removeAll() {
        items.clear();
    }

    public void remove(int position) {
        items.remove(position);
    }

    /** The position of the message with this id, or -1. */
    public int findPosition(int messageId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessageId();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage message = items.get(position);
        final MessageContent content = message.getContent();
        IContainerItemProvider.MessageProvider<?> found = content == null ? null : RongIM.getMessageTemplate(content.getClass());
        final IContainerItemProvider.MessageProvider provider = found != null ? found : unknown;
        ProviderTag tag = found != null ? found.getClass().getAnnotation(ProviderTag.class) : null;

        RowHolder holder = convertView == null ? null : (RowHolder) convertView.getTag();
        if (holder == null || holder.provider != provider) {
            holder = newRow(provider);
        }
        boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portrait = tag == null || tag.showPortrait();
        holder.row.setGravity((center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START) | Gravity.TOP);
        holder.leftPortrait.setVisibility(portrait && !center && !send ? View.VISIBLE : View.GONE);
        holder.rightPortrait.setVisibility(portrait && !center && send ? View.VISIBLE : View.GONE);
        String initial = initialOf(message.getSenderUserId());
        holder.leftPortrait.setText(initial);
        holder.rightPortrait.setText(initial);

        final View contentView = holder.content;
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provider.onItemClick(v, position, content, message);
            }
        });
        provider.bindView(contentView, position, content, message);
        return holder.row;
    }

    private RowHolder newRow(IContainerItemProvider.MessageProvider<?> provider) {
        RowHolder holder = new RowHolder();
        holder.provider = provider;
        int pad = dp(8);
        holder.row = new LinearLayout(context);
        holder.row.setOrientation(LinearLayout.HORIZONTAL);
        holder.row.setPadding(pad, pad, pad, pad);
        holder.row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.leftPortrait = portrait();
        holder.rightPortrait = portrait();
        FrameLayout frame = new FrameLayout(context);
        holder.content = provider.newView(context, frame);
        frame.addView(holder.content);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.leftMargin = pad;
        frameParams.rightMargin = pad;
        holder.row.addView(holder.leftPortrait);
        holder.row.addView(frame, frameParams);
        holder.row.addView(holder.rightPortrait);
        holder.row.setTag(holder);
        return holder;
    }

    private TextView portrait() {
        TextView view = new TextView(context);
        int size = dp(40);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF7F9CC0);
        view.setBackground(circle);
        return view;
    }

    /** First letter of the sender's cached name (RongIM.refreshUserInfoCache), else of the id. */
    private static String initialOf(String userId) {
        UserInfo info = RongIM.getInstance().getUserInfoFromCache(userId);
        String name = info != null && info.getName() != null && !info.getName().isEmpty() ? info.getName() : userId;
        return name == null || name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1));
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    private static final class RowHolder {
        IContainerItemProvider.MessageProvider<?> provider;
        LinearLayout row;
        TextView leftPortrait;
        TextView rightPortrait;
        View content;
    }

    /** A content type with no registered provider (or not registered at all) shows a plain note. */
    private static final class UnknownMessageProvider extends IContainerItemProvider.MessageProvider<MessageContent> {
        @Override
        public View newView(Context context, ViewGroup group) {
            TextView text = new TextView(context);
            text.setTextColor(Color.GRAY);
            return text;
        }

        @Override
        public void bindView(View view, int position, MessageContent content, UIMessage message) {
            ((TextView) view).setText("[" + message.getObjectName() + "]");
        }

        @Override
        public Spannable getContentSummary(MessageContent data) {
            return new SpannableString("");
        }

        @Override
        public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        }
    }
}
