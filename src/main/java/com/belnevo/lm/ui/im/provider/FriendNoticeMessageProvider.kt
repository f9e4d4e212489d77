/*
 * Shows a FriendNoticeMessage as a centered friend-request line in the conversation. newView
 * inflates the same text layout as the other notice providers and tags it with a ViewHolder.
 * bindView reuses getContentSummary, so the row text and the preview always match.
 */
package com.belnevo.lm.ui.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.im.message.FriendNoticeMessage

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(centerInHorizontal = true, messageContent = FriendNoticeMessage::class, showPortrait = false, showProgress = false, showSummaryWithName = false)
class FriendNoticeMessageProvider : IContainerItemProvider.MessageProvider<FriendNoticeMessage>() {

    /**
     * bindView casts the view tag back to this holder, so it depends on every bound view having
     * come from newView.
     */
    private class ViewHolder {
        lateinit var mRequestContentTV: TextView
    }

    override fun bindView(
        view: View,
        position: Int,
        mFriendNoticeMessage: FriendNoticeMessage,
        uiMessage: UIMessage
    ) {
        (view.tag as ViewHolder).mRequestContentTV.text = getContentSummary(mFriendNoticeMessage)
    }

    /**
     * Built only from nick_name plus a fixed phrase. A wording change here changes both the bubble
     * and the preview.
     */
    override fun getContentSummary(mFriendNoticeMessage: FriendNoticeMessage): Spannable? {
        return SpannableString("${mFriendNoticeMessage.nick_name}请求添加你为好友")
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.im_invite_join_group_message_text_view, viewGroup, false)
        val holder = ViewHolder().apply {
            mRequestContentTV = view.findViewById(R.id.mRequestContentTV)
        }
        view.tag = holder
        return view
    }

    override fun onItemClick(
        view: View,
        i: Int,
        mFriendNoticeMessage: FriendNoticeMessage,
        uiMessage: UIMessage
    ) {}
}
