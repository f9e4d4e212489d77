/*
 * First guide page: it shows the fragment_guide_1 layout and sets up no event handling.
 */
package com.belnevo.lm.ui.login

import android.os.Bundle

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractCompatFragment

class GuideOneFragment : BaseAbstractCompatFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_1
    }

    override fun initEventAndData() {
    }

    companion object {
        /**
         * Returns a new instance with an empty arguments Bundle attached, so arguments is never
         * null.
         */
        fun newInstance(): GuideOneFragment {
            val fragment = GuideOneFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
