/*
 * Renders an AgreeFriendNoticeMessage as a centered text row with no portrait or progress in the
 * io.rong IM kit's conversation screen. newView inflates the shared notice layout and stores a
 * ViewHolder in the view's tag. bindView, which the kit calls with that same view, reads the
 * holder back and picks the wording by message direction.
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
import com.belnevo.lm.ui.im.message.AgreeFriendNoticeMessage

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

@ProviderTag(centerInHorizontal = true, messageContent = AgreeFriendNoticeMessage::class, showPortrait = false, showProgress = false, showSummaryWithName = false)
class AgreeFriendNoticeMessageProvider : IContainerItemProvider.MessageProvider<AgreeFriendNoticeMessage>() {

    /**
     * Caches the TextView lookup so that bindView avoids calling findViewById each time a row is
     * reused.
     */
    private class ViewHolder {
        lateinit var mRequestContentTV: TextView
    }

    override fun bindView(
        view: View,
        position: Int,
        mAgreeFriendNoticeMessage: AgreeFriendNoticeMessage,
        uiMessage: UIMessage
    ) {
        val holder = view.tag as ViewHolder
        // SEND means the local user sent the notice, so a fixed second-person sentence is shown.
        // Otherwise the sentence names the other party by nick_name.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND){
            holder.mRequestContentTV.text = "你通过了对方的好友请求，现在开始聊天吧"
        }else{
            holder.mRequestContentTV.text = "${mAgreeFriendNoticeMessage.nick_name}通过了好友请求，现在开始聊天吧"
        }
    }

    /**
     * The preview is one fixed phrase, whatever the direction or nickname.
     */
    override fun getContentSummary(mAgreeFriendNoticeMessage: AgreeFriendNoticeMessage): Spannable? {
        return SpannableString("好友请求已通过")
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
        mAgreeFriendNoticeMessage: AgreeFriendNoticeMessage,
        uiMessage: UIMessage
    ) {}
}
