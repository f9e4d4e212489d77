package com.belnevo.lm.ui.message

import android.Manifest
import android.content.ContentResolver
import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.ConversationListContract
import com.belnevo.lm.present.ConversationListPresenter
import com.belnevo.lm.ui.circle.group_chat.ChatGroupListActivity
import com.belnevo.lm.ui.contact.LMContactFriendActivity
import com.belnevo.lm.ui.contact.NewFriendListActivity
import com.belnevo.lm.ui.mine.apply.UpdateContact
import com.belnevo.lm.util.device.DeviceUuidFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.android.synthetic.main.fragment_main_conversation_list.*
import org.jetbrains.anko.support.v4.startActivity
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest

/**
 * 消息: the conversation list of the main screen, under the entries to new friends, contacts and
 * group chats. It reloads when shown and when a message arrives, and sends the phone's contacts to
 * the server once READ_CONTACTS is granted.
 */
class MainConversationListFragment : BaseAbstractMVPCompatFragment<ConversationListPresenter>(),
    ConversationListContract.View {

    private val mConversationAdapter = ConversationAdapter()

    private val messageObserver = RongIMClient.OnReceiveMessageListener { _: Message, _: Int ->
        _mActivity?.runOnUiThread { loadConversations() }
        false
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_conversation_list

    override fun initEventAndData() {
        mConversationRv.layoutManager = LinearLayoutManager(_mActivity)
        mConversationAdapter.bindToRecyclerView(mConversationRv)
        mConversationAdapter.setOnItemClickListener { _, _, position ->
            val conversation = mConversationAdapter.data[position]
            RongIM.getInstance().startConversation(
                _mActivity, conversation.conversationType, conversation.targetId, titleOf(conversation)
            )
        }
        mNewFriendTV.setOnClickListener { startActivity<NewFriendListActivity>() }
        mContactTV.setOnClickListener { startActivity<LMContactFriendActivity>() }
        mGroupChatTV.setOnClickListener { startActivity<ChatGroupListActivity>() }
        RongIMClient.getInstance().addMessageObserver(messageObserver)
        loadContactsWithPermissionCheck()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        loadConversations()
    }

    override fun onDestroyView() {
        RongIMClient.getInstance().removeMessageObserver(messageObserver)
        super.onDestroyView()
    }

    private fun loadConversations() {
        if (mConversationRv == null) return
        RongIM.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(list: List<Conversation>?) {
                val conversations = list ?: emptyList()
                // Partners, groups and teams the cache doesn't know yet are fetched; their rows are
                // titled again when the names arrive.
                conversations.filter {
                    it.conversationType == Conversation.ConversationType.PRIVATE &&
                        RongIM.getInstance().getUserInfoFromCache(it.targetId) == null
                }.forEach { mPresenter?.getUserInfo(it.targetId) }
                conversations.filter {
                    it.conversationType == Conversation.ConversationType.GROUP &&
                        RongIM.getInstance().getGroupInfoFromCache(it.targetId) == null
                }.forEach { mPresenter?.getGroupInfo(it.targetId) }
                mConversationAdapter.replaceData(conversations)
                mEmptyTV.visibility = if (conversations.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                mConversationAdapter.replaceData(emptyList())
                mEmptyTV.visibility = android.view.View.VISIBLE
            }
        })
    }

    private fun titleOf(conversation: Conversation): String = when (conversation.conversationType) {
        Conversation.ConversationType.GROUP ->
            RongIM.getInstance().getGroupInfoFromCache(conversation.targetId)?.name
        // as the conversation screen titles them
        Conversation.ConversationType.SYSTEM ->
            if (conversation.targetId == "rong_system_project") "项目信息"
            else getString(R.string.rc_conversation_list_system_conversation)
        else -> RongIM.getInstance().getUserInfoFromCache(conversation.targetId)?.name
    } ?: conversation.conversationTitle ?: conversation.targetId

    private inner class ConversationAdapter :
        BaseQuickAdapter<Conversation, BaseViewHolder>(R.layout.item_main_conversation) {
        override fun convert(helper: BaseViewHolder, item: Conversation) {
            val content = item.latestMessage
            val summary = when {
                content is TextMessage -> content.content
                content != null -> RongIM.getMessageTemplate(content.javaClass)
                    ?.let { (it as io.rong.imkit.widget.provider.IContainerItemProvider.MessageProvider<io.rong.imlib.model.MessageContent>).getContentSummary(content) }
                else -> null
            }
            helper.setText(R.id.mConversationTitleTV, titleOf(item))
                .setText(R.id.mConversationContentTV, summary ?: "")
                .setText(R.id.mUnreadTV, item.unreadMessageCount.toString())
                .setGone(R.id.mUnreadTV, item.unreadMessageCount > 0)
        }
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    fun loadContacts() {
        val resolver: ContentResolver = _mActivity.contentResolver
        val contacts = ArrayList<UpdateContact>()
        resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val number = cursor.getString(1)
                if (!number.isNullOrEmpty()) contacts.add(UpdateContact(cursor.getString(0) ?: number, number))
            }
        }
        if (contacts.isNotEmpty()) {
            mPresenter.updateContactList(contacts, DeviceUuidFactory(_mActivity).getDeviceUuid())
        }
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    fun onRationale(request: PermissionRequest) {
        request.proceed()
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    fun onPermissionDenied() {
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    fun onNeverAskAgain() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun updateContactSuc() {
    }

    override fun updateContactFail() {
    }

    override fun updateConversationTitles() {
        mConversationAdapter.notifyDataSetChanged()
    }
}
