/*
 * Shows the sort choices as a dialog pinned to the top of the screen. onCreate sets its style,
 * onStart sizes and places its window, and initEventAndData wires the four sort rows.
 */
package com.belnevo.lm.ui.find.filter

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import org.jetbrains.anko.sdk27.coroutines.onClick

class FindSortDialog(private val callBack: SortCallBack? = null) : BaseDialogFragment<CommonPresenter>(), CommonContract.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle only takes effect before the dialog is built, which DialogFragment does after
        // onCreate, so it must be called here.
        setStyle(STYLE_NO_TITLE, R.style.sortDialog)
    }

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog has started, so it is set here to full screen width,
        // the height of its content, and the top edge.
        dialog!!.window!!.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.TOP
            attributes = params
        }
    }

    override fun initEventAndData() {
        // All four rows behave alike: a tap only closes the dialog.
        mRootView.findViewById<View>(R.id.mDistanceItem).onClick {
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mNewPublishItem).onClick {
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mSalarySortItem).onClick {
            dismiss()
        }
        mRootView.findViewById<View>(R.id.mDefaultSortItem).onClick {
            dismiss()
        }
    }

    override fun getLayout(): Int {
        return R.layout.find_sort_dialog
    }
}
