/*
 * Renders one kind of chat message, a system notice about role certification, as a list item in
 * the Rong IM kit. The annotation ties this provider to SystemManagerNoticeMessage. newView
 * inflates the row and keeps a ViewHolder in the view's tag, and bindView reads that tag back to
 * set the title from the message's type and status. Tapping the row opens
 * ManagerCertifiedActivity, and the summary is always empty.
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
import com.belnevo.lm.ui.im.message.SystemManagerNoticeMessage
import com.belnevo.lm.ui.mine.certification.manager.ManagerCertifiedActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

import org.jetbrains.anko.startActivity

/**
 * Shows the sender portrait, keeps the row to one side instead of centering it, and hides the
 * sending progress indicator.
 */
@ProviderTag(messageContent = SystemManagerNoticeMessage::class, showPortrait = true, centerInHorizontal = false, showProgress = false, showSummaryWithName = false)
class SystemManagerNoticeProvider : IContainerItemProvider.MessageProvider<SystemManagerNoticeMessage>() {



    /**
     * Expects a view made by newView, because the tag cast fails on any other view. Types 1 to 8
     * each pick one role. Status 1 picks the success title, and any other status (for example 0 or
     * 2) gives the not-passed title.
     */
    override fun bindView(view: View, position: Int, mSystemManagerNoticeMessage: SystemManagerNoticeMessage, uiMessage: UIMessage) {
        val holder = view.tag as ViewHolder
        // Types outside 1 to 8 match no branch, so the title is not set and keeps whatever text
        // the view already had.
        when(mSystemManagerNoticeMessage.type){
            1 -> {
                if (mSystemManagerNoticeMessage.status == 1){
                    holder.mMessageTitle.text = "标准员已认证成功！"
                }else{
                    holder.mMessageTitle.text = "标准员认证未通过"
                }
            }
            2 -> {
                if (mSystemManagerNoticeMessage.status == 1){
                    holder.mMessageTitle.text = "材料员已认证成功！"
                }else{
                    holder.mMessageTitle.text = "材料员认证未通过"
                }
            }
            3 -> {
                if (mSystemManagerNoticeMessage.status == 1){
                    holder.mMessageTitle.text = "质量员已认证成功！"
                }else{
                    holder.mMessageTitle.text = "质量员认证未通过"
                }
            }
            4 -> {
                if (mSystemManagerNoticeMessage.status == 1){
                    holder.mMessageTitle.text = "施工员已认证成功！"
                }else{
                    holder.mMessageTitle.text = "施工员认证未通过"
                }
            }
            5 -> {
                if (mSystemManagerNoticeMessage.status == 1){
                    holder.mMessageTitle.text = "劳务员已认证成功！"
                }else{
                    holder.mMessageTitle.text = "劳务员认证未通过"
                }
            }
            6 -> {
                if (mSystemManagerNoticeMessage.status == 1){
                    holder.mMessageTitle.text = "资料员已认证成功！"
                }else{
                    holder.mMessageTitle.text = "资料员认证未通过"
                }
            }
            7 -> {
                if (mSystemManagerNoticeMessage.status == 1){
                    holder.mMessageTitle.text = "机械员已认证成功！"
                }else{
                    holder.mMessageTitle.text = "机械员认证未通过"
                }
            }
            8 -> {
                if (mSystemManagerNoticeMessage.status == 1){
                    holder.mMessageTitle.text = "安全员已认证成功！"
                }else{
                    holder.mMessageTitle.text = "安全员认证未通过"
                }
            }
        }

    }

    /**
     * Returns an empty, non-null summary for every message, whatever its content.
     */
    override fun getContentSummary(mSystemManagerNoticeMessage: SystemManagerNoticeMessage): Spannable? {
        return SpannableString("")
    }

    override fun onItemClick(view: View, position: Int, mSystemManagerNoticeMessage: SystemManagerNoticeMessage, uiMessage: UIMessage) {
        // Opens the activity from the row's own context with no extras, whatever the message's
        // type or status.
        view.context.startActivity<ManagerCertifiedActivity>()
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        // Uses the parent for layout params without attaching to it, so attaching the view is left
        // to the caller.
        val view = LayoutInflater.from(context).inflate(R.layout.lm_system_manager_notice, viewGroup, false)
        val holder = ViewHolder()
        holder.mMessageTitle = view.findViewById(R.id.mMessageTitle)
        holder.mSeeDetailTV = view.findViewById(R.id.mSeeDetailTV)
        // The holder is kept in the tag so that bindView can reach the text views without
        // searching the layout again.
        view.tag = holder
        return view
    }

    private inner class ViewHolder {
        lateinit var mMessageTitle: TextView
        lateinit var mSeeDetailTV: TextView
    }
}
