/*
 * Shows a small untitled popup in the top-end corner with report, shield and delete rows. It
 * reuses the three-method callback declared by ConversationSetDialog: a tap calls the matching
 * method on the callback passed in, if there is one, and then closes the popup. The style is set
 * in onCreate, while the window size and offset are applied in onStart, once a window exists.
 * Click handlers are attached in initEventAndData to views looked up in mRootView.
 */
package com.belnevo.lm.ui.message

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

class ConversationSeeGroupDialog(private val callBack:ConversationSetDialog.ConversationShieldReportSelectCallBack? = null):BaseDialogFragment<CommonPresenter>(),CommonContract.View{

    override fun getLayout()  =R.layout.conversation_set_dialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE,R.style.conversation_set_dialog)
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens here because the dialog window exists by onStart. The two !! throw if
        // either the dialog or its window is missing.
        val dialogWindow = dialog!!.window!!

        //获取对话框当前的参值
        val lp = dialogWindow.attributes

        // The 102 by 126 dp size is turned into pixels for the current screen density, so the
        // popup has the same physical size on every device.
        lp.width= CommonUtils.dip2px(context,102f) //宽高可设置具体大小
        lp.height= CommonUtils.dip2px(context,126f)

        // With TOP gravity, y is an offset down from the top edge, so the popup sits 40 dp below
        // it.
        lp.y= CommonUtils.dip2px(context,40f)
        dialogWindow.setGravity(Gravity.TOP or Gravity.END)
        dialogWindow.attributes = lp
    }

    override fun initEventAndData() {
        // Each row calls the callback first and then dismisses. With a null callback, a tap still
        // closes the popup.
        mRootView.findViewById<View>(R.id.mReportConversationView).onClick {
            callBack?.report()
            this@ConversationSeeGroupDialog.dismiss()
        }
        mRootView.findViewById<View>(R.id.mShieldConversationView).onClick {
            callBack?.shield()
            this@ConversationSeeGroupDialog.dismiss()
        }
        mRootView.findViewById<View>(R.id.mDeleteConversationView).onClick {
            callBack?.delete()
            this@ConversationSeeGroupDialog.dismiss()
        }
    }

    interface CallBack{
        fun seeTeam()
    }
}
