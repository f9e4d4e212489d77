// Stand-in for the IM kit's io.rong.imkit.widget.provider.IContainerItemProvider, written from the
// app's 21 providers (MessageProvider<T>: newView, bindView, getContentSummary, onItemClick).
// A provider is registered with RongIM.registerMessageTemplate; MessageListAdapter calls it.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<T> {

        public MessageProvider() {
        }

        @Override
        public abstract View newView(Context context, ViewGroup group);

        /** Fills a view newView made (possibly reused) with the message at this position. */
        public abstract void bindView(View view, int position, T content, UIMessage message);

        /** One line for the conversation list. */
        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);
    }
}
