/*
 * Shows a small menu dialog at the top end of the window with review, teamid and remove-team
 * entries. Each tap calls the matching MoreDialogCallBack method and then closes the dialog. The
 * review row and its divider line appear only when isReview is true.
 */
package com.belnevo.lm.ui.team_.team

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import kotlinx.android.synthetic.main.create_team_more_dialog.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class CreateTeamMoreDialog(private val isReview: Boolean = false, private val callBack: MoreDialogCallBack? = null) : BaseDialogFragment<CommonPresenter>(),
    CommonContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NO_TITLE, R.style.conversation_set_dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.run {
            val attributes = attributes
            // The dialog is 102 dp wide. With END|TOP gravity, y counts down from the top edge, so
            // the menu starts 40 dp below it.
            attributes.width = CommonUtils.dip2px(this@CreateTeamMoreDialog.context, 102f)
            attributes.y = CommonUtils.dip2px(this@CreateTeamMoreDialog.context, 40f)
            setGravity(Gravity.END or Gravity.TOP)
            setAttributes(attributes)
        }
    }

    override fun initEventAndData() {
        // GONE is used instead of INVISIBLE so the hidden row and line take no space and the menu
        // gets shorter.
        if (isReview) {
            mRootView.mReviewTV.visibility = View.VISIBLE
            mRootView.line.visibility = View.VISIBLE
        } else {
            mRootView.mReviewTV.visibility = View.GONE
            mRootView.line.visibility = View.GONE
        }
        // This listener is attached even when the row is hidden. A GONE view takes no taps, so
        // review fires only when isReview is true.
        mRootView.mReviewTV.onClick {
            callBack?.review()
            dismiss()
        }
        mRootView.mTeamidTV.onClick {
            callBack?.teamid()
            dismiss()
        }
        mRootView.mRemoveTeamTV.onClick {
            callBack?.removeTeam()
            dismiss()
        }
    }

    override fun getLayout(): Int {
        return R.layout.create_team_more_dialog
    }

    /**
     * The callBack parameter may be null. In that case every entry just closes the dialog.
     */
    interface MoreDialogCallBack {
        fun review()
        fun teamid()
        fun removeTeam()
    }
}
