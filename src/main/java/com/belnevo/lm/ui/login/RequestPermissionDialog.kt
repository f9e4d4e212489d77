/*
 * Shows a fixed-width dialog with one line of text holding two tappable agreement titles and a
 * confirm button. In initEventAndData, each title becomes a SpannableString with a click span that
 * opens WebDetailActivity on its URL with an empty toolbar title. The pieces are then appended in
 * order to one TextView. The confirm button calls the optional callback's confirm and then closes
 * the dialog. onCreate sets the style and onStart sizes the window, following the DialogFragment
 * lifecycle.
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

/**
 * 申请权限弹框
 */
class RequestPermissionDialog constructor(val mDialogCallBack: DialogCallBack? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {

    override fun initEventAndData() {

        // Each span covers its whole title, brackets included, so a tap anywhere on the bracketed
        // text opens the page.
        val titleUser = SpannableString("「用户协议」")
        val titlePrivacy = SpannableString("「隐私政策」")
        val clickableSpanAgreement = object : AttentionClickSpan() {
            override fun onClick(p0: View) {
                activity?.startActivity<WebDetailActivity>(
                        Constants.PROTOCAL_URL to UrlLink.URL_LINK_USER_SERVICE(),
                        Constants.TOOLBAR_TITLE to ""
                )
            }
        }
        val clickableSpanPrivacy = object : AttentionClickSpan() {
            override fun onClick(p0: View) {
                activity?.startActivity<WebDetailActivity>(
                        Constants.PROTOCAL_URL to UrlLink.URL_LINK_PRIVACY(),
                        Constants.TOOLBAR_TITLE to ""
                )
            }
        }
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of a title would join its span, but
        // text added after it would not.
        titleUser.setSpan(clickableSpanAgreement, 0, titleUser.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        titlePrivacy.setSpan(clickableSpanPrivacy, 0, titleUser.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Appending a SpannableString keeps its click span, so the line ends up as plain text,
        // link, plain text, link.
        mRootView.findViewById<TextView>(R.id.mLoginLinkTV).append("阅读")
        mRootView.findViewById<TextView>(R.id.mLoginLinkTV).append(titleUser)
        mRootView.findViewById<TextView>(R.id.mLoginLinkTV).append("及")
        mRootView.findViewById<TextView>(R.id.mLoginLinkTV).append(titlePrivacy)
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mRootView.findViewById<TextView>(R.id.mLoginLinkTV).movementMethod = LinkMovementMethod.getInstance()//设置重点显示点击的
        // With no callback passed in, the button only dismisses the dialog.
        mRootView.findViewById<TextView>(R.id.mGetBtn).onClick {

            mDialogCallBack?.confirm()
            dismiss()
        }
    }

    override fun getLayout(): Int {
        return R.layout.request_permision_dialog
    }

    /**
     * The window exists only after the dialog is created, so it is resized here rather than in
     * onCreate. The !! throws if the fragment has no dialog. The width is 261 dp converted to
     * pixels, and the height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog!!.window!!
        val lp = dialogWindow.attributes
        lp.width = CommonUtils
                .dip2px(context, 261f)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialogWindow.attributes = lp

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // DialogFragment takes its style only if setStyle is called before the dialog is built,
        // which is why the call sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.centerDialog)
    }

    /**
     * Only confirm is called from this dialog.
     */
    interface DialogCallBack {
        fun confirm()
        fun no()
    }
}
