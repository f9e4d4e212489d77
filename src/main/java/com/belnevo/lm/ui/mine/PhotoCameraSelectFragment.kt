/*
 * Bottom dialog that offers taking a picture, picking a photo or cancelling. Taking a picture or
 * picking a photo calls the matching method on the listener passed to the constructor, then
 * closes. Cancel only closes.
 */
package com.belnevo.lm.ui.mine

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.AbstractSimpleDialogFragment
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

class PhotoCameraSelectFragment(val mSelectListener: SelectListener? = null) : AbstractSimpleDialogFragment() {
    override fun getLayout(): Int = R.layout.fragment_dialog_photo_camera


    /**
     * 选择回调
     */
    interface SelectListener {
        fun camera()
        fun photo()
    }


    override fun onStart() {
        super.onStart()
        // Resized on every start: full width, 165dp tall, pinned to the bottom of the screen.
        val window = dialog!!.window!!
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = CommonUtils.dip2px(context, 165f)
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // Called in onCreate so the style is set before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun initEventAndData() {
        mRootView.findViewById<TextView>(R.id.picture_take_picture).onClick {
            // With a null listener, a tap only closes the dialog.
            mSelectListener?.camera()
            dismiss()
        }
        mRootView.findViewById<TextView>(R.id.select_photo).onClick {
            mSelectListener?.photo()
            dismiss()
        }
        mRootView.findViewById<TextView>(R.id.cancel).onClick {
            dismiss()
        }
    }
}
