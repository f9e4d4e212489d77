/*
 * Shows invite-to-group messages (RequestInviteGroupMessage) in a Rong IM conversation as centered
 * text with no portrait or progress, worded by the message's result code. newView inflates the
 * layout and stores a ViewHolder in the view's tag; bindView reads that tag, so it relies on
 * newView having built the view. bindView picks text by message direction, while getContentSummary
 * picks it by comparing the current IM user id with the message's user_id. bindView also falls
 * back to getContentSummary for results other than 1 and 2. onItemClick opens MyTeamListActivity
 * only when the result is 1.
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
import com.belnevo.lm.ui.im.message.RequestInviteGroupMessage
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

import org.jetbrains.anko.startActivity

@ProviderTag(
        messageContent = RequestInviteGroupMessage::class,
        showProgress = false,
        showSummaryWithName = false,
        showPortrait = false,
        centerInHorizontal = true
)
class InviteJoinGroupTextMessageProvider : IContainerItemProvider.MessageProvider<RequestInviteGroupMessage>() {
    /**
     * Caches the text view found once in newView, so bindView does not search the layout on every
     * bind.
     */
    private class ViewHolder {
         internal var mRequestContentTV: TextView? = null
    }

    /**
     * Result codes 0 to 3 each choose a text, from one set when the current user is the message's
     * user and from another set otherwise; any other code keeps the default text set on the next
     * line.
     */
    override fun getContentSummary(mRequestInviteGroupMessage: RequestInviteGroupMessage): Spannable? {
        var span: Spannable = SpannableString("邀请班组信息")
        // user_id is turned into a string so it can be compared with currentId; for example, a
        // user_id of 42 matches only a currentId of "42".
        if (IMManager.getInstance().currentId == mRequestInviteGroupMessage.user_id.toString()) {
            when (mRequestInviteGroupMessage.result) {
                0 -> {
                    span = SpannableString("邀请班组信息")
                }
                1 -> {
                    span = SpannableString("已同意加入班组")
                }
                2 -> {
                    span = SpannableString("未同意加入班组")
                }
                3 -> {
                    span = SpannableString("班组信息已过期")
                }
            }
        } else {
            when (mRequestInviteGroupMessage.result) {
                0 -> {
                    span = SpannableString("邀请班组信息")
                }
                1 -> {
                    span = SpannableString("对方已同意加入班组")
                }
                2 -> {
                    span = SpannableString("对方未同意加入班组")
                }
                3 -> {
                    span = SpannableString("班组信息已过期")
                }
            }
        }
        return span
    }

    /**
     * Both direction branches do the same thing: result 1 opens MyTeamListActivity, and clicks
     * with any other result are ignored.
     */
    override fun onItemClick(view: View, position: Int, mApplyAndInviteGroupMessage: RequestInviteGroupMessage, uiMessage: UIMessage) {
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            when (mApplyAndInviteGroupMessage.result) {
                1 -> {
                    view.context.startActivity<MyTeamListActivity>()
                }
            }
        } else {
            when (mApplyAndInviteGroupMessage.result) {
                1 -> {
                    view.context.startActivity<MyTeamListActivity>()
                }
            }
        }
    }

    override fun bindView(view: View, position: Int, mApplyAndInviteGroupMessage: RequestInviteGroupMessage, uiMessage: UIMessage) {
        // The tag is the ViewHolder set in newView; a view that was not built there would fail
        // this cast.
        val holder = view.tag as ViewHolder
        val activity = view.context as ConversationActivity
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            when (mApplyAndInviteGroupMessage.result) {
                1 -> {
                    // The last 8 characters are exactly the line after "\n". Here the total length
                    // is 7 + 1 + 8 = 16, so both spans cover indices 8 to 16, underlining and
                    // graying the prompt that onItemClick acts on.
                    val string = SpannableString("已同意加入班组\n前往查看我的队伍")
                    string.setSpan(UnderlineSpan(), string.length - 8, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    string.setSpan(ForegroundColorSpan(Color.parseColor("#777777")), string.length - 8, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//gray color
                    holder.mRequestContentTV!!.text = string
                }
                2 -> {
                    holder.mRequestContentTV!!.text = "未同意加入班组"
                }
                else -> holder.mRequestContentTV!!.text = getContentSummary(mApplyAndInviteGroupMessage)
            }
        } else {
            when (mApplyAndInviteGroupMessage.result) {
                1 -> {
                    // Same as the sending case, but the first line is 9 characters, so the length
                    // is 18 and the spans cover indices 10 to 18.
                    val string = SpannableString("对方已同意加入班组\n前往查看我的队伍")
                    string.setSpan(UnderlineSpan(), string.length - 8, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    string.setSpan(ForegroundColorSpan(Color.parseColor("#777777")), string.length - 8, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//gray color
                    holder.mRequestContentTV!!.text = string
                }
                2 -> {
                    holder.mRequestContentTV!!.text = "对方未同意加入班组"
                }
                else -> holder.mRequestContentTV!!.text = getContentSummary(mApplyAndInviteGroupMessage)
            }
        }
    }

    /**
     * The view is inflated with attachToRoot false because the list attaches it itself; the holder
     * goes into the tag for bindView to read.
     */
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.im_invite_join_group_message_text_view, viewGroup, false)
        val holder = ViewHolder()
        holder.mRequestContentTV = view.findViewById(R.id.mRequestContentTV)
        view.tag = holder

        return view
    }
}
