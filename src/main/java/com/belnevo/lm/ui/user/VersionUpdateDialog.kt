/*
 * A centered dialog that shows a new app version's description, opens its download link in a
 * browser from the update button, and closes from the close icon. How the dialog ends depends on
 * the version bean: onDismiss either finishes the host activity or tells DialogCallBack it closed.
 * It implements VersionContract.View but leaves updateVersion empty.
 */
package com.belnevo.lm.ui.user

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.VersionContract
import com.belnevo.lm.data.model.AppVersionBean
import com.belnevo.lm.present.VersionPresenter
import com.belnevo.lm.util.CommonUtils
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.browse

class VersionUpdateDialog(private val appVersionBean: AppVersionBean? = null, private val mDialogCallBack: DialogCallBack? = null) : BaseDialogFragment<VersionPresenter>(), VersionContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.updateDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.run {
            val param = attributes
            // Fixed 265 dp width, centered, with the height following the content.
            param.width = CommonUtils.dip2px(this@VersionUpdateDialog.context, 265F)
            param.height = WindowManager.LayoutParams.WRAP_CONTENT
            param.gravity = Gravity.CENTER

            attributes = param
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skipped while the activity is being recreated, so a rotation neither finishes it nor
        // reports a close.
        if (activity?.isChangingConfigurations == true) return
        // Type 2 ends the host activity; any other type, or a null bean, reports the close to the
        // callback instead.
        if (appVersionBean?.type == 2) {
            activity?.finish()
        } else {
            mDialogCallBack?.close()
            super.dismiss()
        }
    }

    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.mVersionTV).text = appVersionBean?.desc
        mRootView.findViewById<TextView>(R.id.mUpdateBtn).onClick {
            // Throws if the dialog was built without a bean; false keeps the browser from being
            // started in a new task.
            browse(appVersionBean!!.download_url, false)
        }
        mRootView.findViewById<ImageButton>(R.id.mCloseIcon).onClick {
            dismiss()
        }
    }

    override fun getLayout() = R.layout.app_version_update_dialog

    override fun updateVersion(appVersion: AppVersionBean) {}
    interface DialogCallBack {
        fun close()
    }
}
