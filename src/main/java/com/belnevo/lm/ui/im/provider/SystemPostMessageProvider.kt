/*
 * Provides the list display for SystemPostMessage in the Rong IM kit and shows the same fixed
 * layout for every message. newView inflates lm_emoji_message, bindView fills nothing in, taps do
 * nothing, and the summary is empty.
 */
package com.belnevo.lm.ui.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belnevo.lm.R
import com.belnevo.lm.ui.im.message.SystemPostMessage

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(messageContent = SystemPostMessage::class, showPortrait = true, centerInHorizontal = false, showProgress = false, showSummaryWithName = false)
class SystemPostMessageProvider : IContainerItemProvider.MessageProvider<SystemPostMessage>() {

    override fun getContentSummary(mEmojiMessage: SystemPostMessage): Spannable? {
        return SpannableString("")
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        // The inflated view gets no tag, so no per-row state is kept here for bindView.
        return LayoutInflater.from(context).inflate(R.layout.lm_emoji_message, viewGroup, false)
    }

    /**
     * Leaves the view exactly as it was inflated. None of the message's fields are read.
     */
    override fun bindView(view: View, position: Int, mEmojiMessage: SystemPostMessage, uiMessage: UIMessage) {

    }


    override fun onItemClick(view: View, position: Int, m: SystemPostMessage, uiMessage: UIMessage) {
    }

    private inner class ViewHolder
}
