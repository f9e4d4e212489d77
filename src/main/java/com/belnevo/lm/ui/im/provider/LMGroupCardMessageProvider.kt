/*
 * Renders a chat message that carries a work group card, reading the group from the JSON in
 * group_info with Gson on every summary, bind and click. newView inflates the card layout and
 * stores a ViewHolder in the view's tag. bindView depends on that tag, so a view must come from
 * newView before it is bound. bindView fills the card from the parsed GroupBean and the message's
 * direction and time, and a tap opens the group's detail screen with its group_id.
 */
package com.belnevo.lm.ui.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.im.message.LMGroupDetailCardMessage
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.publish.JobListAdapter
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

import org.jetbrains.anko.startActivity

/**
 * Registers this provider for LMGroupDetailCardMessage, with no sender portrait, no progress
 * indicator, no horizontal centering and no sender name in the summary.
 */
@ProviderTag(messageContent = LMGroupDetailCardMessage::class, showPortrait = false, showProgress = false,
    centerInHorizontal = false, showSummaryWithName = false)
class LMGroupCardMessageProvider : IContainerItemProvider.MessageProvider<LMGroupDetailCardMessage>() {

    /**
     * A provider-wide adapter instance; each card binds the adapter held in its own ViewHolder,
     * and replaceData below swaps that adapter's contents on each bind.
     */
    private val mJobListAdapter = JobListAdapter(null)

    /**
     * Finds each child view once and keeps it in a ViewHolder set as the view's tag, so bindView
     * can skip the lookups.
     */
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.message_group_card, viewGroup, false)
        ViewHolder().apply {
            mTeamNameTV =  view.findViewById(R.id.mTeamNameTV)
            mTeamNumTV = view.findViewById(R.id.mTeamNumTV)
            mLeaderPositionTV = view.findViewById(R.id.LeaderPositionTV)
            mWorkTypeView = view.findViewById(R.id.mWorkTypeView)
            mWorkTypeRV = view.findViewById(R.id.mWorkTypeRV)
            mAddressTV = view.findViewById(R.id.mAddressTV)
            mUserIconIV = view.findViewById(R.id.mUserIconIV)
            mUserNameTV = view.findViewById(R.id.mUserNameTV)
            mIsCreating = view.findViewById(R.id.mIsCreating)
            mConnectTimeTV = view.findViewById(R.id.mConnectTimeTV)
            view.tag = this
        }
        return view
    }

    /**
     * The summary depends on the reader: if the current IM user id equals the card's user_id as
     * text (for example "42" and 42), it reads "invite the other party to join the team";
     * otherwise it reads "invites you to join the team".
     */
    override fun getContentSummary(lmCardMessage: LMGroupDetailCardMessage): Spannable? {
        val bean = Gson().fromJson(lmCardMessage.group_info, GroupBean::class.java)
        return if (IMManager.getInstance().currentId == bean.user_id.toString()) {
            SpannableString("邀请对方加入班组")
        } else {
            SpannableString("邀请你加入班组")
        }
    }

    override fun bindView(
        view: View,
        i: Int,
        lmCardMessage: LMGroupDetailCardMessage,
        uiMessage: UIMessage
    ) {
        val viewHolder = view.tag as ViewHolder
        val bean = Gson().fromJson(lmCardMessage.group_info, GroupBean::class.java)
        // Requires the card's context to be a ConversationActivity; in any other host this cast
        // fails.
        val activity = view.context as ConversationActivity
        with(bean){
            // Only status 0 shows the in-creation marker. Every branch below sets its view
            // outright, so a reused view never keeps the previous card's state.
            viewHolder.mIsCreating.visibility = if (status == 0) View.VISIBLE else View.GONE
            viewHolder.mTeamNameTV.text = group_name
            viewHolder.mTeamNumTV.text = people_num.toString() + "人"
            viewHolder.mLeaderPositionTV.text = activity.getString(R.string.group_leader)
            viewHolder.mLeaderPositionTV.setBackgroundResource(R.drawable.bg_btn_gradient_postion_group)

            // The work-type list shows only when work_type_text is non-null and non-empty;
            // otherwise its whole container is hidden.
            if(work_type_text!=null&&work_type_text.isNotEmpty()){
                viewHolder.mWorkTypeView.visibility = View.VISIBLE
                viewHolder.mWorkTypeRV.run {
                    // A new Flexbox manager is attached on each bind; it lays the work types out
                    // left to right, wraps them onto new lines and centres them vertically.
                    val manager= FlexboxLayoutManager(context)
                    manager.flexWrap =FlexWrap.WRAP
                    manager.alignItems =AlignItems.CENTER
                    manager.flexDirection =FlexDirection.ROW
                    layoutManager = manager
                    adapter= viewHolder.mJobListAdapter
                    // Each card's data goes into the adapter held in its own ViewHolder, so
                    // replacing it changes only that card's list.
                    viewHolder.mJobListAdapter.replaceData(bean.work_type_text)
                }
            }else{
                viewHolder.mWorkTypeView.visibility = View.GONE
            }

            // The address falls back in order: pca_text if not empty, then the user's location,
            // then blank.
            if(!pca_text.isNullOrEmpty()){
                viewHolder.mAddressTV.text = bean.pca_text
            }else if(user!=null){
                viewHolder.mAddressTV.text = user.location
            }else{
                viewHolder.mAddressTV.text = ""
            }
            // With no user, the icon and name are cleared so a reused view shows nothing stale;
            // otherwise they are loaded from the user below.
            if (user == null) {
                viewHolder.mUserIconIV.setImageDrawable(null)
                viewHolder.mUserNameTV.text = ""
            }
            user?.run {
                GlideUtils.loadImage(activity,user_icon, viewHolder.mUserIconIV)
                viewHolder.mUserNameTV.text = nick_name
             }
            //发送的消息说明由我发送给对方的沟通
            if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
                // A sent message shows its send time and a received one its receive time. Both use
                // the pattern month, day, hour and minute, followed by who started the
                // conversation.
                val time = TimeU.formatTime(uiMessage.sentTime, "MM月dd日 HH:mm").toString()
                viewHolder.mConnectTimeTV.text = time+" 由我发起的沟通"
            } else {//收到的消息说明由对方发送给我
                val time =
                    TimeU.formatTime(uiMessage.receivedTime, "MM月dd日 HH:mm").toString()
                viewHolder.mConnectTimeTV.text = time+" 由对方发起的沟通"
            }
        }

    }

    /**
     * Parses group_info again and opens WorkerGroupDetailActivity, passing group_id as the
     * "group_id" extra.
     */
    override fun onItemClick(
        view: View,
        i: Int,
        lmCardMessage: LMGroupDetailCardMessage,
        uiMessage: UIMessage
    ) {
        with(view.context) {
            val message = Gson().fromJson(lmCardMessage.group_info,GroupBean::class.java)

            startActivity<WorkerGroupDetailActivity>(
                "group_id" to message.group_id
            )
        }
    }

    /**
     * Filled once in newView; reading any lateinit field before that throws.
     */
    private class ViewHolder {
        internal lateinit var mTeamNameTV: TextView
        internal lateinit var mTeamNumTV: TextView
        internal lateinit var mLeaderPositionTV: TextView
        internal lateinit var mWorkTypeView: ConstraintLayout
        internal lateinit var mWorkTypeRV: RecyclerView
        internal lateinit var mAddressTV: TextView
        internal lateinit var mUserIconIV: ImageView
        internal lateinit var mUserNameTV: TextView
        internal lateinit var mConnectTimeTV: TextView
        internal lateinit var mIsCreating: TextView
        /**
         * A separate adapter for each holder keeps one card's work types from replacing another's.
         */
        internal val mJobListAdapter = JobListAdapter(null)

    }
}
