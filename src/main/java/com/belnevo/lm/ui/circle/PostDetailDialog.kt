/*
 * Shows a full-width sheet at the bottom of the screen with collect or uncollect, shield, report
 * and cancel options. Each of the first three options sends an int code to onItemClickListener and
 * then dismisses the sheet. Cancel only dismisses. The caller must assign the listener before any
 * option is tapped.
 */
package com.belnevo.lm.ui.circle

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.AbstractSimpleDialogFragment

/**
 * Describe  收藏，投诉与屏蔽
 */
class PostDetailDialog(val isCollect: Boolean = false) : AbstractSimpleDialogFragment() {

    /**
     * The codes are 0 for collect, 1 for shield and 2 for report. If the listener is left
     * unassigned, tapping one of these options throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: ((type: Int) ->Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()

        // setStyle is called in onCreate, so the style is set before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        //设置dialog的宽高
        val window = dialog!!.window
        // These attributes can only be changed in onStart, once the dialog and its window exist.
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度全屏
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun getLayout(): Int = R.layout.shied_report_dialog

    override fun initEventAndData() {
        val mCollectView = mRootView.findViewById<TextView>(R.id.tv_collect)
        val mShieldedView = mRootView.findViewById<TextView>(R.id.tv_shield)
        val mReportView = mRootView.findViewById<TextView>(R.id.mReportView)
        val mCancelView = mRootView.findViewById<TextView>(R.id.tv_cancel)
        mCollectView.visibility = View.VISIBLE
        // Only the label follows isCollect. Both labels send code 0, so the caller decides whether
        // to collect or uncollect.
        mCollectView.text = if(isCollect) "取消收藏" else "收藏"
        mCollectView.setOnClickListener {
            onItemClickListener.invoke(0)
            dismiss()
        }
        mShieldedView.setOnClickListener {
            onItemClickListener.invoke(1)
            dismiss()
        }

        mReportView.setOnClickListener {
            onItemClickListener.invoke(2)
            dismiss()
        }

        mCancelView.setOnClickListener {
            dismiss()
        }
    }
}
