/*
 * Shows a chat message that carries project details as a card in the Rong IM kit conversation
 * view, and opens a project screen when the card is tapped. The message keeps the project as a
 * JSON string in project_info. Both the click handler and bindView parse that string with Gson
 * into an ObjectItemBean on every call. newView inflates the card and stores a ViewHolder of its
 * child views as the view's tag. bindView and updateProjectMessageView read that tag back, so they
 * only work on views that newView created.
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
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.im.message.LMProjectDetailMessage
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textResource

/**
 * Links this provider to LMProjectDetailMessage so the kit uses it for that content type. The card
 * is drawn without a portrait or progress indicator, is not centred horizontally, and its summary
 * is shown without the sender name.
 */
@ProviderTag(
    messageContent = LMProjectDetailMessage::class, showPortrait = false,
    centerInHorizontal = false,
    showSummaryWithName = false, showProgress = false
)
class LMProjectMessageProvider : IContainerItemProvider.MessageProvider<LMProjectDetailMessage>() {

    /**
     * Caches the card's child views so each bind skips the findViewById lookups. Every field is
     * lateinit and is assigned only in newView, so reading one before then throws.
     */
    private inner class ViewHolder {
        internal lateinit var mObjectNameTV: TextView
        internal lateinit var mProjectTypeTV: TextView
        internal lateinit var mLocationTv: TextView
        internal lateinit var mPublishUserIcon: ImageView
        internal lateinit var mPublishUserNameTv: TextView
        internal lateinit var mPublishUserCompanyTv: TextView
        internal lateinit var mPostUserPositionTV: TextView

        internal lateinit var TimeTV: TextView
        internal lateinit var mConnectTimeTV: TextView
        internal lateinit var mIsSecretTV: TextView
        internal lateinit var mMinIconTV: TextView
        internal lateinit var mMinAmountTV: TextView
        internal lateinit var mMinUniTV: TextView

        internal lateinit var line: ImageView
        internal lateinit var mMaxIconTV: TextView
        internal lateinit var mMaxAmountTV: TextView
        internal lateinit var mMaxUniTV: TextView
    }

    /**
     * Parses the project JSON again on each tap and passes the bean's id to FindObjectActivity
     * under the extra "recruit_id". If project_info is null, Gson returns null and reading id
     * throws. If it is malformed JSON, Gson throws a parse exception.
     */
    override fun onItemClick(view: View, position: Int, content: LMProjectDetailMessage, message: UIMessage) {
        val mWorkBean = Gson().fromJson<ObjectItemBean>(content.project_info, ObjectItemBean::class.java)
        view.context.startActivity<FindObjectActivity>("recruit_id" to mWorkBean.id)

    }

    /**
     * Returns the same fixed Chinese label for every message, whatever its content.
     */
    override fun getContentSummary(projectMessage: LMProjectDetailMessage): Spannable {
        return SpannableString("项目介绍")
    }

    /**
     * Inflates with attachToRoot false because the kit adds the returned view to the list itself.
     */
    override fun newView(context: Context, group: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.lm_card_message_project, group, false)
        val holder = ViewHolder()
        holder.mObjectNameTV = view.findViewById(R.id.mObjectNameTV)
        holder.mObjectNameTV = view.findViewById(R.id.mObjectNameTV)
        holder.mProjectTypeTV = view.findViewById(R.id.mProjectTypeTV)
        holder.mLocationTv = view.findViewById(R.id.mLocationTv)
        holder.mPublishUserIcon = view.findViewById(R.id.mPublishUserIcon)
        holder.mPublishUserNameTv = view.findViewById(R.id.mPublishUserNameTv)
        holder.mPublishUserCompanyTv = view.findViewById(R.id.mPublishUserCompanyTv)
        holder.mPostUserPositionTV = view.findViewById(R.id.mPostUserPositionTV)
        holder.TimeTV = view.findViewById(R.id.TimeTV)
        holder.mConnectTimeTV = view.findViewById(R.id.mConnectTimeTV)
        holder.mIsSecretTV = view.findViewById(R.id.mIsSecretTV)
        holder.mMinIconTV = view.findViewById(R.id.mMinIconTV)
        holder.mMinAmountTV = view.findViewById(R.id.mMinAmountTV)
        holder.mMinUniTV = view.findViewById(R.id.mMinUniTV)

        holder.line = view.findViewById(R.id.line)
        holder.mMaxIconTV = view.findViewById(R.id.mMaxIconTV)
        holder.mMaxAmountTV = view.findViewById(R.id.mMaxAmountTV)
        holder.mMaxUniTV = view.findViewById(R.id.mMaxUniTV)

        // bindView and updateProjectMessageView cast this tag back to ViewHolder, so a view that
        // lacks it would fail the cast.
        view.tag = holder

        return view
    }

    /**
     * Renders the card from the message: it parses the project, fills the card fields, then writes
     * a line saying when the conversation began and who started it.
     */
    override fun bindView(v: View, position: Int, content: LMProjectDetailMessage, message: UIMessage) {
        val holder = v.tag as ViewHolder
        val mWorkBean = Gson().fromJson<ObjectItemBean>(content.project_info, ObjectItemBean::class.java)
        updateProjectMessageView(v, mWorkBean)
        // For sent messages the line uses sentTime and credits the local user. Otherwise it uses
        // receivedTime and credits the other party. The time is formatted month, day, hour and
        // minute with Chinese unit characters.
        if (message.messageDirection == Message.MessageDirection.SEND) {
            holder.mConnectTimeTV.text = "${TimeU.formatTime(message.sentTime, "MM月dd日 HH:mm")} 由你发起的沟通"

        } else {
            holder.mConnectTimeTV.text = "${TimeU.formatTime(message.receivedTime, "MM月dd日 HH:mm")} 由对方发起的沟通"

        }
    }

    /**
     * Every branch below sets both the text and the visibility of each view it touches. Card views
     * are reused across messages, so a view left untouched would keep the previous project's
     * state.
     */
    private fun updateProjectMessageView(v: View, mWorkBean: ObjectItemBean) {
        val holder = v.tag as ViewHolder
        if (!mWorkBean.title.isNullOrEmpty()) {
            holder.mObjectNameTV.text = mWorkBean.title
        } else {
            holder.mObjectNameTV.text = ""
        }

        // Price range, a single price, or the "secret" label when no price is set
        when {
            mWorkBean.min_price != 0 && mWorkBean.max_price != 0 -> {
                holder.mIsSecretTV.visibility = View.GONE
                holder.mMinIconTV.visibility = View.VISIBLE
                holder.mMinAmountTV.visibility = View.VISIBLE
                holder.mMinUniTV.visibility = View.VISIBLE
                holder.line.visibility = View.VISIBLE
                holder.mMaxIconTV.visibility = View.VISIBLE
                holder.mMaxAmountTV.visibility = View.VISIBLE
                holder.mMaxUniTV.visibility = View.VISIBLE

                holder.mMinAmountTV.text = mWorkBean.min_price.toString()
                holder.mMaxAmountTV.text = mWorkBean.max_price.toString()
            }
            mWorkBean.price != 0 -> {
                holder.mIsSecretTV.visibility = View.GONE
                holder.mMinIconTV.visibility = View.VISIBLE
                holder.mMinAmountTV.visibility = View.VISIBLE
                holder.mMinUniTV.visibility = View.VISIBLE
                holder.line.visibility = View.GONE
                holder.mMaxIconTV.visibility = View.GONE
                holder.mMaxAmountTV.visibility = View.GONE
                holder.mMaxUniTV.visibility = View.GONE

                holder.mMinAmountTV.text = mWorkBean.price.toString()
            }
            mWorkBean.min_price != 0 -> {
                holder.mIsSecretTV.visibility = View.GONE
                holder.mMinIconTV.visibility = View.VISIBLE
                holder.mMinAmountTV.visibility = View.VISIBLE
                holder.mMinUniTV.visibility = View.VISIBLE
                holder.line.visibility = View.GONE
                holder.mMaxIconTV.visibility = View.GONE
                holder.mMaxAmountTV.visibility = View.GONE
                holder.mMaxUniTV.visibility = View.GONE

                holder.mMinAmountTV.text = mWorkBean.min_price.toString()
            }
            mWorkBean.max_price != 0 -> {
                holder.mIsSecretTV.visibility = View.GONE
                holder.mMinIconTV.visibility = View.VISIBLE
                holder.mMinAmountTV.visibility = View.VISIBLE
                holder.mMinUniTV.visibility = View.VISIBLE
                holder.line.visibility = View.GONE
                holder.mMaxIconTV.visibility = View.GONE
                holder.mMaxAmountTV.visibility = View.GONE
                holder.mMaxUniTV.visibility = View.GONE

                holder.mMinAmountTV.text = mWorkBean.max_price.toString()
            }
            else -> {
                holder.mIsSecretTV.visibility = View.VISIBLE
                holder.mMinIconTV.visibility = View.GONE
                holder.mMinAmountTV.visibility = View.GONE
                holder.mMinUniTV.visibility = View.GONE
                holder.line.visibility = View.GONE
                holder.mMaxIconTV.visibility = View.GONE
                holder.mMaxAmountTV.visibility = View.GONE
                holder.mMaxUniTV.visibility = View.GONE
            }
        }

        // The type tag is shown only when class_info exists and its name is non-empty. Otherwise
        // it is hidden rather than left blank.
        if (mWorkBean.class_info != null) {
            if (mWorkBean.class_info.name.isNotEmpty()) {
                holder.mProjectTypeTV.visibility = View.VISIBLE
                holder.mProjectTypeTV.text = mWorkBean.class_info.name
            } else {
                holder.mProjectTypeTV.visibility = View.GONE
            }
        } else {
            holder.mProjectTypeTV.visibility = View.GONE
        }

        // The location follows the same rule: it is hidden when area_text is null or empty.
        if (mWorkBean.area_text != null) {
            if (mWorkBean.area_text.isNotEmpty()) {
                holder.mLocationTv.visibility = View.VISIBLE
                holder.mLocationTv.text = mWorkBean.area_text
            } else {
                holder.mLocationTv.visibility = View.GONE
            }
        } else {
            holder.mLocationTv.visibility = View.GONE
        }

        // A missing icon URL clears the image, so a reused view cannot keep the previous
        // publisher's avatar. A missing user clears both the icon and the name.
        if (mWorkBean.user != null) {
            if (!mWorkBean.user.user_icon.isNullOrEmpty()) {
                GlideUtils.loadImage(v.context, mWorkBean.user.user_icon, holder.mPublishUserIcon)
            } else {
                holder.mPublishUserIcon.setImageDrawable(null)
            }
            if (!mWorkBean.user.nick_name.isNullOrEmpty()) {
                holder.mPublishUserNameTv.text = mWorkBean.user!!.nick_name
            } else {
                holder.mPublishUserNameTv.text = ""
            }

        } else {
            holder.mPublishUserIcon.setImageDrawable(null)
            holder.mPublishUserNameTv.text = ""
        }

        // The company line appears only when both user and company are present, and it shows
        // company_name.
        if (mWorkBean.user?.company == null) {
            holder.mPublishUserCompanyTv.visibility = View.GONE
        } else {
            holder.mPublishUserCompanyTv.visibility = View.VISIBLE
            holder.mPublishUserCompanyTv.text = mWorkBean.user!!.company!!.company_name
        }

        when {
            mWorkBean.user?.construction_manager == 1 -> {
                holder.mPostUserPositionTV.backgroundResource = R.drawable.bg_btn_gradient_postion_work_company
                holder.mPostUserPositionTV.visibility = View.VISIBLE
                holder.mPostUserPositionTV.textResource = R.string.work_manager
            }
            mWorkBean.user?.group == 1 -> {
                holder.mPostUserPositionTV.backgroundResource = R.drawable.bg_btn_gradient_postion_group
                holder.mPostUserPositionTV.visibility = View.VISIBLE
                holder.mPostUserPositionTV.textResource = R.string.group_leader
            }
            else -> {
                holder.mPostUserPositionTV.visibility = View.GONE
            }
        }

        // The publish time text comes from TimeU.cosTimeAgo applied to the bean's create_time.
        holder.TimeTV.text = TimeU.cosTimeAgo(mWorkBean.create_time)
    }
}
