/*
 * Shows a company real-name result screen with the company name passed in, and lets the user go
 * back or start a new company submission. newInstance stores the name and id in the arguments
 * bundle under "param1" and "param2", and initEventAndData reads them back once the view exists.
 * The fragment therefore has to be created through newInstance for both values to be present.
 */
package com.belnevo.lm.ui.realname

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter

class CompanyRealNameFailFragment : BaseAbstractMVPCompatFragment<CommonPresenter>(),
    CommonContract.View {
    companion object {
        fun newInstance(name: String, id: String): CompanyRealNameFailFragment {
            val args = Bundle()
            args.putString("param1", name)
            args.putString("param2", id)
            val fragment = CompanyRealNameFailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_real_name_fail

    }

    override fun initEventAndData() {
        val companyName = arguments?.getString("param1")
        val userCertId = arguments?.getString("param2")
        // Going back just pops this fragment and returns to whatever screen started it.
        view!!.findViewById<AppCompatTextView>(R.id.tv_back_real_name).setOnClickListener {
            pop()
        }
        view!!.findViewById<AppCompatTextView>(R.id.tv_review_agin).setOnClickListener {
            // The id is unwrapped only when the button is tapped, so "param2" must have been
            // supplied. The new submission screen is pushed on top of this one.
            start(CompanyAddRealNameFragment.newInstance(userCertId!!))
        }

        view!!.findViewById<AppCompatTextView>(R.id.tv_company_name).text = companyName
    }

    /**
     * Pops this fragment directly; returning true tells the fragment stack that the back press was
     * handled.
     */
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

}
