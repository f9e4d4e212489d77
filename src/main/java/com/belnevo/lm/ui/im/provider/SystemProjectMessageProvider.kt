/*
 * Renders system project notices as rows in the chat screen. newView inflates the row layout and
 * stores its three child views in a ViewHolder set as the view's tag. bindView reads that tag
 * back, so newView must have built the view first. bindView sets the title and hides the unread
 * dot when the data manager's read list already holds this message's ID. Both click targets mark
 * the message as read and hide the dot before opening another screen.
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

import com.belnevo.lm.LuMenApp
import com.belnevo.lm.R
import com.belnevo.lm.ui.im.message.SystemProjectMessage
import com.belnevo.lm.ui.im.view.SystemProjectInfoActivity
import com.belnevo.lm.ui.message.ConversationActivity
import com.belnevo.lm.ui.find.FindObjectActivity

import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

@ProviderTag(messageContent = SystemProjectMessage::class,
        showProgress = false, centerInHorizontal = false, showPortrait = true, showSummaryWithName = false)
class SystemProjectMessageProvider : IContainerItemProvider.MessageProvider<SystemProjectMessage>() {
    /**
     * Caches the row's child views; the lateinit fields are filled only in newView.
     */
    class ViewHolder {
        lateinit var mMessageTitle: TextView
        lateinit var mSeeDetailTV: TextView
        lateinit var mSystemUnreadIcon: ImageView
    }

    override fun bindView(view: View, position: Int, mSystemGroupManagerNoticeMessage: SystemProjectMessage, uiMessage: UIMessage) {
        val holder = view.tag as ViewHolder
        holder.mMessageTitle.text = mSystemGroupManagerNoticeMessage.content
        val dataManager = LuMenApp.getAppComponent().getDataManager()
        // The read list is loaded again on every bind, and the numeric message ID is compared as a
        // string, so ID 42 matches an entry whose messageID is "42".
        val readList = dataManager.loadReadMessageList()
        // Show the unread marker unless this message is already stored as read
        holder.mSystemUnreadIcon.visibility = View.VISIBLE
        readList.forEach {
            if (uiMessage.messageId.toString() == it.messageID) {
                holder.mSystemUnreadIcon.visibility = View.GONE
            }
        }
        // A title click opens the project info screen with the push ID and then backs out of the
        // conversation, which needs the row's context to be a ConversationActivity.
        holder.mMessageTitle.onClick {
            dataManager.addReadMessage(uiMessage.messageId.toString())
            holder.mSystemUnreadIcon.visibility = View.GONE
            view.context.startActivity<SystemProjectInfoActivity>("push_id" to mSystemGroupManagerNoticeMessage.push_id, "message_id" to uiMessage.message)
            (view.context as ConversationActivity).onBackPressedSupport()
        }
        holder.mSeeDetailTV.onClick {
            dataManager.addReadMessage(uiMessage.messageId.toString())
            holder.mSystemUnreadIcon.visibility = View.GONE
            // The detail link passes the project ID as recruit_id and, unlike the title click,
            // leaves the conversation open.
            view.context.startActivity<FindObjectActivity>("recruit_id" to mSystemGroupManagerNoticeMessage.project_id)
        }
    }

    /**
     * The summary is always empty, so this message type adds no preview text.
     */
    override fun getContentSummary(mSystemManagerNoticeMessage: SystemProjectMessage): Spannable? {
        return SpannableString("")
    }

    override fun newView(context: Context, viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.lm_system_project_notice, viewGroup, false)
        val holder = ViewHolder()
        holder.mMessageTitle = view.findViewById(R.id.mMessageTitle)
        holder.mSeeDetailTV = view.findViewById(R.id.mSeeDetailTV)
        holder.mSystemUnreadIcon = view.findViewById(R.id.mSystemUnreadIcon)
        view.tag = holder
        return view
    }

    /**
     * Left empty because clicks are handled by the title and detail listeners set in bindView.
     */
    override fun onItemClick(view: View, i: Int, mSystemGroupManagerNoticeMessage: SystemProjectMessage, uiMessage: UIMessage) {
    }
}
