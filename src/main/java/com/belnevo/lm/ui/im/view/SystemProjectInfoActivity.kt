/*
 * Shows one pushed project notice opened from a system conversation. initEventAndData asks the
 * presenter for the notice by the push id in the intent, and the presenter answers through
 * updateProjectInfo, which fills the time and text and wires the detail and delete buttons. Both
 * back navigation and a successful delete reopen the system conversation and close this screen.
 */
package com.belnevo.lm.ui.im.view

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ProjectPushContract
import com.belnevo.lm.data.model.`object`.ProjectPushBean
import com.belnevo.lm.present.ProjectPushPresenter
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.widget.TitleContentConfirmCancelDialog
import com.belnevo.lm.util.TimeU

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import kotlinx.android.synthetic.main.activity_system_project.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

const val MESSAGE_ID = "message_id"

const val PROJECT_PUSH_ID = "push_id"

class SystemProjectInfoActivity : BaseAbstractMVPCompatActivity<ProjectPushPresenter>(), ProjectPushContract.View {


    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // A missing extra falls back to 0, and that id is still sent to the presenter.
        val pushId = intent.getIntExtra(PROJECT_PUSH_ID, 0)
        mPresenter.getPushProjectInfo(pushId)

    }


    /**
     * Opening the system conversation before finishing makes back lead to that conversation,
     * whatever screen launched this one.
     */
    override fun onBackPressedSupport() {
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.SYSTEM, "rong_system_project", "项目信息")
        finish()
    }

    override fun updateProjectInfo(mProjectPushBean: ProjectPushBean) {
        // create_time is in seconds
        mTimeTV.text = TimeU.formatTime(mProjectPushBean.create_time.toLong() * 1000, "yyyy.MM.dd  HH:mm:ss")
        mDesTV.text = mProjectPushBean.content
        // Read once here so the delete callback captures it; it is null if the launcher gave no
        // message.
        val message = intent.getParcelableExtra<Message>(MESSAGE_ID)
        mSeeDetailTV.onClick {
            startActivity<FindObjectActivity>("recruit_id" to mProjectPushBean.project_id.toInt())
        }

        mDeleteTV.onClick {
            TitleContentConfirmCancelDialog("确认删除?", "", object : TitleContentConfirmCancelDialog.DialogCallBack {
                override fun confirm() {
                    // The screen closes only after the remote delete succeeds; on error it stays
                    // open and only a toast shows.
                    RongIMClient.getInstance().deleteRemoteMessages(io.rong.imlib.model.Conversation.ConversationType.SYSTEM, IMManager.getInstance().currentId, arrayOf(message), object : RongIMClient.OperationCallback() {
                        override fun onSuccess() {
                            onBackPressedSupport()
                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {
                            showToast("删除失败")
                        }
                    })
                }
            }).show(supportFragmentManager, "ConfirmCancelDialog")

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_system_project
    }
}
