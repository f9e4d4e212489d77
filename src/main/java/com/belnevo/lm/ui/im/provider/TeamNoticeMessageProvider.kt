/*
 * Turns team notice messages into one line of text, used both as the conversation list summary and
 * as a centred notice in the chat view. Both getContentSummary and bindView branch on the same
 * three inputs: the action code, whether the notice's user_id matches the current IM user, and
 * whether extra_type is 1. newView inflates the item layout and stores a ViewHolder in the view's
 * tag. bindView then reads that holder back, so it needs a view that came from newView.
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
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.TeamNoticeMessage
import com.belnevo.lm.ui.message.ConversationActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

/**
 * Registers this provider for TeamNoticeMessage content and draws each notice centred, with no
 * portrait and no progress indicator, and without the sender's name before the summary.
 */
@ProviderTag(
    messageContent = TeamNoticeMessage::class,
    showPortrait = false,
    centerInHorizontal = true,
    showSummaryWithName = false,
    showProgress = false
)
class TeamNoticeMessageProvider : IContainerItemProvider.MessageProvider<TeamNoticeMessage>() {
    /**
     * Builds the summary from the same branches as bindView, so a change to one text must be made
     * in both places to keep the list and the chat in step.
     */
    override fun getContentSummary(mTeamNoticeMessage: TeamNoticeMessage): Spannable? {
        // action: 1 joined, 2 left, 3 removed, 4 team dissolved, 5 team renamed
        when (mTeamNoticeMessage.action) {
            1 -> {
                // The numeric user_id is compared as a string with currentId, so user_id 42
                // matches only when currentId is exactly "42"; a match selects the second-person
                // wording.
                return if (IMManager.getInstance().currentId == mTeamNoticeMessage.user_id.toString()) {
                    if (mTeamNoticeMessage.extra_type == 1)
                        // Example: with extra_type 1 and extra "A", the result is
                        // "你的「A」班组已加入施工队群聊", with extra wrapped in corner brackets.
                        SpannableString("你的「" + mTeamNoticeMessage.extra + "」班组已加入施工队群聊")
                    else SpannableString("你已加入施工队群聊")
                } else {
                    if (mTeamNoticeMessage.extra_type == 1)
                        SpannableString("「" + mTeamNoticeMessage.extra + "」班组已加入施工队群聊")
                    else SpannableString(mTeamNoticeMessage.extra + "加入了群聊")
                }
            }
            2 -> {
                return if (IMManager.getInstance().currentId == mTeamNoticeMessage.user_id.toString()) {
                    if (mTeamNoticeMessage.extra_type == 1)
                        SpannableString("你的「" + mTeamNoticeMessage.extra + "」班组已退出施工队")
                    else SpannableString("你已退出施工队群聊")
                } else {
                    if (mTeamNoticeMessage.extra_type == 1)
                        SpannableString("「" + mTeamNoticeMessage.extra + "」班组已退出施工队群聊")
                    else SpannableString(mTeamNoticeMessage.extra + "已退出施工队群聊")
                }
            }
            3 -> {
                return if (IMManager.getInstance().currentId == mTeamNoticeMessage.user_id.toString()) {
                    if (mTeamNoticeMessage.extra_type == 1)
                        SpannableString("你的「" + mTeamNoticeMessage.extra + "」班组已被移出施工队")
                    else SpannableString("你被移除施工队")
                } else {
                    if (mTeamNoticeMessage.extra_type == 1)
                        SpannableString("「" + mTeamNoticeMessage.extra + "」班组已被移出施工队")
                    else SpannableString(mTeamNoticeMessage.extra + "已被移出施工队")
                }
            }
            4 -> {
                return SpannableString("施工队已解散")
            }
            5 -> {
                // Only the team_name field is read here; user_id, extra and extra_type play no
                // part for action 5.
                return SpannableString("施工队名称改为" + mTeamNoticeMessage.team_name)
            }
        }
        // Reached only for action codes outside 1..5, which return an empty summary rather than
        // null.
        return SpannableString("")
    }

    override fun onItemClick(
        view: View,
        position: Int,
        mTeamNoticeMessage: TeamNoticeMessage,
        uiMessage: UIMessage
    ) {
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        // Passing false for attachToRoot lets the list attach the inflated view itself while the
        // parent's layout params still apply.
        val view = LayoutInflater.from(context).inflate(R.layout.im_invite_join_group_message_text_view, viewGroup, false)
        val holder = ViewHolder()
        holder.mRequestContentTV = view.findViewById(R.id.mRequestContentTV)
        // Keeping the holder in the tag lets bindView reach the text view without calling
        // findViewById on each bind.
        view.tag = holder
        return view
    }

    override fun bindView(view: View, position: Int, mTeamNoticeMessage: TeamNoticeMessage, uiMessage: UIMessage) {
        // The cast holds only for views made by newView, whose tag is always a ViewHolder.
        val holder = view.tag as ViewHolder
        val activity = view.context as ConversationActivity

        // Action codes outside 1..5 leave the text view empty.
        when (mTeamNoticeMessage.action) {
            1 -> {
                // Same selection as getContentSummary: action, then current-user match, then
                // extra_type.
                if (IMManager.getInstance().currentId == mTeamNoticeMessage.user_id.toString()) {
                    if (mTeamNoticeMessage.extra_type == 1)
                        holder.mRequestContentTV.text = "你的「" + mTeamNoticeMessage.extra + "」班组已加入施工队群聊"
                    else holder.mRequestContentTV.text = "你已加入施工队群聊"
                } else {
                    if (mTeamNoticeMessage.extra_type == 1)
                        holder.mRequestContentTV.text = "「" + mTeamNoticeMessage.extra + "」班组已加入施工队群聊"
                    else holder.mRequestContentTV.text = mTeamNoticeMessage.extra + "加入了群聊"
                }
            }
            2 -> {
                if (IMManager.getInstance().currentId == mTeamNoticeMessage.user_id.toString()) {
                    if (mTeamNoticeMessage.extra_type == 1)
                        holder.mRequestContentTV.text = "你的「" + mTeamNoticeMessage.extra + "」班组已退出施工队"
                    else holder.mRequestContentTV.text = "你已退出施工队群聊"
                } else {
                    if (mTeamNoticeMessage.extra_type == 1)
                        holder.mRequestContentTV.text = "「" + mTeamNoticeMessage.extra + "」班组已退出施工队群聊"
                    else holder.mRequestContentTV.text = mTeamNoticeMessage.extra + "已退出施工队群聊"
                }
            }
            3 -> {
                if (IMManager.getInstance().currentId == mTeamNoticeMessage.user_id.toString()) {
                    if (mTeamNoticeMessage.extra_type == 1)
                        holder.mRequestContentTV.text = "你的「" + mTeamNoticeMessage.extra + "」班组已被移出施工队"
                    else holder.mRequestContentTV.text = "你被移除施工队"
                } else {
                    if (mTeamNoticeMessage.extra_type == 1)
                        holder.mRequestContentTV.text = "「" + mTeamNoticeMessage.extra + "」班组已被移出施工队"
                    else holder.mRequestContentTV.text = mTeamNoticeMessage.extra + "已被移出施工队"
                }
            }
            4 -> {
                holder.mRequestContentTV.text = "施工队已解散"
            }
            5 -> {
                holder.mRequestContentTV.text = "施工队名称改为" + mTeamNoticeMessage.team_name
            }
            else -> {
                // Views are reused across rows, so unknown actions must clear the text, or a
                // reused view would keep the previous notice's wording.
                holder.mRequestContentTV.text = ""
            }
        }
    }

    /**
     * Declared inner and private, so it is created only by this provider; its text view stays
     * uninitialised until newView assigns it.
     */
    private inner class ViewHolder {
        lateinit var mRequestContentTV: TextView
    }
}
