/*
 * Shows an EmojiMessage as a large image resolved from the app's resource arrays. newView inflates
 * lm_emoji_message and tags it with a ViewHolder. bindView looks up the typed array by name, maps
 * emoji_id to a drawable resource and loads it with Glide. When no resource matches, it clears the
 * image.
 */
package com.belnevo.lm.ui.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.belnevo.lm.R
import com.belnevo.lm.ui.im.message.EmojiMessage
import com.belnevo.lm.ui.message.ConversationActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(centerInHorizontal = false, messageContent = EmojiMessage::class, showPortrait = true, showProgress = false, showSummaryWithName = false)
class EmojiMessageProvider : IContainerItemProvider.MessageProvider<EmojiMessage>() {

    private class ViewHolder {
        lateinit var emojiIV: ImageView
    }

    override fun bindView(
            view: View,
            position: Int,
            mEmojiMessage: EmojiMessage,
            uiMessage: UIMessage
    ) {
        val holder = view.tag as ViewHolder
        // The cast requires the row to be created under a ConversationActivity; any other context
        // throws ClassCastException.
        val activity = view.context as ConversationActivity
        val ta = activity.resources.obtainTypedArray(
                activity.resources.getIdentifier("lm_emoji_big_res", "array", activity.packageName)
        )
        val contents = activity.resources.obtainTypedArray(
                activity.resources.getIdentifier(
                        "lm_emoji_description",
                        "array",
                        activity.packageName
                )
        )
        // emoji ids are 1-based, the resource array is 0-based
        val index = mEmojiMessage.emoji_id - 1
        // Ids out of range fall back to -1. For example, emoji_id 0 gives index -1, and an
        // emoji_id above the array length gives an index past the end. getResourceId also returns
        // -1 for an entry that is not a resource.
        val emoji_id = if (index in 0 until ta.length()) ta.getResourceId(index, -1) else -1
        // Both TypedArrays are recycled before the early return, so they are released on both
        // paths.
        ta.recycle()
        contents.recycle()
        if (emoji_id == -1) {
            // Clearing is needed because the row view is reused and could still show the previous
            // message's emoji.
            holder.emojiIV.setImageDrawable(null)
            return
        }
        Glide.with(activity).load(activity.resources.getDrawable(emoji_id)).into(holder.emojiIV)
    }

    override fun getContentSummary(mEmojiMessage: EmojiMessage): Spannable? {
        return SpannableString("[表情]")
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.lm_emoji_message, viewGroup, false)
        val holder = ViewHolder().apply {
            emojiIV = view.findViewById<ImageView>(R.id.rc_ext_emoji_item)
        }
        view.tag = holder
        return view
    }

    override fun onItemClick(
            view: View,
            i: Int,
            m: EmojiMessage,
            uiMessage: UIMessage
    ) {

    }
}
