/*
 * Shows a small options dialog for a group, placed at the top end corner of the window. Each of
 * its four entries forwards its click to the matching method of CreateGroupMoreDialogCallBack and
 * then closes the dialog, so the caller does the actual work. The review entry and its divider
 * line are shown only when isReview is true.
 */
package com.belnevo.lm.ui.team_.group

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onClick

class CreateGroupMoreDialog(private val isReview: Boolean = false, private val callBack: CreateGroupMoreDialogCallBack? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {
    override fun getLayout(): Int {
        return R.layout.create_group_more_dialog
    }

    override fun initEventAndData() {
        // Both branches set visibility explicitly, so whether the review entry shows depends only
        // on isReview and not on the layout's default.
        if (isReview) {
            mRootView.findViewById<View>(R.id.mReviewTV).visibility = View.VISIBLE
            mRootView.findViewById<View>(R.id.line).visibility = View.VISIBLE
        } else {
            mRootView.findViewById<View>(R.id.mReviewTV).visibility = View.GONE
            mRootView.findViewById<View>(R.id.line).visibility = View.GONE
        }

        // With a null callBack, every entry just dismisses the dialog.
        mRootView.findViewById<View>(R.id.mReviewTV).onClick {
            callBack?.review()
            dismiss()
        }

        mRootView.findViewById<View>(R.id.mGroupIDTV).onClick {
            callBack?.groupid()
            dismiss()
        }

        mRootView.findViewById<View>(R.id.mGroupCodeTV).onClick {
            callBack?.groupcode()
            dismiss()
        }

        mRootView.findViewById<View>(R.id.mDeleteGroupTV).onClick {
            callBack?.deleteGroup()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        // With TOP or END gravity, y pushes the dialog down from the top edge, and the dialog sits
        // against the end side: the right side in left-to-right layouts.
        layoutParams.width = CommonUtils.dip2px(context, 102f)
        layoutParams.y = CommonUtils.dip2px(context, 40f)
        window.setGravity(Gravity.TOP or Gravity.END)

        window.attributes = layoutParams
    }


    /**
     * Each method matches one entry. review can only be reached when isReview was true.
     */
    interface CreateGroupMoreDialogCallBack {
        fun review()

        fun groupid()

        fun groupcode()

        fun deleteGroup()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.conversation_set_dialog)
    }
}
