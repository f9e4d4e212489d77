/*
 * Shows a compact untitled menu pinned to the top-end corner, offering report, shield and delete.
 * Tapping a row calls the matching method on the optional callback and then closes the menu.
 * onCreate sets the style, and onStart sizes and positions the window once it exists.
 * initEventAndData attaches the handlers to views found in mRootView.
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

class ConversationSetDialog(private val callBack:ConversationShieldReportSelectCallBack? = null):BaseDialogFragment<CommonPresenter>(),CommonContract.View{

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
        // The window is only available once the dialog has been built, which is why this runs in
        // onStart. The !! throws if it is absent.
        val dialogWindow = dialog!!.window!!

        //获取对话框当前的参值
        val lp = dialogWindow.attributes

        // A 102 by 126 dp size is converted to pixels for the device density, keeping the menu's
        // physical size constant.
        lp.width= CommonUtils.dip2px(context,102f) //宽高可设置具体大小
        lp.height= CommonUtils.dip2px(context,126f)

        // Under TOP gravity, y pushes the menu 40 dp down from the top edge.
        lp.y= CommonUtils.dip2px(context,40f)
        dialogWindow.setGravity(Gravity.TOP or Gravity.END)
        dialogWindow.attributes = lp
    }

    override fun initEventAndData() {
        // Dismissal follows the callback call, so the caller receives the choice before the menu
        // closes. A null callback only closes it.
        mRootView.findViewById<View>(R.id.mReportConversationView).onClick {
            callBack?.report()
            this@ConversationSetDialog.dismiss()
        }
        mRootView.findViewById<View>(R.id.mShieldConversationView).onClick {
            callBack?.shield()
            this@ConversationSetDialog.dismiss()
        }
        mRootView.findViewById<View>(R.id.mDeleteConversationView).onClick {
            callBack?.delete()
            this@ConversationSetDialog.dismiss()
        }
    }

    /**
     * Implemented by the caller. Each method matches one menu row and runs once per tap.
     */
    interface ConversationShieldReportSelectCallBack{
        fun shield()
        fun delete()
        fun report()
    }
}
