/*
 * Bottom dialog that offers WeChat friend, WeChat moments and QQ invites, plus a cancel button.
 * Each invite button passes the presenter's loginUserID to the matching OnInvite method and then
 * closes. onCreate applies the no-title bottom style, and onStart stretches the window to full
 * width at the bottom. The callback can only be given through the constructor, so when onInvite is
 * null the buttons just close the dialog.
 */
package com.belnevo.lm.ui.active

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.ApplyGroupContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.present.ApplyGroupPresenter
import org.jetbrains.anko.sdk27.coroutines.onClick

class InviteWechatDialog(private val onInvite: OnInvite? = null) :
  BaseDialogFragment<ApplyGroupPresenter>(), ApplyGroupContract.View {
  override fun getLayout(): Int {
    return R.layout.dialog_bottom_invite_wechat
  }

  override fun initEventAndData() {

    // The callback runs before dismiss, while mPresenter is still reachable.
    mRootView.findViewById<TextView>(R.id.mWechatInviteTV).onClick {
      onInvite?.weChatInvite(mPresenter.loginUserID)
      dismiss()
    }
    mRootView.findViewById<TextView>(R.id.mFriendInviteTV).onClick {
      onInvite?.circleInvite(mPresenter.loginUserID)
      dismiss()
    }
    mRootView.findViewById<TextView>(R.id.mQQInviteTV).onClick {
      onInvite?.qqInvite(mPresenter.loginUserID)
      dismiss()
    }
    mRootView.findViewById<TextView>(R.id.mCancelTV).onClick {
      dismiss()
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Rebuilt by the system after its screen was recreated: what its caller handed in is
    // gone, so it closes.
    if (savedInstanceState != null) dismiss()
    // The style is set in onCreate, before the dialog is built from it.
    setStyle(
      DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog
    )
  }

  override fun onStart() {
    super.onStart()
    val dialog = dialog!!
    val window = dialog.window!!
    // The attributes are edited and then assigned back, so the window applies the new size and
    // gravity.
    val params = window.attributes
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    params.height = WindowManager.LayoutParams.WRAP_CONTENT
    params.gravity = Gravity.BOTTOM
    window.attributes = params
  }


  interface OnInvite {
    //微信好友邀请
    fun weChatInvite(loginUserID: Int)
    //微信朋友圈
    fun circleInvite(loginUserID: Int)
    //qq邀请
    fun qqInvite(loginUserID: Int)
  }

  /**
   * The contract's group callbacks do nothing here. The dialog only reads loginUserID from the
   * presenter.
   */
  override fun deleteGroupSuc(group: Any) {

  }

  override fun createSuc(group: GroupBean) {

  }

  override fun updateGroupDetailBean(group: GroupBean) {

  }

  override fun updateGroupSuc() {

  }


}
