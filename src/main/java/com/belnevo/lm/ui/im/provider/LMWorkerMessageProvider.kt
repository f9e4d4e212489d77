/*
 * Renders a chat message carrying a worker card as a list item and opens the worker's detail
 * screen when the item is tapped. newView inflates the card layout and stores a ViewHolder in the
 * view's tag. bindView and onItemClick each parse the message's worker_info JSON with Gson into a
 * WorkerDetailBean. bindView then fills the holder through updateWorkerMessageView. newView must
 * run on a view before bindView, because binding casts the tag to ViewHolder.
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

import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import com.belnevo.lm.ui.im.message.LMWorkerDetailMessage
import com.belnevo.lm.ui.publish.WorkExperienceListAdapter
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

import org.jetbrains.anko.startActivity

/**
 * The chat row shows no send progress and no portrait, is not centred, and its summary is not
 * prefixed with the sender's name.
 */
@ProviderTag(messageContent = LMWorkerDetailMessage::class, showProgress = false, showPortrait = false, centerInHorizontal = false, showSummaryWithName = false)
class LMWorkerMessageProvider : IContainerItemProvider.MessageProvider<LMWorkerDetailMessage>() {
    private val mWorkExperienceListAdapter = WorkExperienceListAdapter(null)
    override fun bindView(view: View, position: Int, mLMWorkerDetailMessage: LMWorkerDetailMessage, uiMessage: UIMessage) {
        val holder = view.tag as ViewHolder
        // worker_info is parsed again on every bind, so nothing from an earlier card is cached on
        // the provider.
        val recruitWorkBean = Gson().fromJson(mLMWorkerDetailMessage.worker_info, WorkerDetailBean::class.java)
        updateWorkerMessageView(view, recruitWorkBean)
        // Sent messages use sentTime and received ones use receivedTime. The line then says which
        // side started the conversation.
        if (uiMessage.getMessageDirection() === Message.MessageDirection.SEND) {
            val time = TimeU.formatTime(uiMessage.sentTime, "MM月dd日 HH:mm")
            holder.mConnectTimeTV.text = "$time 由你发起的沟通"
        } else {
            val time = TimeU.formatTime(uiMessage.receivedTime, "MM月dd日 HH:mm")
            holder.mConnectTimeTV.text = "$time 由对方发起的沟通"
        }
    }

    /**
     * Every holder field is set on every path, including the empty branch, because rows are
     * recycled. A reused view would otherwise keep the previous worker's icon or text.
     */
    private fun updateWorkerMessageView(v: View, recruitWorkBean: WorkerDetailBean) {
        val holder = v.tag as ViewHolder
        val user = recruitWorkBean.user
        // With no user object, the user fields are cleared and only the work years, proficiency,
        // work types and description below are filled.
        if (user != null) {
            val userIcon = user.user_icon
            if (!userIcon.isNullOrEmpty()) {
                v.context.let {
                    GlideUtils.loadImage(it, userIcon,
                            holder.mFindWorkerHeardIcon)
                }
            } else {
                // Clearing the image stops a recycled row from showing the icon of the worker it
                // last displayed.
                holder.mFindWorkerHeardIcon.setImageDrawable(null)
            }
            val nickName = user.nick_name
            if (!nickName.isNullOrEmpty()) {
                holder.mWorkerName.text = nickName
            } else {
                holder.mWorkerName.text = ""
            }
            when {
                user.construction_manager == 1 -> {
                    holder.mPostUserPositionTV.setBackgroundResource(R.drawable.bg_btn_gradient_postion_work_company)
                    holder.mPostUserPositionTV.visibility = View.VISIBLE
                    holder.mPostUserPositionTV.text = v.context.getString(R.string.work_manager)
                }
                user.group == 1 -> {
                    holder.mPostUserPositionTV.setBackgroundResource(R.drawable.bg_btn_gradient_postion_group)
                    holder.mPostUserPositionTV.visibility = View.VISIBLE
                    holder.mPostUserPositionTV.text = v.context.getString(R.string.group_leader)
                }
                else -> holder.mPostUserPositionTV.visibility = View.GONE
            }
            // Any non-zero personal_auth counts as verified, not only 1.
            holder.mIsRealNameTV.visibility = if (user.personal_auth != 0) View.VISIBLE else View.GONE
            val userDetail = user.user_detail
            var sex = ""
            // Only sex codes 1 and 2 produce a label. For any other code, such as 0 with age 30,
            // the text is just the age and its suffix.
            when (userDetail.sex) {
                1 -> sex = "男"
                2 -> sex = "女"
            }
            var sexText = ""
            if (sex.isNotEmpty()) {
                sexText = "$sex ${userDetail.age}岁"
            } else {
                sexText = "${userDetail.age}岁"
            }
            holder.mUserInfoTV.text = sexText
            // The expected city is read from the bean, not the user, yet it is only shown when a
            // user object exists.
            val workCity: String? = recruitWorkBean.expect_city_text
            if (!workCity.isNullOrEmpty()) {
                holder.mWorkerAddressLine.visibility = View.VISIBLE
                holder.mWorkerAddressTV.text = workCity
            } else {
                holder.mWorkerAddressLine.visibility = View.GONE
                holder.mWorkerAddressTV.text = ""
            }
        } else {
            holder.mFindWorkerHeardIcon.setImageDrawable(null)
            holder.mWorkerName.text = ""
            holder.mPostUserPositionTV.visibility = View.GONE
            holder.mIsRealNameTV.visibility = View.GONE
            holder.mUserInfoTV.text = ""
            holder.mWorkerAddressLine.visibility = View.GONE
            holder.mWorkerAddressTV.text = ""
        }
        // Years above 11 all map to entry 11, so work_years 15 shows the same text as 11. Values 0
        // to 11 index the list directly, which needs at least 12 entries.
        if (recruitWorkBean.work_years > 11) {
            holder.mWorkTimeTV.text = AppDataHelper.createWorkAgeList()[11]

        } else {
            holder.mWorkTimeTV.text = AppDataHelper.createWorkAgeList()[recruitWorkBean.work_years]

        }
        // Only levels 1 to 3 have labels; anything else clears the text so a recycled row shows
        // nothing.
        when (recruitWorkBean.proficiency) {
            1 -> holder.mWorkerTypeTV.text = "学徒工"
            2 -> holder.mWorkerTypeTV.text = "中级工"
            3 -> holder.mWorkerTypeTV.text = "高级工"
            else -> holder.mWorkerTypeTV.text = ""
        }
        // Each type is followed by a separator and the last one is cut off. For example, ["A","B"]
        // builds "A、B、" and then shows "A、B". The non-empty check keeps the substring length at
        // zero or more.
        var workType = ""
        if (!recruitWorkBean.work_type_text.isNullOrEmpty()) {
            for (item in recruitWorkBean.work_type_text!!) {
                workType = "$workType$item、"
            }
            holder.mCanDoWorkTV.text = "工种：${workType.substring(0, workType.length - 1)}"
        } else {
            holder.mCanDoWorkTV.text = ""
        }
        // The description view is hidden rather than just blanked, so an empty description takes
        // no space in the card.
        if (recruitWorkBean.desc.isNullOrEmpty()) {
            holder.mWorkerDesTV.visibility = View.GONE
        } else {
            holder.mWorkerDesTV.visibility = View.VISIBLE
            holder.mWorkerDesTV.text = recruitWorkBean.desc
        }
    }

    /**
     * The summary is the same fixed text for every worker card, whatever the message holds.
     */
    override fun getContentSummary(lmCardMessage: LMWorkerDetailMessage): Spannable? {
        return SpannableString("找活名片")
    }

    /**
     * The bean is parsed again here because nothing from bindView is kept. Its resume_id is passed
     * under the extra key "recruit_id".
     */
    override fun onItemClick(view: View, position: Int, mLMWorkerDetailMessage: LMWorkerDetailMessage, uiMessage: UIMessage) {
        val recruitWorkBean = Gson().fromJson(mLMWorkerDetailMessage.worker_info, WorkerDetailBean::class.java)
        view.context.startActivity<FindWorkerDetailActivity>("recruit_id" to recruitWorkBean.resume_id)
    }

    /**
     * The holder is attached as the view's tag, and bindView and updateWorkerMessageView read it
     * back from there.
     */
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.lm_card_message_worker, viewGroup, false)
        val holder = ViewHolder()
        holder.mFindWorkerHeardIcon = view.findViewById(R.id.mFindWorkerHeardIcon)
        holder.mWorkerName = view.findViewById(R.id.mWorkerName)
        holder.mWorkerAddressLine = view.findViewById(R.id.mWorkerAddressLine)
        holder.mWorkerAddressTV = view.findViewById(R.id.mWorkerAddressTV)
        holder.mUserInfoTV = view.findViewById(R.id.mUserInfoTV)
        holder.mConnectTimeTV = view.findViewById(R.id.mConnectTimeTV)
        holder.mWorkerTypeTV = view.findViewById(R.id.mWorkerTypeTV)
        holder.mCanDoWorkTV = view.findViewById(R.id.mCanDoWorkTV)
        holder.mWorkerDesTV = view.findViewById(R.id.mWorkerDesTV)
        holder.mPostUserPositionTV = view.findViewById(R.id.mPostUserPositionTV)
        holder.mWorkTimeTV = view.findViewById(R.id.mWorkTimeTV)
        holder.mIsRealNameTV = view.findViewById(R.id.mIsRealNameTV)
        view.setTag(holder)
        return view
    }

    /**
     * All fields are lateinit and assigned only in newView, so reading one on a view not created
     * there throws.
     */
    private inner class ViewHolder {
        internal lateinit var mFindWorkerHeardIcon: ImageView
        internal lateinit var mWorkerName: TextView //名字

        /**
         * A plain View row whose visibility is switched together with the address text.
         */
        internal lateinit var mWorkerAddressLine: View
        internal lateinit var mWorkerAddressTV: TextView //地址

        internal lateinit var mUserInfoTV: TextView //user info

        /**
         * Set only in bindView, from the message time and direction, not from the worker data.
         */
        internal lateinit var mConnectTimeTV: TextView

        internal lateinit var mWorkerTypeTV: TextView//熟练程度

        internal lateinit var mCanDoWorkTV: TextView //可干活领域

        internal lateinit var mWorkerDesTV: TextView // 描述
        internal lateinit var mPostUserPositionTV: TextView // 身份
        internal lateinit var mWorkTimeTV: TextView // 工龄
        internal lateinit var mIsRealNameTV: TextView// 是否实名认证
    }
}
