/*
 * Hosts a RongIM chat screen whose peer and conversation type come from the launching intent's
 * URI, and embeds the message list as a fragment. It reads the target id and type from the URI,
 * stores them in shared preferences, and asks the presenter for the private user's or group's
 * info. The presenter answers through updateUserInfo and updateConversationInfo, which set the
 * title, refresh the IM caches and wire the settings icon. For private chats, the settings icon
 * opens a dialog to delete, shield or report the peer, and deleting or shielding clears the
 * messages before removing the conversation.
 */
package com.belnevo.lm.ui.message

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ConversationContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.ConversationInfo
import com.belnevo.lm.present.ConversationPresenter
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import com.belnevo.lm.ui.team_.team.WorkTeamDetailActivity
import com.belnevo.lm.ui.widget.ConfirmCancelDialog

import io.rong.callkit.util.SPUtils
import io.rong.imkit.RongConfigurationManager
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group

import java.util.Locale

import kotlinx.android.synthetic.main.act_conversation.*

import org.jetbrains.anko.textResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class ConversationActivity : BaseAbstractMVPCompatActivity<ConversationPresenter>(),ConversationContract.View {

    override fun attachBaseContext(newBase: Context?)
    {
        // Wraps the incoming context with the RongIM configuration context before the activity
        // uses it, so resources resolve through that context.
        super.attachBaseContext(RongConfigurationManager.getInstance().getConfigurationContext(newBase));
    }

    /**
     * Holds the peer's user id or group id, taken from the URI's targetId query parameter; numeric
     * parsing of it happens only in the group detail clicks.
     */
    var mTargetID     : String                      = ""
    private val mConversationFragmentEx = ConversationFragmentEx()

    private var mEnableListenKeyboardState = false

    /**
     * Updated by the global layout listener; true while the content area is more than 100 px
     * shorter than the root view.
     */
    private var isSoftKeyOpened = false

    private var isExtensionExpanded = false

    /**
     * Parsed from the URI's last path segment, e.g. ".../conversation/group?targetId=12" gives
     * GROUP and "12".
     */
    var mConversationType  : Conversation.ConversationType = Conversation.ConversationType.PRIVATE

    override fun getLayoutId(): Int {
        return R.layout.act_conversation
    }

    override fun initToolbar() {
        // Without a URI there is no target or type to read, so the screen closes before any field
        // is set from it.
        if (intent == null || intent.data == null)
        {
            finish()
        }
        else
        {
            setmHideSoftInputFromWindow(false)

            // If targetId is missing, calling toString on the null result gives the text "null".
            mTargetID          = intent.data!!.getQueryParameter("targetId").toString()

            // valueOf throws IllegalArgumentException when the upper-cased segment matches no
            // ConversationType constant, and the !! throws when the path has no segments.
            mConversationType  = Conversation.ConversationType.valueOf(intent.data!!.lastPathSegment!!.toUpperCase(Locale.US))

            //只有私聊和群组显示设置按钮
            mConversationSetIcon.visibility = if (mConversationType != Conversation.ConversationType.PRIVATE
                &&mConversationType != Conversation.ConversationType.GROUP)
            {
                View.GONE
            } else{
                View.VISIBLE
            }

            setListenerToRootView()
        }
    }

    //根据根布局的高度差判断软键盘是否弹出
    private fun setListenerToRootView() {
        val activityRootView = window.decorView.findViewById<View>(android.R.id.content)
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The difference is the height taken from the content view by other windows, e.g.
                // root 1920 and content 1000 give 920, which counts as an open keyboard.
                val heightDiff = activityRootView.rootView.height - activityRootView.height
                if (heightDiff > 100) {
                    isSoftKeyOpened = true
                }else if (isSoftKeyOpened) {
                    isSoftKeyOpened=false
                }
            }
        })
    }

    /**
     *  消息初始化
     * */
    private fun initConversationFragment() {
        val fragmentManager = supportFragmentManager
        val transaction=fragmentManager.beginTransaction()
        transaction.add(
            R.id.conversation,
            mConversationFragmentEx,
            ConversationFragmentEx::class.java.canonicalName
        )
        // Allows the commit even after the activity saved its state; the fragment add is then not
        // kept in the saved state.
        transaction.commitAllowingStateLoss()
    }

    override fun updateUserInfo(user: ContactUser) {
        mConversationNameTV.text = user.nick_name
        //更新了用户信息
        IMManager.getInstance().updateUserInfoCache(user.user_id.toString(),user.nick_name,user.user_icon)
    }

    override fun updateConversationInfo(conversationInfo: ConversationInfo?) {

        // A null result leaves the title and settings icon unchanged.
        conversationInfo?.let {

            // Types 1 and 2 refresh the same group cache and differ only in the toast text, the
            // detail screen and its extra key; any other type does nothing.
            when(it.type)
            {
                1->{
                    val info = Group(mTargetID, it.name,Uri.parse(it.avatar))
                    // Sets portraitUri again only for a non-empty avatar, on the group object
                    // already built from the same value.
                    if (!it.avatar.isNullOrEmpty())
                    {
                        info.portraitUri = Uri.parse(it.avatar)
                    }

                    RongIM.getInstance()
                        .refreshGroupInfoCache(info)

                    // Shows the group name with its member count, e.g. name "A" and people_num 5
                    // give "A(5)".
                    mConversationNameTV.text = "${it.name}(${it.people_num})"

                    // Anko's onClick sets the view's click listener, so this replaces the
                    // private-chat listener set in initEventAndData.
                    mConversationSetIcon.onClick { _ ->
                        if (it.people_num == 0)
                        {
                            showToast("班组已解散")
                            return@onClick
                        }
                        // Integer.parseInt throws NumberFormatException if mTargetID is not a
                        // decimal integer.
                        startActivity<WorkerGroupDetailActivity>("group_id" to Integer.parseInt(mTargetID))
                    }
                }

                2->{
                    val info=Group(mTargetID,it.name,Uri.parse(it.avatar))
                    if (!it.avatar.isNullOrEmpty())
                    {
                        info.portraitUri = Uri.parse(it.avatar)
                    }

                    RongIM.getInstance()
                        .refreshGroupInfoCache(info)

                    mConversationSetIcon.onClick { _ ->
                        if (it.people_num == 0)
                        {
                            showToast("施工队已解散")
                            return@onClick
                        }
                        // Passes the same id under the key "team_id".
                        startActivity<WorkTeamDetailActivity>("team_id" to Integer.parseInt(mTargetID))
                    }

                    mConversationNameTV.text = "${it.name}(${it.people_num})"

                }
            }
        }
    }

    override fun joinGroupApply(applyId: Int, agree: Int) {
        // Forwards the apply id and agree flag to the presenter without checking them.
        mPresenter.joinGroupApply(applyId,agree)
    }

    override fun requestJoinTeam(applyId: Int, agree: Int) {
        mPresenter.requestJoinTeam(applyId,agree)
    }

    override fun initEventAndData() {
        // Reads mTargetID and mConversationType, which initToolbar sets from the intent.
        initConversationFragment()

        //设置一下当前的 targetId 和 type
        SPUtils.put(this, "target_id", mTargetID)
        // Saves the type by its enum name, e.g. "PRIVATE", under the key spelled
        // "convertion_type".
        SPUtils.put(this, "convertion_type", mConversationType.name)

        when(mConversationType)
        {
            Conversation.ConversationType.SYSTEM->
            {
                // This one target id gets a fixed title; every other system conversation uses the
                // string resource.
                if (mTargetID == "rong_system_project")
                {
                    mConversationNameTV.text = "项目信息"
                }
                else
                {
                    mConversationNameTV.textResource = R.string.rc_conversation_list_system_conversation
                }
            }

            // Private chats fetch the peer's profile, which comes back through updateUserInfo.
            Conversation.ConversationType.PRIVATE ->
                mPresenter.getUserInfoByID(mTargetID)

            // Group chats fetch group info, which comes back through updateConversationInfo.
            Conversation.ConversationType.GROUP ->
                mPresenter.getConversationInfo(mTargetID)

            else ->
            {

            }
        }

        mBackIcon.onClick {
            onBackPressedSupport()
        }

        // Acts only for private chats; for groups, updateConversationInfo installs its own
        // listener later.
        mConversationSetIcon.onClick {
            if (mConversationType == Conversation.ConversationType.PRIVATE)
            {
                // The dialog's three callbacks give the delete, shield and report actions for the
                // current peer.
                ConversationSetDialog(object :ConversationSetDialog.ConversationShieldReportSelectCallBack
                {
                    override fun delete() {
                        // Deletion starts only after the user confirms this dialog.
                        ConfirmCancelDialog("将对方从你的聊天列表中删除，同时删除聊天记录",object :ConfirmCancelDialog.DialogCallBack{
                            override fun confirm() {
                                // The conversation is removed only after its messages are cleared
                                // successfully. An error at either step ends the chain with a
                                // failure message, and the screen stays open.
                                RongIM.getInstance()
                                    .clearMessages(Conversation.ConversationType.PRIVATE, mTargetID, object : RongIMClient.ResultCallback<Boolean>() {
                                        override fun onSuccess(aBoolean: Boolean?) {
                                            RongIM.getInstance()
                                                .removeConversation(Conversation.ConversationType.PRIVATE, mTargetID, object : RongIMClient.ResultCallback<Boolean>() {
                                                    override fun onSuccess(p0: Boolean?) {
                                                        showToast("删除对话成功")
                                                        // Leaves the screen once both the messages and the
                                                        // conversation entry are gone.
                                                        onBackPressedSupport()
                                                    }

                                                    override fun onError(p0: RongIMClient.ErrorCode?) {
                                                        showToast("删除对话失败")
                                                    }
                                                })
                                        }

                                        override fun onError(e: RongIMClient.ErrorCode) {
                                            showToast("删除对话失败")
                                        }
                                    })
                            }
                        }).show(supportFragmentManager,"ConfirmCancelDialog")
                    }

                    override fun shield() {
                        ConfirmCancelDialog("屏蔽后，你将不再收到对方的消息，并且你们互相看不到对方发布的任何信息",object :ConfirmCancelDialog.DialogCallBack{
                            override fun confirm() {
                                // An empty id skips the request, so nothing is sent and no
                                // callback follows.
                                if (mTargetID.isNotEmpty())
                                {
                                    mPresenter.shield(mTargetID)
                                }
                            }
                        }).show(supportFragmentManager,"ConfirmCancelDialog")
                    }

                    override fun report() {
                        // Hands the peer's id to the report screen under the key "user_id".
                        startActivity<ReportConversationActivity>("user_id" to mTargetID)
                    }

                }).show(supportFragmentManager,"")
            }
        }
    }

    /**
     * Contract callback that takes no action in this screen.
     */
    override fun complainSuc() {

    }

    /**
     * Clears the messages first and removes the conversation only when that succeeds; unlike
     * delete, the screen stays open.
     */
    override fun shieldSuc() {
        RongIM.getInstance()
            .clearMessages(Conversation.ConversationType.PRIVATE, mTargetID, object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(aBoolean: Boolean?) {
                    RongIM.getInstance()
                        .removeConversation(Conversation.ConversationType.PRIVATE, mTargetID, object : RongIMClient.ResultCallback<Boolean>() {
                            override fun onSuccess(p0: Boolean?) {
                                showToast("屏蔽成功")
                            }

                            // A failure here ends the chain without a toast, as does a clearing
                            // failure.
                            override fun onError(p0: RongIMClient.ErrorCode?) {
                            }
                        })
                }

                override fun onError(e: RongIMClient.ErrorCode) {

                }
            })
    }

    /**
     * This callback and sendRequestJoinTeam below take no action in this screen.
     */
    override fun sendJoinGroupApply() {

    }

    override fun sendRequestJoinTeam() {

    }


}
