/*
 * Draws a custom job-card message in a RongCloud IM chat and opens the job's detail screen when it
 * is tapped. newView inflates the card layout and stores a ViewHolder in the view's tag. bindView
 * reads that tag, so it only works on views made by newView. bindView then parses the message's
 * job_info JSON with Gson into a JobDetailBean, fills the card, and adds a line saying which side
 * started the chat. Clicking parses the JSON again to get the job id, and the conversation list
 * always shows the same summary text.
 */
package com.belnevo.lm.ui.im.provider

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.data.model.JobDetailBean
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.im.message.LMJobDetailMessage
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

import java.text.NumberFormat

import org.jetbrains.anko.startActivity

/**
 * Links this provider to LMJobDetailMessage, so the kit uses it for every message of that type,
 * with no progress indicator and no portrait.
 */
@ProviderTag(
        messageContent = LMJobDetailMessage::class,//对应自定义消息类型
        showProgress = false,
        showSummaryWithName = false,
        centerInHorizontal = false,//居中显示对话框
        showPortrait = false
)
class LMJobMessageProvider : IContainerItemProvider.MessageProvider<LMJobDetailMessage>() {

    private var mNumberFormat: NumberFormat = NumberFormat.getNumberInstance()

    /**
     * Sets the formatter to print whole numbers only and without grouping, so 12345.6 prints as
     * "12346".
     */
    init {
        mNumberFormat = NumberFormat.getNumberInstance()
        mNumberFormat.minimumFractionDigits = 0
        mNumberFormat.maximumFractionDigits = 0
        mNumberFormat.isGroupingUsed = false//不使用千位分组
    }

    /**
     * Caches the card's child views so each bind skips findViewById. Every field is lateinit and
     * is set in newView, so reading one on a view from anywhere else throws.
     */
    private class ViewHolder {
        internal lateinit var mWorkTypeTV: TextView
        internal lateinit var mTypeIcon: AppCompatImageView
        internal lateinit var mSalaryTV: TextView
        internal lateinit var mEmployTypeTV: TextView
        internal lateinit var mDesTV: TextView
        internal lateinit var mPublishUserIcon: ImageView
        internal lateinit var mPublishUserNameTv: TextView
        internal lateinit var mIsRealNameTV: TextView
        internal lateinit var mPublishTimeTV: TextView
        internal lateinit var mPublishUserPhoneTv: TextView
        internal lateinit var mCallPhoneIB: TextView
        internal lateinit var mConnectTimeTV: TextView
    }

    override fun bindView(view: View, index: Int, mJobDetailMessage: LMJobDetailMessage, uiMessage: UIMessage) {
        // The cast needs the tag set in newView, which also holds for the nested update call.
        val holder: ViewHolder = view.tag as ViewHolder
        val detailBean = Gson().fromJson(mJobDetailMessage.job_info, JobDetailBean::class.java)

        updateJobMessageView(view, detailBean)

        // Sent messages show their send time and received ones their receive time, both in
        // milliseconds, formatted like "03月05日 14:30".
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            val sendTimeStr = TimeU.formatTime(uiMessage.sentTime, "MM月dd日 HH:mm")

            holder.mConnectTimeTV.text = "$sendTimeStr 由你发起的沟通"
        } else {
            val sendTimeStr = TimeU.formatTime(uiMessage.receivedTime, "MM月dd日 HH:mm")
            holder.mConnectTimeTV.text = "$sendTimeStr 由对方发起的沟通"
        }
    }

    //会话列表中显示的内容
    override fun getContentSummary(mJobDetailMessage: LMJobDetailMessage): Spannable? {
        // The same text for every job card, whatever its content.
        return SpannableString("工作名片")
    }

    override fun onItemClick(view: View, position: Int, mJobDetailMessage: LMJobDetailMessage, uiMessage: UIMessage) {
        val detailBean = Gson().fromJson(mJobDetailMessage.job_info, JobDetailBean::class.java)

        // Only the job id and need_edit = false go to the detail screen; the screen loads
        // everything else itself.
        view.context.startActivity<FindJobDetailActivity>(
                "recruit_id" to detailBean.id,
                "need_edit" to false)
    }

    /**
     * Every branch below writes a value or visibility, so a recycled view never shows the previous
     * card's data. The publish time multiplies create_time (seconds) by 1000L, which does the math
     * as Long: 1,600,000,000 × 1000 would overflow Int.
     */
    @SuppressLint("SetTextI18n")
    private fun updateJobMessageView(view: View, recruitWorkBean: JobDetailBean) {
        val holder: ViewHolder = view.tag as ViewHolder
        //1)填充工作类型
        if (recruitWorkBean.title.isNullOrEmpty()) {
            holder.mWorkTypeTV.text = ""
        } else {
            holder.mWorkTypeTV.text = recruitWorkBean.title
        }

        //2)图标
        if (recruitWorkBean.type == 1) {
            holder.mTypeIcon.setBackgroundResource(R.drawable.type_worker_icon)
        } else {

            holder.mTypeIcon.setBackgroundResource(R.drawable.type_group_icon)
        }

        //3)描述信息
        if (recruitWorkBean.project_desc.isNullOrEmpty()) {
            holder.mDesTV.visibility = View.GONE
        } else {
            holder.mDesTV.visibility = View.VISIBLE

            holder.mDesTV.text = recruitWorkBean.project_desc
        }


        //4)填充工资
        if (recruitWorkBean.employ_type == 1) {//点工
            holder.mEmployTypeTV.text = "用工类型：" + "点工"
            //type:0 : 面议 1：小时 2：日 3：月)
            if (recruitWorkBean.salary_min == 0) {
                holder.mSalaryTV.text = "面议"
            } else {
                when (recruitWorkBean.salary_type) {
                    0 -> holder.mSalaryTV.text = "面议"
                    1 -> holder.mSalaryTV.text = recruitWorkBean.salary_min.toString() + "~" + recruitWorkBean.salary_max.toString() + "元/小时"
                    2 -> holder.mSalaryTV.text = recruitWorkBean.salary_min.toString() + "~" + recruitWorkBean.salary_max.toString() + "元/天"
                    3 -> holder.mSalaryTV.text = (recruitWorkBean.salary_min / 1000).toString() + "k~" + (recruitWorkBean.salary_max / 1000).toString() + "k元/月"
                }
            }

        } else {
            // Any employ_type other than 1 counts as contract work and shows only total_amount,
            // e.g. "3000元".
            holder.mEmployTypeTV.text = "用工类型：" + "包工"

            holder.mSalaryTV.text = recruitWorkBean.total_amount.toString() + "元"
        }


        //5)个人信息
        if (recruitWorkBean.user != null) {
            if (!recruitWorkBean.user!!.user_icon.isNullOrEmpty()) {
                GlideUtils.loadImage(view.context, recruitWorkBean.user!!.user_icon,
                        holder.mPublishUserIcon)
            } else {
                holder.mPublishUserIcon.setImageDrawable(null)
            }

            if (!recruitWorkBean.user!!.nick_name.isNullOrEmpty()) {
                holder.mPublishUserNameTv.text = recruitWorkBean.user!!.nick_name
            } else {
                holder.mPublishUserNameTv.text = ""
            }

            holder.mPublishUserPhoneTv.text = recruitWorkBean.user!!.mobile

            // A personal_auth of 0 hides the real-name badge; any other value shows it.
            holder.mIsRealNameTV.visibility = if (recruitWorkBean.user!!.personal_auth == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else {
            holder.mPublishUserIcon.setImageDrawable(null)
            holder.mPublishUserNameTv.text = ""
            holder.mPublishUserPhoneTv.text = ""
            holder.mIsRealNameTV.visibility = View.GONE
        }

        // The call button is hidden on every card.
        holder.mCallPhoneIB.visibility = View.GONE

        //时间
        holder.mPublishTimeTV.text = TimeU.formatTime(recruitWorkBean.create_time * 1000L, "MM-dd HH:mm")
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        // attachToRoot is false because the chat list adds the returned view to its parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.lm_card_message_job_detail, viewGroup, false)
        val holder = ViewHolder()
        holder.mWorkTypeTV = view.findViewById(R.id.mWorkTypeTV)
        holder.mTypeIcon = view.findViewById(R.id.mTypeIcon)
        holder.mSalaryTV = view.findViewById(R.id.mSalaryTV)
        holder.mEmployTypeTV = view.findViewById(R.id.mEmployTypeTV)
        holder.mDesTV = view.findViewById(R.id.mDesTV)
        holder.mPublishUserIcon = view.findViewById(R.id.mPublishUserIcon)
        holder.mPublishUserNameTv = view.findViewById(R.id.mPublishUserNameTv)
        holder.mIsRealNameTV = view.findViewById(R.id.mIsRealNameTV)
        holder.mPublishUserPhoneTv = view.findViewById(R.id.mPublishUserPhoneTv)
        holder.mPublishTimeTV = view.findViewById(R.id.mPublishTimeTV)
        holder.mCallPhoneIB = view.findViewById(R.id.mCallPhoneIB)
        holder.mConnectTimeTV = view.findViewById(R.id.mConnectTimeTV)
        // The holder is put in the tag here because bindView and updateJobMessageView read it from
        // there.
        view.tag = holder
        return view
    }
}
