/*
 * Shows system notices about construction team certification. bindView sets a success or failure
 * title from the message status, and tapping any such item opens CertificationListActivity.
 * newView inflates the lm_system_manager_notice layout and stores a ViewHolder in the view's tag,
 * which bindView reads back, so bound views must come from newView.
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
import com.belnevo.lm.ui.im.message.SystemConstructionManagerNoticeMessage
import com.belnevo.lm.ui.mine.certification.CertificationListActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

import org.jetbrains.anko.startActivity

@ProviderTag(messageContent = SystemConstructionManagerNoticeMessage::class, showProgress = false, centerInHorizontal = false, showPortrait = true, showSummaryWithName = false)
class SystemConstructManagerNoticeProvider : IContainerItemProvider.MessageProvider<SystemConstructionManagerNoticeMessage>() {
    override fun bindView(view: View, position: Int, mSystemConstructionManagerNoticeMessage: SystemConstructionManagerNoticeMessage, uiMessage: UIMessage) {
        val holder = view.tag as ViewHolder
        // Only status 1 and 2 set the title; any other status leaves the title with whatever text
        // the view already held.
        when (mSystemConstructionManagerNoticeMessage.status) {
            1 -> {
                holder.mMessageTitle.text = "施工队认证成功！"
            }
            2 -> {
                holder.mMessageTitle.text = "施工队认证失败！"
            }
        }

    }

    override fun getContentSummary(mSystemManagerNoticeMessage: SystemConstructionManagerNoticeMessage): Spannable? {
        // The summary is fixed text that ignores status.
        return SpannableString("")
    }

    override fun onItemClick(view: View, position: Int, mSystemManagerNoticeMessage: SystemConstructionManagerNoticeMessage, uiMessage: UIMessage) {
        // The tap opens the certification list for every status, not only 1 or 2.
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
         * Both lateinit fields are filled in newView; reading them from a view not built there
         * throws UninitializedPropertyAccessException.
         */
        lateinit var mMessageTitle: TextView
        lateinit var mSeeDetailTV: TextView

    }


}
