package com.belnevo.lm.ui.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.InviteJoinTeamMessage
import com.belnevo.lm.ui.im.message.RequestInviteTeamMessage
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.widget.card.CardView

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import org.jetbrains.anko.sdk27.coroutines.onClick

@ProviderTag(
        messageContent = InviteJoinTeamMessage::class,
        showPortrait = true,
        centerInHorizontal = false,
        showProgress = true,
        showSummaryWithName = false
)
class InviteJoinTeamMessageProvider: IContainerItemProvider.MessageProvider<InviteJoinTeamMessage>() {
    /**
     * Draws the item at once from the message's own result, then searches this private
     * conversation for "TeamApplyText" entries; any RequestInviteTeamMessage with the same
     * apply_id supplies the result that is shown instead.
     */
    override fun bindView(view: View, position: Int, mInviteJoinTeamMessage: InviteJoinTeamMessage, uiMessage: UIMessage) {
       updateApplyTeamMessage(view,position,mInviteJoinTeamMessage,uiMessage)
       (view.tag as ViewHolder).mBoundMessage = mInviteJoinTeamMessage
        RongIMClient.getInstance().searchMessages(
                Conversation.ConversationType.PRIVATE,
                uiMessage.targetId, "TeamApplyText", 0, 0,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(messages: List<Message>?) {
                        // A null or empty search result leaves the item as first drawn from the
                        // message's own result.
                        if (messages != null && messages.isNotEmpty()) {
                            for (message in messages) {
                                val content = message.content
                                if (content is RequestInviteTeamMessage) {
                                    if(content.apply_id==mInviteJoinTeamMessage.apply_id){
                                        // The result is written onto the message object even when
                                        // the view has since been rebound, so a later bind that
                                        // gets this same object draws the copied result at once.
                                        mInviteJoinTeamMessage.result=content.result
                                        // Each match redraws the view while it is still bound to
                                        // this message, so the last match in the list decides what is shown.
                                        if ((view.tag as ViewHolder).mBoundMessage === mInviteJoinTeamMessage)
                                            updateApplyTeamMessage(view,position,mInviteJoinTeamMessage,uiMessage)
                                    }
                                }
                            }
                        }
                    }

                    // Search errors are ignored, and the item keeps the result carried by the
                    // message itself.
                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    }
                })
    }
    /**
     * Picks one of four summaries from two tests: whether the current user's id equals user_id as
     * text, and whether type is 2. For example, with current id "15", user_id 15, type 1 and extra
     * "A", the result is "邀请「A」班组加入施工队".
     */
    override fun getContentSummary(mInviteJoinTeamMessage: InviteJoinTeamMessage): Spannable? {
        return if(IMManager.getInstance().currentId==mInviteJoinTeamMessage.user_id.toString()){
            if (mInviteJoinTeamMessage.type == 2) {
                SpannableString("邀请" +mInviteJoinTeamMessage.extra  + "加入施工队")
            } else {
                SpannableString("邀请「" + mInviteJoinTeamMessage.extra + "」班组加入施工队")
            }
        }else{
            if(mInviteJoinTeamMessage.type == 2){
                SpannableString("邀请你加入施工队")
            }else{
                SpannableString("邀请你的「" + mInviteJoinTeamMessage.extra + "」班组加入施工队")
            }
        }
    }
    /**
     * bindView and updateApplyTeamMessage cast the view's tag back to ViewHolder, so every view
     * they get must have been built here with its seven children cached.
     */
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val  view=LayoutInflater.from(context).inflate(R.layout.im_invite_join_team_message_view, viewGroup, false)
        val  holder= ViewHolder()
        holder.mReceiveView=view.findViewById(R.id.mReceiveView)
        holder.mNoTV=view.findViewById(R.id.mNoTV)
        holder.mYesTV=view.findViewById(R.id.mYesTV)
        holder.mReceiveTV=view.findViewById(R.id.mReceiveTV)
        holder.mInviteContentTV=view.findViewById(R.id.mInviteContentTV)
        holder.mSendView=view.findViewById(R.id.mSendView)
        holder.mApplyContentTV=view.findViewById(R.id.mApplyContentTV)
        view.tag=holder
        return view
    }
    /**
     * Tapping the item itself does nothing; the only actions are the two buttons wired in
     * updateApplyTeamMessage.
     */
    override fun onItemClick(
        view: View,
        position: Int,
        mInviteJoinTeamMessage: InviteJoinTeamMessage,
        uiMessage: UIMessage,
    ) {

    }
    /**
     * Caches the child views of one item so rebinding does not look them up again.
     */
    private class ViewHolder {
        lateinit var mReceiveView:CardView
        lateinit var mNoTV: TextView
        lateinit var mYesTV: TextView
        lateinit var mReceiveTV: TextView
        lateinit var mInviteContentTV: TextView
        lateinit var mSendView: ConstraintLayout
        lateinit var mApplyContentTV: TextView
        /**
         * Compared by identity (===) so that a different message with equal content still counts
         * as a rebinding.
         */
        var mBoundMessage: InviteJoinTeamMessage? = null
    }
    /**
     * Requires the view's context to be a ConversationActivity, because the button handlers call
     * requestJoinTeam on it; the cast fails in any other host.
     */
    private fun updateApplyTeamMessage(view: View,position: Int,mInviteJoinTeamMessage:InviteJoinTeamMessage,uiMessage:UIMessage){
        val holder: ViewHolder = view.tag as ViewHolder
        val activity = view.context as ConversationActivity
        val bean=Gson().fromJson(mInviteJoinTeamMessage.team_info,WorkTeamBean::class.java)
        // Sent invitations show only the confirmation panel; received ones show the invitation
        // text and the answer area.
        if(uiMessage.messageDirection == Message.MessageDirection.SEND){
            holder.mSendView.visibility=View.VISIBLE
            holder.mReceiveView.visibility=View.GONE
            // Type 2 names extra directly, while other types wrap extra in brackets and refer to
            // it as a group.
            if(mInviteJoinTeamMessage.type==2){
                holder.mApplyContentTV.text="邀请${mInviteJoinTeamMessage.extra}加入施工队的请求\n已发送！"
            }else{
                holder.mApplyContentTV.text="邀请「${mInviteJoinTeamMessage.extra}」班组加入施工队的请求\n已发送！"
            }
        }else{
            holder.mSendView.visibility=View.GONE
            holder.mReceiveView.visibility=View.VISIBLE
            if(mInviteJoinTeamMessage.type==2){
                holder.mInviteContentTV.text = "邀请你加入施工队"
            }else{
                holder.mInviteContentTV.text = "邀请你的「${mInviteJoinTeamMessage.extra}」班组加入施工队"
            }
            // Only results 0 to 3 set the buttons and label; any other value leaves the visibility
            // and text left over from the view's previous binding.
            when (mInviteJoinTeamMessage.result) {
                0 -> {
                    //未处理
                    holder.mYesTV.visibility= View.VISIBLE
                    holder.mNoTV.visibility=View.VISIBLE
                    holder.mReceiveTV.visibility=View.GONE
                    // 同意
                    holder.mYesTV.onClick {
                        activity.requestJoinTeam(mInviteJoinTeamMessage.apply_id,1)
                    }
                    // 不合适
                    holder.mNoTV.onClick {
                        // Sends 2, the same code as result 2, which shows the matching label once
                        // it is read back.
                        activity.requestJoinTeam(mInviteJoinTeamMessage.apply_id,2)
                    }
                }
                1 -> {
                    // 已同意
                    holder.mReceiveTV.visibility=View.VISIBLE
                    holder.mYesTV.visibility= View.GONE
                    holder.mNoTV.visibility=View.GONE
                    holder.mReceiveTV.text = "已同意"
                }
                2 -> {
                    //不合适
                    holder.mReceiveTV.visibility=View.VISIBLE
                    holder.mYesTV.visibility= View.GONE
                    holder.mNoTV.visibility=View.GONE
                    holder.mReceiveTV.text = "不合适"
                }
                3 -> {
                    //过期
                    holder.mReceiveTV.visibility=View.VISIBLE
                    holder.mYesTV.visibility= View.GONE
                    holder.mNoTV.visibility=View.GONE
                    holder.mReceiveTV.text = "该邀请已过期"
                }
            }
        }
    }
}
