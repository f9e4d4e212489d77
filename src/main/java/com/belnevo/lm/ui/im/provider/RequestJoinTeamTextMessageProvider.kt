/*
 * Renders chat items for RequestInviteTeamMessage, the reply to a team-join invitation, and
 * supplies their list summary and click action. newView inflates the layout and caches its
 * TextView in a ViewHolder kept in the view's tag; bindView later reads that tag and writes text
 * chosen by message direction and result code. For results other than 1 and 2, bindView falls back
 * to the plain wording that getContentSummary builds. onItemClick opens MyTeamListActivity only
 * for result 1, which matches the underlined link line bindView draws for that result.
 */
package com.belnevo.lm.ui.im.provider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.RequestInviteTeamMessage
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

import org.jetbrains.anko.startActivity

/**
 * The annotation binds this provider to RequestInviteTeamMessage and asks for a centered item
 * without portrait or progress indicator.
 */
@ProviderTag(messageContent = RequestInviteTeamMessage::class, showProgress = false, centerInHorizontal = true, showPortrait = false, showSummaryWithName = false)
class RequestJoinTeamTextMessageProvider : IContainerItemProvider.MessageProvider<RequestInviteTeamMessage>() {
    /**
     * The wording depends on who sent the message: the sender sees "已同意…" and the receiver sees
     * "对方…". Results 1 and 2 write their own text; any other value shows the content summary.
     */
    override fun bindView(view: View, position: Int, mRequestInviteTeamMessage: RequestInviteTeamMessage, uiMessage: UIMessage) {
        // The cast only works on views built by newView, which stores a ViewHolder as the tag; any
        // other view throws ClassCastException here.
        val holder = view.tag as ViewHolder
        val activity = view.context as ConversationActivity
        if (uiMessage.messageDirection === Message.MessageDirection.SEND) {
            when (mRequestInviteTeamMessage.result) {
                1 -> {
                    val mText = "已同意加入「${mRequestInviteTeamMessage.team_name}」施工队\n前往查看我的队伍"
                    var sp = SpannableString(mText)
                    // The span range is the last eight characters, which are exactly the trailing
                    // 前往查看我的队伍 line; changing that text without changing 8 would shift the
                    // underline and grey color onto the wrong characters.
                    sp.setSpan(UnderlineSpan(), sp.length - 8, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sp.setSpan(ForegroundColorSpan(Color.parseColor("#777777")), sp.length - 8, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The !! throws if newView did not find mRequestContentTV in the layout.
                    holder.mRequestContentTV!!.text = sp
                }
                2 -> holder.mRequestContentTV!!.text = "未同意加入「${mRequestInviteTeamMessage.team_name}」施工队"
                else -> holder.mRequestContentTV!!.text = getContentSummary(mRequestInviteTeamMessage)
            }
        } else {
            when (mRequestInviteTeamMessage.result) {
                1 -> {
                    val mText = "对方已同意加入「${mRequestInviteTeamMessage.team_name}」施工队\n前往查看我的队伍"
                    var sp = SpannableString(mText)
                    sp.setSpan(UnderlineSpan(), sp.length - 8, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sp.setSpan(ForegroundColorSpan(Color.parseColor("#777777")), sp.length - 8, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.mRequestContentTV!!.text = sp
                }
                2 -> holder.mRequestContentTV!!.text = "对方未同意加入「${mRequestInviteTeamMessage.team_name}」施工队"
                else -> holder.mRequestContentTV!!.text = getContentSummary(mRequestInviteTeamMessage)
            }
        }

    }

    override fun getContentSummary(mRequestInviteTeamMessage: RequestInviteTeamMessage): Spannable? {
        // Own-side wording is chosen when the current IM user id equals the message's user_id
        // converted to a string; bindView instead chooses by message direction.
        if (IMManager.getInstance().currentId
                == mRequestInviteTeamMessage.user_id.toString()) {
            return when (mRequestInviteTeamMessage.result) {
                0 -> SpannableString("邀请施工队信息")
                1 -> SpannableString("已同意加入「${mRequestInviteTeamMessage.team_name}」施工队")
                2 -> SpannableString("未同意加入「${mRequestInviteTeamMessage.team_name}」施工队")
                // Result 3 is the expired case. bindView shows this summary as its text.
                3 -> SpannableString("邀请施工队信息已过期")
                else -> SpannableString("邀请施工队信息")
            }

        } else {
            // Results not matched here fall through the when to the default return below, giving
            // the same generic text as result 0.
            when (mRequestInviteTeamMessage.result) {
                0 -> return SpannableString("邀请施工队信息")
                1 -> return SpannableString("对方已同意加入「${mRequestInviteTeamMessage.team_name}」施工队")
                2 -> return SpannableString("对方未同意加入「${mRequestInviteTeamMessage.team_name}」施工队")
                3 -> return SpannableString("邀请施工队信息已过期")
            }
        }
        return SpannableString("邀请施工队信息")
    }

    /**
     * Both branches act the same: whatever the direction, only result 1 opens MyTeamListActivity,
     * and a tap on any other result does nothing.
     */
    override fun onItemClick(view: View, position: Int, mRequestInviteTeamMessage: RequestInviteTeamMessage, uiMessage: UIMessage) {
        if (uiMessage.messageDirection === Message.MessageDirection.SEND) {
            if (mRequestInviteTeamMessage.result == 1) {
                view.context.startActivity<MyTeamListActivity>()

            }
        } else if (mRequestInviteTeamMessage.result == 1) {
            view.context.startActivity<MyTeamListActivity>()
        }
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        // attachToRoot is false so the list container adds the row itself; the parent is passed
        // only for layout parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.im_invite_join_group_message_text_view, viewGroup, false)
        val holder = ViewHolder()

        holder.mRequestContentTV = view.findViewById<TextView>(R.id.mRequestContentTV)

        view.tag = holder

        return view
    }

    /**
     * Caches the single text view so bindView skips a findViewById on each bind; the field is
     * nullable, hence the !! uses.
     */
    private class ViewHolder {
        internal var mRequestContentTV: TextView? = null
    }


}
