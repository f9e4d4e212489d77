/*
 * Shows system notices about 班组长 certification results, using the same lm_system_manager_notice
 * layout as SystemConstructManagerNoticeProvider. bindView picks a success or failure title from
 * the message status, and tapping any such item opens CertificationListActivity. newView inflates
 * the layout and keeps a ViewHolder in the view's tag, which bindView casts back, so bound views
 * must come from newView.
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
import com.belnevo.lm.ui.im.message.SystemGroupManagerNoticeMessage
import com.belnevo.lm.ui.mine.certification.CertificationListActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

import org.jetbrains.anko.startActivity

@ProviderTag(messageContent = SystemGroupManagerNoticeMessage::class, showProgress = false, centerInHorizontal = false, showPortrait = true, showSummaryWithName = false)
class SystemGroupManagerNoticeProvider : IContainerItemProvider.MessageProvider<SystemGroupManagerNoticeMessage>() {
    override fun bindView(view: View, position: Int, mSystemGroupManagerNoticeMessage: SystemGroupManagerNoticeMessage, uiMessage: UIMessage) {
        val holder = view.tag as ViewHolder
        // Only status 1 and 2 write a title; any other status leaves the text the view already
        // had.
        when (mSystemGroupManagerNoticeMessage.status) {
            1 -> {
                holder.mMessageTitle.text = "班组长认证成功！"
            }
            2 -> {
                holder.mMessageTitle.text = "班组长认证失败！"
            }
        }

    }

    override fun getContentSummary(mSystemManagerNoticeMessage: SystemGroupManagerNoticeMessage): Spannable? {
        // The summary is the same fixed text whatever the status.
        return SpannableString("")
    }

    override fun onItemClick(view: View, position: Int, mSystemGroupManagerNoticeMessage: SystemGroupManagerNoticeMessage, uiMessage: UIMessage) {
        // The certification list opens on every tap, regardless of status.
        view.context.startActivity<CertificationListActivity>()
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.lm_system_manager_notice, viewGroup, false)
        val holder = ViewHolder()
        holder.mMessageTitle = view.findViewById<TextView>(R.id.mMessageTitle)
        holder.mSeeDetailTV = view.findViewById<TextView>(R.id.mSeeDetailTV)
        view.tag = holder
        return view

    }

    private class ViewHolder {
        /**
         * Both lateinit fields are set in newView; reading them from a view not built there throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mMessageTitle: TextView
        lateinit var mSeeDetailTV: TextView

    }


}
