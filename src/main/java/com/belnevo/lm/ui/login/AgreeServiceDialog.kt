/*
 * Dialog that asks the user to accept the user agreement and the privacy policy before going on.
 * Its content text is built from two clickable spans joined by plain text, and each span opens
 * WebDetailActivity with its own URL. Cancel only dismisses, while confirm calls the optional
 * callback and then dismisses. onCreate sets a centered no-title style, and onStart sizes the
 * window.
 */
package com.belnevo.lm.ui.login

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.di.Constants
import com.belnevo.lm.di.UrlLink
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class AgreeServiceDialog(private val callBack: DialogCallBack? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {


    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.mTitleTV).text = "需同意"
        val agreementSpan = SpannableString("「用户协议」")

        // Each span opens the web page only while the fragment is attached to an activity;
        // otherwise the tap does nothing.
        agreementSpan.setSpan(object : AgreeLoginClickSpan() {

            override fun onClick(widget: View) {
                activity?.let { activity ->
                    activity.startActivity<WebDetailActivity>(
                            Constants.PROTOCAL_URL to UrlLink.URL_LINK_USER_SERVICE(),
                            Constants.TOOLBAR_TITLE to "")
                }
            }

        }, 0, agreementSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val easysaleStr = SpannableString("「隐私政策」")
        easysaleStr.setSpan(object : AgreeLoginClickSpan() {

            override fun onClick(widget: View) {
                activity?.let { activity ->
                    activity.startActivity<WebDetailActivity>(
                            Constants.PROTOCAL_URL to UrlLink.URL_LINK_PRIVACY(),
                            Constants.TOOLBAR_TITLE to "")
                }
            }
        }, 0, agreementSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The pieces are appended in this order, so the text reads: first link, joiner, second
        // link, closing line.
        mRootView.findViewById<TextView>(R.id.mContentTV).append(agreementSpan)
        mRootView.findViewById<TextView>(R.id.mContentTV).append("及")
        mRootView.findViewById<TextView>(R.id.mContentTV).append(easysaleStr)
        mRootView.findViewById<TextView>(R.id.mContentTV).append("\n才能操作")
        // Without LinkMovementMethod the TextView would not pass taps on to the spans, so the
        // links would not open.
        mRootView.findViewById<TextView>(R.id.mContentTV).movementMethod = LinkMovementMethod.getInstance()
        mRootView.findViewById<TextView>(R.id.mCancelTV).onClick {
            dismiss()
        }
        // The callback runs before dismiss. With no callback, this button only closes the dialog.
        mRootView.findViewById<TextView>(R.id.mDoneTV).onClick {
            callBack?.confirm()
            dismiss()
        }
    }


    override fun getLayout(): Int {
        return R.layout.title_content_confirm_cancel_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // This is set in onCreate, before the dialog is built, so the style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog!!
        val window = dialog.window
        val attributes = window!!.attributes
        // 265dp is turned into pixels for the screen density. The changed attributes take effect
        // only when they are assigned back to the window below.
        attributes.width = CommonUtils.dip2px(context, 265F)
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    interface DialogCallBack {

        fun confirm()
    }

}
