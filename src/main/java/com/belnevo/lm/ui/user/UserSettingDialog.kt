/*
 * A small options popup for a user screen, pinned near the top end corner, with shield and report
 * items and a remove-friend item shown only when isFriend is true. onStart sizes and places the
 * window, and initEventAndData sets the remove item's visibility and wires the clicks. Each item
 * calls its SelectCallBack method and then dismisses the dialog.
 */
package com.belnevo.lm.ui.user

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils
import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 说明：用户设置
 */
class UserSettingDialog(private val callBack: SelectCallBack? = null, private val isFriend: Boolean = false) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.conversation_set_dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.run {
            //获取窗体的属性
            val param = attributes
            //设置窗体的宽高
            param.width = CommonUtils.dip2px(this@UserSettingDialog.context, 105F)
            param.height = WindowManager.LayoutParams.WRAP_CONTENT
            // With gravity TOP, y moves the window 40 dp down from the top edge.
            param.y = CommonUtils.dip2px(this@UserSettingDialog.context, 40F)
            //设置窗体显示位置
            setGravity(Gravity.TOP or Gravity.END)
            // Writing the edited params back is what makes the window apply them.
            attributes = param
        }
    }

    override fun initEventAndData() {
        // The remove item and its divider line1 are shown or hidden together.
        if (isFriend) {
            mRootView.find<View>(R.id.mRemoveFriendTV).visibility = View.VISIBLE
            mRootView.find<View>(R.id.line1).visibility = View.VISIBLE
        } else {
            mRootView.find<View>(R.id.mRemoveFriendTV).visibility = View.GONE
            mRootView.find<View>(R.id.line1).visibility = View.GONE
        }
        mRootView.find<View>(R.id.mShieldTV).onClick {
            // With no callback, the click only closes the dialog.
            callBack?.shield()
            dismiss()
        }
        mRootView.find<View>(R.id.mReportTV).onClick {
            callBack?.report()
            dismiss()
        }
        mRootView.find<View>(R.id.mRemoveFriendTV).onClick {
            callBack?.remove()
            dismiss()
        }
    }

    override fun getLayout() = R.layout.user_setting_dialog

    interface SelectCallBack {
        fun shield()
        fun report()
        fun remove()
    }
}
