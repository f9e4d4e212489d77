/*
 * Turns a GroupNoticeMessage into one centered sentence, both in the conversation row and as its
 * preview. The action code selects the sentence. Codes 1 to 3 also compare the message's user_id
 * with the current IM id to choose second-person wording. bindView and getContentSummary repeat
 * the same mapping case by case, so any wording change must be made in both. newView supplies the
 * shared notice layout with its ViewHolder in the tag.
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
import com.belnevo.lm.ui.im.message.GroupNoticeMessage
import com.belnevo.lm.ui.message.ConversationActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

@ProviderTag(centerInHorizontal = true, messageContent = GroupNoticeMessage::class, showPortrait = false, showProgress = false, showSummaryWithName = false)
class GroupNoticeMessageProvider : IContainerItemProvider.MessageProvider<GroupNoticeMessage>() {

    private class ViewHolder {
        lateinit var mRequestContentTV: TextView
    }

    override fun bindView(
        view: View,
        position: Int,
        mGroupNoticeMessage: GroupNoticeMessage,
        uiMessage: UIMessage
    ) {
        val holder = view.tag as ViewHolder
        // The cast requires a ConversationActivity context and throws ClassCastException
        // otherwise.
        val activity = view.context as ConversationActivity
        // For actions 1-3 the current user is addressed as "你"
        when (mGroupNoticeMessage.action){
            1 ->{
                // user_id is turned into text because getCurrentId is compared as a string. For
                // example, user_id 42 matches only when the current id is exactly "42". If the ids
                // differ, the nick_name sentence is used.
                holder.mRequestContentTV.text = if (IMManager.getInstance().getCurrentId() == mGroupNoticeMessage.user_id.toString()){
                    "你已加入班组"
                }else{
                    "${mGroupNoticeMessage.nick_name}加入了班组"
                }
            }
            2 ->{
                holder.mRequestContentTV.text = if (IMManager.getInstance().getCurrentId() == mGroupNoticeMessage.user_id.toString()){
                    "你已退出班组"
                }else{
                    "${mGroupNoticeMessage.nick_name}退出了班组"
                }
            }
            3 ->{
                holder.mRequestContentTV.text = if (IMManager.getInstance().getCurrentId() == mGroupNoticeMessage.user_id.toString()){
                    "你已被移出班组"
                }else{
                    "${mGroupNoticeMessage.nick_name}被移出了班组"
                }
            }
            // Actions 4 and 5 ignore user_id, and 5 embeds the new group_name. Any other action
            // sets empty text, so a reused row does not keep an earlier notice.
            4 ->{
                holder.mRequestContentTV.text = "班组已解散"
            }
            5 ->{
                holder.mRequestContentTV.text = "班组名称改为${mGroupNoticeMessage.group_name}"
            }
            else -> holder.mRequestContentTV.text = ""
        }
    }

    /**
     * Each branch returns directly. An action that matches no branch drops out of the when to the
     * empty summary below.
     */
    override fun getContentSummary(mGroupNoticeMessage: GroupNoticeMessage): Spannable? {
        when (mGroupNoticeMessage.action){
            1 -> {
                return SpannableString( if (IMManager.getInstance().getCurrentId() == mGroupNoticeMessage.user_id.toString()){
                    "你已加入班组"
                }else{
                    "${mGroupNoticeMessage.nick_name}加入了班组"
                })
            }
            2 -> {
                return SpannableString( if (IMManager.getInstance().getCurrentId() == mGroupNoticeMessage.user_id.toString()){
                    "你已退出班组"
                }else{
                    "${mGroupNoticeMessage.nick_name}退出了班组"
                })
            }
            3 ->{
                return SpannableString( if (IMManager.getInstance().getCurrentId() == mGroupNoticeMessage.user_id.toString()){
                    "你已被移出班组"
                }else{
                    "${mGroupNoticeMessage.nick_name}被移出了班组"
                })
            }
            4 -> return SpannableString("班组已解散")
            5 -> return SpannableString("班组名称改为${mGroupNoticeMessage.group_name}")
        }
        // Reached for any action outside 1 to 5. It gives an empty preview rather than null.
        return SpannableString("")
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.im_invite_join_group_message_text_view, viewGroup, false)
        // Looking the TextView up once here lets bindView reuse it on every rebind of this row.
        val holder = ViewHolder().apply {
            mRequestContentTV = view.findViewById(R.id.mRequestContentTV)
        }
        view.tag = holder
        return view
    }

    override fun onItemClick(
        view: View,
        i: Int,
        mGroupNoticeMessage: GroupNoticeMessage,
        uiMessage: UIMessage
    ) {}
}
