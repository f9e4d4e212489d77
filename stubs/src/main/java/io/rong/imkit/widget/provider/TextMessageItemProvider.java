// Stand-in for the IM kit's built-in row of a text message (the app registers none for text):
// a bubble with the text, built in code.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(Color.BLACK);
        text.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
        return text;
    }

    @Override
    public void bindView(View view, int position, TextMessage content, UIMessage message) {
        TextView text = (TextView) view;
        text.setText(content.getContent());
        // A plain rounded rectangle, green when sent and white when received, replaces the kit's
        // bubble images; the whole row is built in code here rather than inflated from the kit's
        // layout.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(text.getPaddingLeft() / 2f);
        bubble.setColor(message.getMessageDirection() == Message.MessageDirection.SEND ? 0xFFA0E75A : Color.WHITE);
        text.setBackground(bubble);
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }
}
