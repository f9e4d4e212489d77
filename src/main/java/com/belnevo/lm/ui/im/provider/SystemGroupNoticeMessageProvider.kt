/*
 * Renders system group notices in a chat and handles taps on them, choosing which rows and texts
 * to show from the message's numeric action. On every bind and click, the message's group_info
 * JSON is parsed with Gson into a GroupBean. The id of that group's user is then compared with the
 * current IM user id to decide whether the viewer is that user, the team leader, or another
 * member. newView inflates the layout and stores a ViewHolder in the view tag, and bindView reads
 * that tag back, so it only works on views that came from newView.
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

import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.SystemGroupNoticeMessage
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

import org.jetbrains.anko.startActivity

/**
 * Registers this provider for SystemGroupNoticeMessage content, with no send progress indicator
 * and a summary shown without the sender name.
 */
@ProviderTag(messageContent = SystemGroupNoticeMessage::class, showProgress = false, showSummaryWithName = false)
class SystemGroupNoticeMessageProvider : IContainerItemProvider.MessageProvider<SystemGroupNoticeMessage>() {
    /**
     * Holds the views found once in newView so that bindView can fill a reused row without calling
     * findViewById again; the lateinit fields are all assigned before the holder is put in the
     * tag.
     */
    private inner class ViewHolder {
        lateinit var mRequestContentTV: TextView
        lateinit var mOneView: ConstraintLayout
        lateinit var mOneViewTitle: TextView
        lateinit var mOneViewContent: TextView
        lateinit var mTwoView: ConstraintLayout
        lateinit var mTwoViewTitle: TextView
        lateinit var mTwoViewContent: TextView
        lateinit var mThreeView: ConstraintLayout
        lateinit var mThreeViewTitle: TextView
        lateinit var mThreeViewContent: TextView
        lateinit var mSeeTeamTV: TextView
        lateinit var mDesTV: TextView

    }

    /**
     * Returns an empty spannable, so this message type contributes no summary text wherever the
     * kit shows one.
     */
    override fun getContentSummary(mGroupNoticeMessage: SystemGroupNoticeMessage): Spannable {
        return SpannableString("")
    }

    /**
     * Actions 1 and 2 always open the team list, actions 3 and 4 open it only for the viewer whose
     * id matches the group's user, and action 5 or any other value does nothing on tap.
     */
    override fun onItemClick(view: View, position: Int, mGroupNoticeMessage: SystemGroupNoticeMessage, uiMessage: UIMessage) {
        // The JSON is parsed on each tap even when the action does not need it, so malformed
        // group_info fails here for every action.
        val groupBean = Gson().fromJson(mGroupNoticeMessage.group_info, GroupBean::class.java)
        when(mGroupNoticeMessage.action){
            // team created
            1 -> {
                view.context.startActivity<MyTeamListActivity>()
            }
            // member joined
            2 -> {
                view.context.startActivity<MyTeamListActivity>()
            }
            // member left; only the team leader can open the team list
            3 -> {
                // The match is done on strings: a user_id of 42 becomes "42" and only equals a
                // currentId of exactly "42".
                if (IMManager.getInstance().currentId == groupBean.user.user_id.toString()) {
                    view.context.startActivity<MyTeamListActivity>()
                }
            }
            // member removed; only the team leader can open the team list
            4 -> {
                if (IMManager.getInstance().currentId == groupBean.user.user_id.toString()) {
                    view.context.startActivity<MyTeamListActivity>()
                }
            }
        }
    }

    /**
     * Inflates without attaching to the parent (false), which leaves attaching to the list, then
     * fills the holder from the layout ids.
     */
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.im_system_group_notice_message_view, viewGroup, false)
        val mViewHolder = ViewHolder()
        mViewHolder.mRequestContentTV = view.findViewById(R.id.mMessageTitle)
        mViewHolder.mOneView = view.findViewById(R.id.mOneView)
        mViewHolder.mOneViewTitle = view.findViewById(R.id.mOneViewTitle)
        mViewHolder.mOneViewContent = view.findViewById(R.id.mOneViewContent)
        mViewHolder.mTwoView = view.findViewById(R.id.mTwoView)
        mViewHolder.mTwoViewTitle = view.findViewById(R.id.mTwoViewTitle)
        mViewHolder.mTwoViewContent = view.findViewById(R.id.mTwoViewContent)
        mViewHolder.mThreeView = view.findViewById(R.id.mThreeView)
        mViewHolder.mThreeViewTitle = view.findViewById(R.id.mThreeViewTitle)
        mViewHolder.mThreeViewContent = view.findViewById(R.id.mThreeViewContent)
        mViewHolder.mSeeTeamTV = view.findViewById(R.id.mSeeTeamTV)
        mViewHolder.mDesTV = view.findViewById(R.id.mDesTV)
        // Storing the holder in the tag is what lets bindView's cast succeed; a view without it
        // would throw ClassCastException there.
        view.tag = mViewHolder
        return view
    }

    /**
     * Because row views are reused between messages, each handled action sets the visibility of
     * the rows it depends on and the third row is hidden in every branch shown.
     */
    override fun bindView(view: View, position: Int, mGroupNoticeMessage: SystemGroupNoticeMessage, uiMessage: UIMessage) {
        // The context must be a ConversationActivity, or the cast throws.
        val viewHolder = view.tag as ViewHolder
        val activity = view.context as ConversationActivity
        // GroupBean supplies the group name and the group's user, whose user_id decides the
        // viewer's role and whose nick_name is shown as the leader's name.
        val groupBean = Gson().fromJson(mGroupNoticeMessage.group_info, GroupBean::class.java)
        // Values 1 to 5 are handled; another value leaves the views as the last bind set them.
        when(mGroupNoticeMessage.action){
            // team created
            1 -> {
                // Only the group-name row and the see-team text are shown; the member row and
                // description are hidden since creation has no second party.
                viewHolder.mOneView.visibility = View.VISIBLE
                viewHolder.mSeeTeamTV.visibility = View.VISIBLE
                viewHolder.mTwoView.visibility = View.GONE
                viewHolder.mThreeView.visibility = View.GONE
                viewHolder.mDesTV.visibility = View.GONE
                viewHolder.mRequestContentTV.text = "恭喜你班组创建成功！"
                viewHolder.mOneViewTitle.text = "班组名称："
                viewHolder.mOneViewContent.text = groupBean.group_name
            }
            // member joined
            2 -> {
                viewHolder.mOneView.visibility = View.VISIBLE
                viewHolder.mSeeTeamTV.visibility = View.VISIBLE
                viewHolder.mTwoView.visibility = View.VISIBLE
                viewHolder.mThreeView.visibility = View.GONE
                viewHolder.mDesTV.visibility = View.GONE
                viewHolder.mOneViewTitle.text = "班组名称："
                viewHolder.mOneViewContent.text = groupBean.group_name
                // When the viewer is the group's user, the second row names the joining member
                // from the message's nick_name; otherwise it names the leader from group_info, so
                // the same message reads differently on each side.
                if (IMManager.getInstance().currentId == groupBean.user.user_id.toString()) {
                    viewHolder.mRequestContentTV.text = "${mGroupNoticeMessage.nick_name} 已加入你的班组"
                    viewHolder.mTwoViewTitle.text = "组员名称："
                    viewHolder.mTwoViewContent.text = mGroupNoticeMessage.nick_name
                } else {
                    viewHolder.mRequestContentTV.text = "恭喜你加入班组"
                    viewHolder.mTwoViewTitle.text = "班组长："
                    viewHolder.mTwoViewContent.text = groupBean.user.nick_name
                }
            }
            // member left
            3 -> {
                viewHolder.mOneView.visibility = View.VISIBLE
                viewHolder.mTwoView.visibility = View.VISIBLE
                viewHolder.mThreeView.visibility = View.GONE
                viewHolder.mOneViewTitle.text = "班组名称："
                viewHolder.mOneViewContent.text = groupBean.group_name
                // Both branches set mDesTV and mSeeTeamTV explicitly, because the previous bind of
                // this reused view may have left either one visible.
                if (IMManager.getInstance().currentId == groupBean.user.user_id.toString()) {
                    viewHolder.mRequestContentTV.text = "${mGroupNoticeMessage.nick_name} 已退出你的班组"
                    viewHolder.mTwoViewTitle.text = "组员名称："
                    viewHolder.mTwoViewContent.text = mGroupNoticeMessage.nick_name
                    viewHolder.mDesTV.visibility = View.GONE
                    viewHolder.mSeeTeamTV.visibility = View.VISIBLE
                } else {
                    viewHolder.mRequestContentTV.text = "你已退出班组"
                    viewHolder.mTwoViewTitle.text = "班组长："
                    viewHolder.mTwoViewContent.text = groupBean.user.nick_name
                    // The leaving member sees a description built with the group name and loses
                    // the see-team link, matching onItemClick, which opens the list only for the
                    // leader.
                    viewHolder.mDesTV.visibility = View.VISIBLE
                    viewHolder.mSeeTeamTV.visibility = View.GONE
                    viewHolder.mDesTV.text = "你已退出${groupBean.group_name}群聊，不再接收任何关于此班组的消息"
                }
            }
            // member removed
            4 -> {
                viewHolder.mOneView.visibility = View.VISIBLE
                viewHolder.mTwoView.visibility = View.VISIBLE
                viewHolder.mThreeView.visibility = View.GONE
                viewHolder.mOneViewTitle.text = "班组名称："
                viewHolder.mOneViewContent.text = groupBean.group_name
                // The leader sees the removed member's name from the message, while the removed
                // member sees the leader's nick_name from the group and a description with the
                // group name.
                if (IMManager.getInstance().currentId == groupBean.user.user_id.toString()) {
                    viewHolder.mRequestContentTV.text = "你将组员移出班组"
                    viewHolder.mTwoViewTitle.text = "组员名称："
                    viewHolder.mTwoViewContent.text = mGroupNoticeMessage.nick_name
                    viewHolder.mDesTV.visibility = View.GONE
                    viewHolder.mSeeTeamTV.visibility = View.VISIBLE
                } else {
                    viewHolder.mRequestContentTV.text = "你已被移出班组"
                    viewHolder.mTwoViewTitle.text = "班组长："
                    viewHolder.mTwoViewContent.text = groupBean.user.nick_name
                    viewHolder.mDesTV.visibility = View.VISIBLE
                    viewHolder.mSeeTeamTV.visibility = View.GONE
                    viewHolder.mDesTV.text = "你已被移出${groupBean.group_name}群聊，不再接收任何关于此班组的消息"
                }
            }
            // team dissolved
            5 -> {
                // After dissolution only the group-name row and the description stay visible; the
                // see-team text is hidden, and onItemClick has no branch for this action.
                viewHolder.mOneView.visibility = View.VISIBLE
                viewHolder.mSeeTeamTV.visibility = View.GONE
                viewHolder.mTwoView.visibility = View.GONE
                viewHolder.mThreeView.visibility = View.GONE
                viewHolder.mDesTV.visibility = View.VISIBLE
                viewHolder.mRequestContentTV.text = "你已解散班组"
                viewHolder.mOneViewTitle.text = "班组名称："
                viewHolder.mOneViewContent.text = groupBean.group_name
                viewHolder.mDesTV.text = "你已解散${groupBean.group_name}群聊，不再接收任何关于此班组的消息"
            }
        }
    }

}
