/*
 * Third guide page: it displays the fragment_guide_3 layout and binds no listeners or data.
 */
package com.belnevo.lm.ui.login

import android.os.Bundle

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractCompatFragment

class GuideThreeFragment : BaseAbstractCompatFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_3
    }

    override fun initEventAndData() {
    }

    companion object {
        /**
         * Creates the page with an empty Bundle as arguments, so later reads of arguments find a
         * non-null value.
         */
        fun newInstance(): GuideThreeFragment {
            val fragment = GuideThreeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
