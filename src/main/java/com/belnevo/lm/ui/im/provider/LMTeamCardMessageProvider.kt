/*
 * Renders a work-team card message inside a RongCloud conversation and opens that team's detail
 * screen when the card is tapped. The ProviderTag annotation ties this provider to
 * LMTeamDetailCardMessage and switches off the portrait, the progress indicator and centered
 * placement. The view and the data are handled in two steps: newView inflates the card once and
 * keeps its child views in a ViewHolder stored on the view's tag, and bindView reads that holder
 * back to fill the card. The team data travels as a JSON string in team_info, and bindView and
 * onItemClick each parse it into a WorkTeamBean on every call.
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
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.ui.im.message.LMTeamDetailCardMessage
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.TimeU
import com.belnevo.lm.util.imageutils.GlideUtils

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

import org.jetbrains.anko.startActivity

@ProviderTag(
    messageContent = LMTeamDetailCardMessage::class,
    showSummaryWithName = false,
    centerInHorizontal = false,
    showProgress = false,
    showPortrait = false
)
class LMTeamCardMessageProvider : IContainerItemProvider.MessageProvider<LMTeamDetailCardMessage>() {

    /**
     * 此方法用于初始化ViewHolder控件，将xml与java代码相关联
     * @param context
     * @param viewGroup
     * @return view 将xml转换的view返回，用于将UI在界面上绘制出来
     */
    override fun newView(context: Context, viewGroup: ViewGroup): View {
        // Passing the parent with attachToRoot false lets the layout params apply while the
        // container adds the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.message_team_card, viewGroup, false)

        val holder = ViewHolder().apply {
            mTeamNameTV = view.findViewById(R.id.mTeamNameTV)
            mTeamNumTV = view.findViewById(R.id.mTeamNumTV)
            LeaderPositionTV = view.findViewById(R.id.LeaderPositionTV)
            mTeamExpTV = view.findViewById(R.id.mTeamExpTV)
            mTeamProjectTV = view.findViewById(R.id.mTeamProjectTV)
            mUserNameTV = view.findViewById(R.id.mUserNameTV)
            mUserIconIV = view.findViewById(R.id.mUserIconIV)
            mAddressTV = view.findViewById(R.id.mAddressTV)
            mIsCreating = view.findViewById(R.id.mIsCreating)
            mConnectTimeTV = view.findViewById(R.id.mConnectTimeTV)
        }

        // bindView casts the tag back to ViewHolder, so every view it receives must have been
        // created here.
        view.tag = holder
        return view
    }

    /**
     * 此方法用于处理UI和数据的绑定，您可以在这里根据自己需求是是否控件的相关属性
     */
    override fun bindView(
        view: View,
        position: Int,
        lmCardMessage: LMTeamDetailCardMessage,
        uiMessage: UIMessage
    ) {
        val holder = view.tag as ViewHolder
        // The bean is parsed again on each bind, because nothing from an earlier parse is cached.
        val bean = Gson().fromJson(lmCardMessage.team_info, WorkTeamBean::class.java)
        // This cast requires the card to be hosted in a ConversationActivity, or it throws
        // ClassCastException. It is used only to read a string resource.
        val activity = view.context as ConversationActivity
        // Status 0 shows the creating label, and any other status hides it.
        holder.mIsCreating.visibility = if (bean.status == 0) View.VISIBLE else View.GONE
        holder.mTeamNameTV.text = bean.team_name
        // For example, people_num 12 is shown as "12人".
        holder.mTeamNumTV.text = bean.people_num.toString() + "人"

        // The leader label and its background are fixed values and do not depend on the bean.
        holder.LeaderPositionTV.text = activity.getString(R.string.work_manager)

        holder.LeaderPositionTV.setBackgroundResource(R.drawable.bg_btn_gradient_postion_work_company)

        // Experience codes 1 to 4 map to list indexes 0 to 3. Outside that range the text is
        // cleared.
        if (bean.construction_experience in 1..4) {
            // For example, code 2 reads index 1 of the experience list.
            holder.mTeamExpTV.text = AppDataHelper.workExperienceList()[bean.construction_experience - 1]
        } else {
            holder.mTeamExpTV.text = ""
        }

        val projectTypeText = bean.project_type_text
        if (!projectTypeText.isNullOrEmpty()){
            var temp = ""
            projectTypeText.forEach {
                temp +=  "$it | "
            }

            // The last two characters are cut off. For example, ["A","B"] builds "A | B | " (8
            // chars), and substring(0, 6) gives "A | B ".
            val substring = temp.substring(0, temp.length - 2)
            holder.mTeamProjectTV.text = substring

        } else {
            holder.mTeamProjectTV.text = ""
        }

        // When the user is null, the name, icon and address are cleared.
        if (null != bean.user) {
            holder.mUserNameTV.text = bean.user.nick_name

            if (!bean.user.user_icon.isNullOrEmpty()) {
                GlideUtils.loadImage(view.context, bean.user.user_icon, holder.mUserIconIV)
            } else {
                // Clearing the image stops a reused row from still showing the icon of an earlier
                // card.
                holder.mUserIconIV.setImageDrawable(null)
            }

            if (!bean.user.location.isNullOrEmpty()) {
                holder.mAddressTV.text = bean.user.location
            } else {
                holder.mAddressTV.text = ""
            }

        } else {
            holder.mUserNameTV.text = ""
            holder.mUserIconIV.setImageDrawable(null)
            holder.mAddressTV.text = ""
        }

        // Sent messages show their sentTime and others show their receivedTime, both as month-day
        // hour:minute. The suffix says which side started the conversation.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            holder.mConnectTimeTV.text = "${TimeU.formatTime(uiMessage.sentTime, "MM月dd日 HH:mm")} 由我发起的沟通"
        } else {
            holder.mConnectTimeTV.text = "${TimeU.formatTime(uiMessage.receivedTime, "MM月dd日 HH:mm")} 由对方发起的沟通"

        }

    }

    /**
     * 此方法用于设置消息未读时，你希望在bar中显示成什么内容,
     * @param lmCardMessage 消息类型，RC提供了很多可供显示的model，
     * 如TextMessage(文本类型),VoiceMessage(语音类型)等
     * @return 显示的Spannable 消息
     */
    override fun getContentSummary(lmCardMessage: LMTeamDetailCardMessage): Spannable? {
        // The summary is the same for every message, whatever team it carries.
        return SpannableString("施工队信息")
    }

    /**
     * 当点击消息时执行该方法
     * @param view 被点击的消息的载体
     * @param uiMessage 被点击的消息的实体信息
     */
    override fun onItemClick(
        view: View,
        position: Int,
        lmCardMessage: LMTeamDetailCardMessage,
        uiMessage: UIMessage
    ) {
        // team_info is parsed again here because bindView keeps no bean. Only team_id is passed
        // on, under the extra key "team_id".
        val bean = Gson().fromJson(lmCardMessage.team_info, WorkTeamBean::class.java)
        view.context.startActivity<WorkTeamDetailActivity>("team_id" to bean.team_id)
    }

    /**
     * The fields are lateinit and filled only in newView, so reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private class ViewHolder {
        lateinit var mTeamNameTV: TextView
        lateinit var mTeamNumTV: TextView
        lateinit var LeaderPositionTV: TextView
        lateinit var mTeamExpTV: TextView
        lateinit var mTeamProjectTV: TextView
        lateinit var mUserNameTV: TextView
        lateinit var mUserIconIV: ImageView
        lateinit var mAddressTV: TextView
        lateinit var mIsCreating:TextView
        lateinit var mConnectTimeTV:TextView
    }
}
