/*
 * Shows a dialog over a FindJobDetailActivity with three choices, and reports the pick through
 * CallBack. Tapping info1, info2 or info3 selects that view, clears the other two and stores 1, 2
 * or 3 in mSelectID. Commit shows a toast through the activity while nothing is chosen; otherwise
 * it passes the ID to onSelect and dismisses. The cancel button calls onCancel and dismisses.
 */
package com.belnevo.lm.ui.find

import android.app.Dialog
import android.os.Bundle

import com.belnevo.lm.R

import kotlinx.android.synthetic.main.dialog_comment_job.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class CommentJobInfoDialog(private val mFindJobDetailActivity: FindJobDetailActivity,
                                  private val callBack: CallBack) : Dialog(mFindJobDetailActivity) {
    /**
     * onSelect receives 1, 2 or 3, matching info1 to info3. onCancel fires only from the cancel
     * button, not from a back-press cancel.
     */
    interface CallBack {
        fun onSelect(mSelectID: Int)

        fun onCancel()
    }

    /**
     * 0 means nothing has been picked yet, so commit stays blocked until one of the three choices
     * sets this.
     */
    private var mSelectID: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment_job)
        info1.setOnClickListener {
            info1.isSelected = true
            info2.isSelected = false
            info3.isSelected = false
            mSelectID = 1
        }
        info2.setOnClickListener {
            info1.isSelected = false
            info2.isSelected = true
            info3.isSelected = false
            mSelectID = 2
        }
        info3.setOnClickListener {
            info1.isSelected = false
            info2.isSelected = false
            info3.isSelected = true
            mSelectID = 3
        }
        mCommitTv.setOnClickListener {
            if (mSelectID == 0) {
                mFindJobDetailActivity.showToast("请选择类型后提交")
                return@setOnClickListener
            }
            callBack.onSelect(mSelectID)
            dismiss()
        }
        tv_cancle.onClick {
            callBack.onCancel()
            dismiss()
        }
        setCanceledOnTouchOutside(false)
    }

}
