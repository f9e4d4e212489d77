/*
 * Shows a bottom-docked share sheet whose three share buttons each call one method on the optional
 * callback given at construction and then close it, while a cancel button only closes it. The
 * group presenter's view methods are left empty, so nothing the presenter reports changes this
 * dialog.
 */
package com.belnevo.lm.ui.share

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.ApplyGroupContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.present.ApplyGroupPresenter

import org.jetbrains.anko.sdk27.coroutines.onClick

class ShareBottomDialog(private val mShareCallBack: onShareCallBack? = null) : BaseDialogFragment<ApplyGroupPresenter>(), ApplyGroupContract.View {
    /**
     * This and the other contract callbacks below are empty, so presenter results are ignored
     * here.
     */
    override fun updateGroupDetailBean(group: GroupBean) {

    }

    override fun getLayout(): Int {
        return R.layout.dialog_bottom_share
    }

    override fun updateGroupSuc() {
    }

    override fun deleteGroupSuc(group: Any) {
    }

    override fun createSuc(group: GroupBean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, once the dialog's window exists, so full width plus bottom gravity
        // always docks it along the screen's lower edge.
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    override fun initEventAndData() {
        // The callback runs before dismiss, and with no callback a tap just closes.
        mRootView.findViewById<View>(R.id.mWechatShareTV).onClick {
            mShareCallBack?.weChatShare()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mFriendShareTV).onClick {
            mShareCallBack?.momentShare()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mQQShareTV).onClick {
            mShareCallBack?.qqShare()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mCancelTV).onClick {
            dismiss()
        }
    }

    /**
     * Each method matches one button.
     */
    interface onShareCallBack{
        fun weChatShare()
        fun momentShare()
        fun qqShare()
    }
}
