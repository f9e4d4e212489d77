/*
 * Shows a full-width sheet pinned to the bottom of the screen with two ways to invite, by WeChat
 * or by friend, plus a cancel button. Each invite tap calls the matching method on the OnInvite
 * passed to the constructor and then closes the sheet. Cancel only closes it, and a null OnInvite
 * makes every button just close.
 */
package com.belnevo.lm.ui.mine.apply

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.ApplyGroupContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.present.ApplyGroupPresenter
import org.jetbrains.anko.sdk27.coroutines.onClick

class InviteBottomDialog(private val onInvite: OnInvite? = null) : BaseDialogFragment<ApplyGroupPresenter>(), ApplyGroupContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // The bottom style has to be set before the dialog is created, so it is applied here in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() { //在onStart中设置窗体大小
        super.onStart()
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            // MATCH_PARENT width with BOTTOM gravity makes the sheet span the screen along its
            // bottom edge, and its height follows the layout's content.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
    }

    override fun initEventAndData() {
        mRootView.findViewById<View>(R.id.mWechatInviteTV).onClick {
            onInvite?.weChatInvite()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mFriendInviteTV).onClick {
            onInvite?.friendInvite()
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mCancelTV).onClick {
            dismiss()
        }
    }

    override fun getLayout(): Int = R.layout.dialog_bottom_invite

    /**
     * These ApplyGroupContract.View results are left empty: the sheet only forwards taps and does
     * nothing with any presenter result.
     */
    override fun createSuc(group: GroupBean) {}
    override fun updateGroupSuc() {}
    override fun updateGroupDetailBean(group: GroupBean) {}
    override fun deleteGroupSuc(group: Any) {}

    interface OnInvite{
        fun friendInvite()
        fun weChatInvite()
    }
}
