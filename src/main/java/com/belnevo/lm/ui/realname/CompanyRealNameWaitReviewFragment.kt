/*
 * Shows a waiting-for-review screen that takes no arguments. Its back button and the system back
 * key both pop it off the fragment stack.
 */
package com.belnevo.lm.ui.realname

import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter

class CompanyRealNameWaitReviewFragment : BaseAbstractMVPCompatFragment<CommonPresenter>(),
    CommonContract.View {
    companion object {
        fun newInstance(): CompanyRealNameWaitReviewFragment {
            return CompanyRealNameWaitReviewFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_real_name_wait_review

    }

    override fun initEventAndData() {
        view!!.findViewById<AppCompatTextView>(R.id.tv_back_manager).setOnClickListener {
            pop()
        }

    }

    /**
     * Handles back itself by popping; returning true stops any further default back handling.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

}
