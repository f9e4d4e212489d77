/*
 * Renders group-invite chat messages in a RongIM conversation list: a "sent" notice for outgoing
 * invites and accept/decline controls or a final status for incoming ones. newView inflates the
 * row and stores a ViewHolder in the view tag, which bindView and updateApplyGroupMessage both
 * rely on. bindView draws the row right away, then searches the private conversation for a
 * RequestInviteGroupMessage with the same apply_id and redraws using its result.
 */
package com.belnevo.lm.ui.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belnevo.lm.R
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.InviteJoinGroupMessage
import com.belnevo.lm.ui.im.message.RequestInviteGroupMessage
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.widget.card.CardView

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Registers this provider with RongIM as the renderer for InviteJoinGroupMessage content, with
 * portrait and progress shown.
 */
@ProviderTag(
    messageContent = InviteJoinGroupMessage::class,
    showPortrait = true,
    centerInHorizontal = false,
    showProgress = true,
    showSummaryWithName = false
)
class InviteJoinGroupMessageProvider : IContainerItemProvider.MessageProvider<InviteJoinGroupMessage>() {

    /**
     * Stores the message id in the holder before starting the asynchronous search, so the callback
     * can detect that the row was rebound to another message.
     */
    override fun bindView(view: View, position: Int, mInviteJoinGroupMessage: InviteJoinGroupMessage, uiMessage: UIMessage) {
        (view.tag as ViewHolder).messageId = uiMessage.messageId
        updateApplyGroupMessage(view, position, mInviteJoinGroupMessage, uiMessage)
        // Pick up the invite's result from any reply found in the private conversation
        RongIMClient.getInstance().searchMessages(Conversation.ConversationType.PRIVATE, uiMessage.targetId, "ApplyAndInviteGroupTextMessage", 0, 0, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(messages: List<Message>?) {
                // The row may have been reused for another message while the search ran.
                if ((view.tag as? ViewHolder)?.messageId != uiMessage.messageId) return
                if (!messages.isNullOrEmpty()) {
                    // Every reply with a matching apply_id copies its result into the message
                    // object and triggers a redraw, so when there are several matches the last one
                    // in the list is what stays on screen.
                    messages.map {
                        val content = it.content
                        if (content is RequestInviteGroupMessage) {
                            if (content.apply_id == mInviteJoinGroupMessage.apply_id) {
                                mInviteJoinGroupMessage.result = content.result
                                updateApplyGroupMessage(view, position, mInviteJoinGroupMessage, uiMessage)
                            }
                        }
                    }
                }
            }

            // On a search error the row keeps whatever result it was first drawn with.
            override fun onError(p0: RongIMClient.ErrorCode?) {

            }

        })
    }

    private fun updateApplyGroupMessage(
        v: View,
        position: Int,
        mApplyJoinGroupMessage: InviteJoinGroupMessage,
        uiMessage: UIMessage
    ) {
        val viewHolder = v.tag as ViewHolder
        // The cast means this row must be hosted by ConversationActivity; any other context throws
        // ClassCastException.
        val conversationActivity = v.context as ConversationActivity
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            viewHolder.mSendView.visibility = View.VISIBLE
            viewHolder.mReceiveView.visibility = View.GONE
            // Outgoing invites always show this fixed notice, whatever their result.
            viewHolder.mApplyContentTV.text = "邀请对方加入班组的请求\n已发送！"

        } else {
            viewHolder.mSendView.visibility = View.GONE
            viewHolder.mReceiveView.visibility = View.VISIBLE
            // Only results 0 to 3 are handled; any other value changes nothing, so a reused row
            // keeps the visibility and text from its previous message.
            when (mApplyJoinGroupMessage.result) {
                0 -> {
                    viewHolder.mYesTV.visibility = View.VISIBLE
                    viewHolder.mNoTV.visibility = View.VISIBLE
                    viewHolder.mReceiveTV.visibility = View.GONE
                    // The accept and decline buttons send 1 and 2, the same codes that branches 1
                    // and 2 below display as agreed and declined. Listeners are set again on every
                    // bind, so they always act on the apply_id of the message currently shown.
                    viewHolder.mYesTV.onClick {
                        conversationActivity.joinGroupApply(mApplyJoinGroupMessage.apply_id, 1)
                    }
                    viewHolder.mNoTV.onClick {
                        conversationActivity.joinGroupApply(mApplyJoinGroupMessage.apply_id, 2)
                    }
                }
                1 -> {
                    viewHolder.mReceiveTV.visibility = View.VISIBLE
                    viewHolder.mYesTV.visibility = View.GONE
                    viewHolder.mNoTV.visibility = View.GONE
                    viewHolder.mReceiveTV.text = "已同意"
                }
                2 -> {
                    viewHolder.mReceiveTV.visibility = View.VISIBLE
                    viewHolder.mYesTV.visibility = View.GONE
                    viewHolder.mNoTV.visibility = View.GONE
                    viewHolder.mReceiveTV.text = "不合适"
                }
                3 -> {
                    viewHolder.mReceiveTV.visibility = View.VISIBLE
                    viewHolder.mYesTV.visibility = View.GONE
                    viewHolder.mNoTV.visibility = View.GONE
                    viewHolder.mReceiveTV.text = "该邀请已过期"
                }
            }

        }
    }

    override fun getContentSummary(mInviteJoinGroupMessage: InviteJoinGroupMessage): Spannable? {
        // The summary depends on the viewer: if the current user's id equals the invite's user_id
        // as a string, the summary reads as an invite sent to the other party; otherwise it reads
        // as an invite to you.
        return if (IMManager.getInstance().currentId == mInviteJoinGroupMessage.user_id.toString())
            SpannableString("邀请对方加入班组")
        else
            SpannableString("邀请你加入班组")
    }

    /**
     * Tapping the row does nothing; the only actions are the accept and decline buttons.
     */
    override fun onItemClick(view: View, position: Int, lmCardMessageJoin: InviteJoinGroupMessage, uiMessage: UIMessage) {

    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.im_invite_join_group_message_view, viewGroup, false)
        val viewHolder = ViewHolder()
        viewHolder.mReceiveView = v.findViewById(R.id.mReceiveView)
        viewHolder.mNoTV = v.findViewById(R.id.mNoTV)
        viewHolder.mYesTV = v.findViewById(R.id.mYesTV)
        viewHolder.mReceiveTV = v.findViewById(R.id.mReceiveTV)
        viewHolder.mSendView = v.findViewById(R.id.mSendView)
        viewHolder.mApplyContentTV = v.findViewById(R.id.mApplyContentTV)
        // The tag is the only link between the inflated view and its holder, and bindView casts it
        // without a check.
        v.tag = viewHolder
        return v
    }


    /**
     * Caches the row's child views so binding does not repeat findViewById.
     */
    private inner class ViewHolder {
        lateinit var mSendView: ConstraintLayout
        lateinit var mReceiveView: CardView
        lateinit var mYesTV: TextView
        lateinit var mNoTV: TextView
        lateinit var mReceiveTV: TextView
        lateinit var mApplyContentTV: TextView
        /**
         * Starts at 0 until bindView sets it, and is compared against the bound message's id in
         * the search callback.
         */
        var messageId: Int = 0
    }

}
