/*
 * Renders work-team system notices as items in the RongCloud conversation view and handles taps on
 * them. newView inflates the layout once and stores a ViewHolder of its child views as the view's
 * tag. bindView reads that tag back and parses the message's team_info JSON into a WorkTeamBean.
 * It then picks row labels, values and visibilities from three things: the action code, whether
 * the current IM user is the team's manager, and extra_type. onItemClick parses the same JSON and,
 * for some actions, opens MyTeamListActivity.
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
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.SystemWorkTeamNoticeMessage
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.team_.MyTeamListActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

import org.jetbrains.anko.startActivity

/**
 * The annotation binds this provider to SystemWorkTeamNoticeMessage content, so the IM kit routes
 * those messages here; items show a portrait, no progress indicator, no sender name in the
 * summary, and are not centered.
 */
@ProviderTag(
    messageContent = SystemWorkTeamNoticeMessage::class,
    showSummaryWithName = false,
    showProgress = false,
    showPortrait = true,
    centerInHorizontal = false
)
/**
 * The provider keeps no fields of its own; every decision in bindView and onItemClick is made per
 * call from the message's fields and the current IM user id.
 */
class SystemWorkTeamNoticeMessageProvider : IContainerItemProvider.MessageProvider<SystemWorkTeamNoticeMessage>() {


    /**
     * Inflating with attachToRoot false leaves adding the view to the parent list; the lookups
     * below run once per inflated view, so later bindView calls on a reused view skip
     * findViewById.
     */
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.im_system_group_notice_message_view, viewGroup, false)
        val holder = ViewHolder()

        holder.mRequestContentTV = view.findViewById(R.id.mMessageTitle)

        holder.mOneView = view.findViewById(R.id.mOneView)
        holder.mOneViewTitle = view.findViewById(R.id.mOneViewTitle)
        holder.mOneViewContent = view.findViewById(R.id.mOneViewContent)

        holder.mTwoView = view.findViewById(R.id.mTwoView)
        holder.mTwoViewTitle = view.findViewById(R.id.mTwoViewTitle)
        holder.mTwoViewContent = view.findViewById(R.id.mTwoViewContent)

        holder.mThreeView = view.findViewById(R.id.mThreeView)
        holder.mThreeViewTitle = view.findViewById(R.id.mThreeViewTitle)
        holder.mThreeViewContent = view.findViewById(R.id.mThreeViewContent)

        holder.mSeeTeamTV = view.findViewById(R.id.mSeeTeamTV)
        holder.mDesTV = view.findViewById(R.id.mDesTV)
        // bindView casts this tag to ViewHolder without a check, so newView must have produced the
        // view it is given.
        view.tag = holder
        return view
    }

    /**
     * A reused view can still carry the rows and texts of an earlier notice, which is why the
     * branches below set the visibility of all five optional views (three rows, mSeeTeamTV,
     * mDesTV) rather than relying on layout defaults.
     */
    override fun bindView(view: View, position: Int, mSystemWorkTeamNoticeMessage: SystemWorkTeamNoticeMessage, uiMessage: UIMessage) {
        val holder = view.tag as ViewHolder

        // The cast throws ClassCastException if the view's context is not a ConversationActivity.
        val activity = view.context as ConversationActivity

        // A new Gson parses team_info on every bind; team_name, user.nick_name and user.user_id
        // from the bean fill rows and pick the viewer's role below.
        val mData = Gson().fromJson(mSystemWorkTeamNoticeMessage.team_info, WorkTeamBean::class.java)

        // An action value outside 1 to 5 matches no branch, so the view keeps whatever texts and
        // visibilities it already had.
        when (mSystemWorkTeamNoticeMessage.action) {
            1 -> {//创建施工队
                holder.mOneView.visibility = View.VISIBLE
                holder.mSeeTeamTV.visibility = View.VISIBLE
                holder.mTwoView.visibility = View.GONE
                holder.mThreeView.visibility = View.GONE
                holder.mDesTV.visibility = View.GONE
                holder.mRequestContentTV.text = "恭喜你施工队创建成功！"
                holder.mOneViewTitle.text = "施工队名称："
                holder.mOneViewContent.text = mData.team_name
            }
            2 -> {//加入施工队
                // The viewer counts as the manager when the IM current id equals user_id converted
                // to a string; for example, a current id "42" and a user_id of 42 give "42" ==
                // "42", so this branch runs.
                if (IMManager.getInstance().getCurrentId() == mData.user.user_id.toString()) {//施工经理看到的分支
                    holder.mOneView.visibility = View.VISIBLE
                    holder.mSeeTeamTV.visibility = View.VISIBLE
                    holder.mTwoView.visibility = View.VISIBLE
                    holder.mThreeView.visibility = View.GONE
                    holder.mDesTV.visibility = View.GONE
                    // In this branch the visibilities are set before the inner when, so an
                    // extra_type other than 2 or 3 still shows rows one and two and the see-team
                    // link but leaves their texts unchanged.
                    when (mSystemWorkTeamNoticeMessage.extra_type) {
                        2 -> {//班组加入施工队
                            holder.mRequestContentTV.text = "${mSystemWorkTeamNoticeMessage.extra_name} 班组已加入你的施工队"
                            holder.mOneViewTitle.text = "班组名称："
                            holder.mOneViewContent.text = mSystemWorkTeamNoticeMessage.extra_name
                            holder.mTwoViewTitle.text = "班组长："
                            holder.mTwoViewContent.text = mSystemWorkTeamNoticeMessage.nick_name
                        }
                        3 -> {//工人加入施工队
                            // The title joins extra_name and nick_name with a hyphen; the same two
                            // values then fill the rows in swapped order, nick_name in row one and
                            // extra_name in row two.
                            holder.mRequestContentTV.text = "${mSystemWorkTeamNoticeMessage.extra_name}-${mSystemWorkTeamNoticeMessage.nick_name}已加入你的施工队"
                            holder.mOneViewTitle.text = "管理人员："
                            holder.mOneViewContent.text = mSystemWorkTeamNoticeMessage.nick_name
                            holder.mTwoViewTitle.text = "工种："
                            holder.mTwoViewContent.text = mSystemWorkTeamNoticeMessage.extra_name
                        }
                    }
                } else {//班组，工人看到的分支
                    // Here visibilities are set only inside the inner branches, so an extra_type
                    // other than 2 or 3 changes neither texts nor visibilities.
                    when (mSystemWorkTeamNoticeMessage.extra_type) {
                        2 -> {//班组加入施工队
                            holder.mOneView.visibility = View.VISIBLE
                            holder.mTwoView.visibility = View.VISIBLE
                            holder.mThreeView.visibility = View.VISIBLE
                            holder.mSeeTeamTV.visibility = View.VISIBLE
                            holder.mDesTV.visibility = View.GONE
                            // The group case uses all three rows: the group name comes from the
                            // message, while the team name and manager nickname come from the
                            // parsed bean.
                            holder.mRequestContentTV.text = "恭喜你的班组加入施工队"
                            holder.mOneViewTitle.text = "班组名称："
                            holder.mOneViewContent.text = mSystemWorkTeamNoticeMessage.extra_name
                            holder.mTwoViewTitle.text = "施工队名称："
                            holder.mTwoViewContent.text = mData.team_name
                            holder.mThreeViewTitle.text = "施工经理："
                            holder.mThreeViewContent.text = mData.user.nick_name
                        }
                        3 -> {//工人加入施工队
                            holder.mOneView.visibility = View.VISIBLE
                            holder.mSeeTeamTV.visibility = View.VISIBLE
                            holder.mTwoView.visibility = View.VISIBLE
                            holder.mThreeView.visibility = View.GONE
                            holder.mDesTV.visibility = View.GONE
                            holder.mRequestContentTV.text = "恭喜你加入施工队"
                            holder.mOneViewTitle.text = "施工队名称："
                            holder.mOneViewContent.text = mData.team_name
                            holder.mTwoViewTitle.text = "施工经理："
                            holder.mTwoViewContent.text = mData.user.nick_name
                        }
                    }
                }
            }
            3 -> {//退出施工队
                // The same manager test as for joining picks who is addressed; the manager sees
                // which group or worker left, others see which team they left.
                if (IMManager.getInstance().getCurrentId() == mData.user.user_id.toString()) {//施工经理
                    holder.mOneView.visibility = View.VISIBLE
                    holder.mSeeTeamTV.visibility = View.VISIBLE
                    holder.mTwoView.visibility = View.VISIBLE
                    holder.mThreeView.visibility = View.GONE
                    holder.mDesTV.visibility = View.GONE
                    when (mSystemWorkTeamNoticeMessage.extra_type) {
                        2 -> {//班组退出施工队
                            holder.mRequestContentTV.text = "${mSystemWorkTeamNoticeMessage.extra_name} 班组已退出你的施工队"
                            holder.mOneViewTitle.text = "班组名称："
                            holder.mOneViewContent.text = mSystemWorkTeamNoticeMessage.extra_name
                            holder.mTwoViewTitle.text = "班组长："
                            holder.mTwoViewContent.text = mSystemWorkTeamNoticeMessage.nick_name
                        }
                        3 -> {//工人退出施工队
                            holder.mRequestContentTV.text = "${mSystemWorkTeamNoticeMessage.extra_name}-${mSystemWorkTeamNoticeMessage.nick_name}已退出你的施工队"
                            holder.mOneViewTitle.text = "管理人员："
                            holder.mOneViewContent.text = mSystemWorkTeamNoticeMessage.nick_name
                            holder.mTwoViewTitle.text = "工种："
                            holder.mTwoViewContent.text = mSystemWorkTeamNoticeMessage.extra_name
                        }
                    }
                } else {//班组,工人
                    // These settings act as defaults for non-managers and hide the see-team link,
                    // matching onItemClick, which ignores taps by non-managers for this action;
                    // the inner branches set them again, so row three shows for extra_type 2 and
                    // stays hidden for 3.
                    holder.mOneView.visibility = View.VISIBLE
                    holder.mSeeTeamTV.visibility = View.GONE
                    holder.mTwoView.visibility = View.VISIBLE
                    holder.mThreeView.visibility = View.GONE
                    holder.mDesTV.visibility = View.VISIBLE
                    when (mSystemWorkTeamNoticeMessage.extra_type) {
                        2 -> {//班组退出施工队
                            holder.mOneView.visibility = View.VISIBLE
                            holder.mTwoView.visibility = View.VISIBLE
                            holder.mThreeView.visibility = View.VISIBLE
                            holder.mSeeTeamTV.visibility = View.GONE
                            holder.mDesTV.visibility = View.VISIBLE
                            holder.mRequestContentTV.text = "你的班组已退出施工队"
                            holder.mOneViewTitle.text = "班组名称："
                            holder.mOneViewContent.text = mSystemWorkTeamNoticeMessage.extra_name
                            holder.mTwoViewTitle.text = "施工队名称："
                            holder.mTwoViewContent.text = mData.team_name
                            holder.mThreeViewTitle.text = "施工经理："
                            holder.mThreeViewContent.text = mData.user.nick_name
                            // The description interpolates team_name from the bean; with team_name
                            // "A" the text reads with "A" placed after the leading verb phrase.
                            holder.mDesTV.text = "你已退出${mData.team_name}群聊，不再接收任何关于此施工队的消息"
                        }
                        3 -> {//工人退出施工队
                            holder.mOneView.visibility = View.VISIBLE
                            holder.mSeeTeamTV.visibility = View.GONE
                            holder.mTwoView.visibility = View.VISIBLE
                            holder.mThreeView.visibility = View.GONE
                            holder.mDesTV.visibility = View.VISIBLE
                            holder.mRequestContentTV.text = "你已退出施工队"
                            holder.mOneViewTitle.text = "施工队名称："
                            holder.mOneViewContent.text = mData.team_name
                            holder.mTwoViewTitle.text = "施工经理："
                            holder.mTwoViewContent.text = mData.user.nick_name
                            holder.mDesTV.text = "你已退出${mData.team_name}群聊，不再接收任何关于此施工队的消息"
                        }
                    }
                }
            }

            // Removal follows the same shape as quitting: the manager's rows name the removed
            // group or worker from the message, while other viewers see the team and manager from
            // the bean plus a description line.
            4 -> {//移除成员
                if (IMManager.getInstance().getCurrentId() == mData.user.user_id.toString()) {//施工经理
                    holder.mOneView.visibility = View.VISIBLE
                    holder.mSeeTeamTV.visibility = View.VISIBLE
                    holder.mTwoView.visibility = View.VISIBLE
                    holder.mThreeView.visibility = View.GONE
                    holder.mDesTV.visibility = View.GONE
                    when (mSystemWorkTeamNoticeMessage.extra_type) {
                        2 -> {//班组被移出施工队
                            // Unlike the worker case below, this title does not interpolate the
                            // group's name; the name appears only in row one.
                            holder.mRequestContentTV.text = "你将班组移出了你的施工队"
                            holder.mOneViewTitle.text = "班组名称："
                            holder.mOneViewContent.text = mSystemWorkTeamNoticeMessage.extra_name
                            holder.mTwoViewTitle.text = "班组长："
                            holder.mTwoViewContent.text = mSystemWorkTeamNoticeMessage.nick_name
                        }
                        3 -> {//工人被移出施工队
                            holder.mRequestContentTV.text = "你将${mSystemWorkTeamNoticeMessage.extra_name}-${mSystemWorkTeamNoticeMessage.nick_name}移出了你的施工队"
                            holder.mOneViewTitle.text = "管理人员："
                            holder.mOneViewContent.text = mSystemWorkTeamNoticeMessage.nick_name
                            holder.mTwoViewTitle.text = "工种："
                            holder.mTwoViewContent.text = mSystemWorkTeamNoticeMessage.extra_name
                        }
                    }
                } else {//班组,工人
                    // As in the quit branch, these are defaults for non-managers that the inner
                    // branches overwrite; an extra_type other than 2 or 3 keeps these visibilities
                    // but sets no text.
                    holder.mOneView.visibility = View.VISIBLE
                    holder.mSeeTeamTV.visibility = View.GONE
                    holder.mTwoView.visibility = View.VISIBLE
                    holder.mThreeView.visibility = View.GONE
                    holder.mDesTV.visibility = View.VISIBLE
                    when (mSystemWorkTeamNoticeMessage.extra_type) {
                        2 -> {//班组被移出施工队
                            holder.mOneView.visibility = View.VISIBLE
                            holder.mTwoView.visibility = View.VISIBLE
                            holder.mThreeView.visibility = View.VISIBLE
                            holder.mSeeTeamTV.visibility = View.GONE
                            holder.mDesTV.visibility = View.VISIBLE
                            holder.mRequestContentTV.text = "你的班组已被移出施工队"
                            holder.mOneViewTitle.text = "班组名称："
                            holder.mOneViewContent.text = mSystemWorkTeamNoticeMessage.extra_name
                            holder.mTwoViewTitle.text = "施工队名称："
                            holder.mTwoViewContent.text = mData.team_name
                            holder.mThreeViewTitle.text = "施工经理："
                            holder.mThreeViewContent.text = mData.user.nick_name
                            holder.mDesTV.text = "你已被移出${mData.team_name}群聊，不再接收任何关于此施工队的消息"
                        }
                        3 -> {//工人被移出施工队
                            holder.mOneView.visibility = View.VISIBLE
                            holder.mSeeTeamTV.visibility = View.GONE
                            holder.mTwoView.visibility = View.VISIBLE
                            holder.mThreeView.visibility = View.GONE
                            holder.mDesTV.visibility = View.VISIBLE
                            holder.mRequestContentTV.text = "你已被移出施工队"
                            holder.mOneViewTitle.text = "施工队名称："
                            holder.mOneViewContent.text = mData.team_name
                            holder.mTwoViewTitle.text = "施工经理："
                            holder.mTwoViewContent.text = mData.user.nick_name
                            holder.mDesTV.text = "你已被移出${mData.team_name}群聊，不再接收任何关于此施工队的消息"
                        }
                    }
                }
            }
            // Dissolving shows only row one and the description, with no see-team link, and
            // onItemClick has no branch for this action.
            5 -> {//解散施工队
                holder.mOneView.visibility = View.VISIBLE
                holder.mSeeTeamTV.visibility = View.GONE
                holder.mTwoView.visibility = View.GONE
                holder.mThreeView.visibility = View.GONE
                holder.mDesTV.visibility = View.VISIBLE

                // The manager test here only picks first-person or general wording; both paths put
                // team_name in row one.
                if (IMManager.getInstance().getCurrentId() == mData.user.user_id.toString()) {
                    holder.mRequestContentTV.text = "你已解散施工队"
                    holder.mOneViewTitle.text = "施工队名称："
                    holder.mOneViewContent.text = mData.team_name
                    holder.mDesTV.text = "你已解散${mData.team_name}群聊，不再接收任何关于此施工队的消息"
                } else {
                    holder.mRequestContentTV.text = "施工队已解散"
                    holder.mOneViewTitle.text = "施工队名称："
                    holder.mOneViewContent.text = mData.team_name
                    holder.mDesTV.text = "施工队已解散，不再接收任何关于此施工队的消息"
                }
            }
        }
    }

    /**
     * An empty SpannableString is returned, so the summary for this message type carries no text.
     */
    override fun getContentSummary(mSystemWorkTeamNoticeMessage: SystemWorkTeamNoticeMessage): Spannable? {
        return SpannableString("")
    }

    /**
     * Taps open MyTeamListActivity through Anko's startActivity with no extras. For actions 1 and
     * 2 this happens for any viewer; for 3 and 4 it happens only for the team's manager. These are
     * the same cases in which bindView shows mSeeTeamTV. Action 5 and any other value do nothing.
     */
    override fun onItemClick(view: View, position: Int, mSystemWorkTeamNoticeMessage: SystemWorkTeamNoticeMessage, uiMessage: UIMessage) {

        // Nothing parsed in bindView is kept, so the JSON is parsed again here, even for actions 1
        // and 2, where mData is not read.
        val mData = Gson().fromJson(mSystemWorkTeamNoticeMessage.team_info, WorkTeamBean::class.java)
        when (mSystemWorkTeamNoticeMessage.action) {
            1 -> {//创建施工队
                view.context.startActivity<MyTeamListActivity>()
            }
            2 -> {//加入施工队
                view.context.startActivity<MyTeamListActivity>()
            }
            3 -> {//退出施工队
                if (IMManager.getInstance().getCurrentId() == mData.user.user_id.toString()) {//施工经理
                    view.context.startActivity<MyTeamListActivity>()
                }
            }
            4 -> {//移除成员
                if (IMManager.getInstance().getCurrentId() == mData.user.user_id.toString()) {//施工经理
                    view.context.startActivity<MyTeamListActivity>()
                }
            }
        }
    }

    /**
     * Caches the layout's child views for reuse across binds; every lateinit field is assigned in
     * newView, and reading one earlier throws UninitializedPropertyAccessException.
     */
    private class ViewHolder {
        /**
         * Holds the notice's headline, set in every branch of bindView that handles a known action
         * and extra_type.
         */
        lateinit var mRequestContentTV: TextView

        /**
         * Each numbered row is a ConstraintLayout container whose visibility is toggled as a unit,
         * plus a title view that gets a label ending in a full-width colon and a content view that
         * gets the value.
         */
        lateinit var mOneView: ConstraintLayout
        lateinit var mOneViewTitle: TextView
        lateinit var mOneViewContent: TextView

        lateinit var mTwoView: ConstraintLayout
        lateinit var mTwoViewTitle: TextView
        lateinit var mTwoViewContent: TextView

        lateinit var mThreeView: ConstraintLayout
        lateinit var mThreeViewTitle: TextView
        lateinit var mThreeViewContent: TextView

        /**
         * mSeeTeamTV is visible only in the cases where onItemClick opens the team list; mDesTV
         * holds the extra line about no longer receiving the team's messages, shown for
         * non-manager quits, removals and any dissolve.
         */
        lateinit var mSeeTeamTV: TextView
        lateinit var mDesTV: TextView
    }
}
