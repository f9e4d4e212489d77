/*
 * Second guide page shown in the guide pager: it inflates fragment_guide_2 and binds no listeners.
 */
package com.belnevo.lm.ui.login

import android.os.Bundle

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractCompatFragment

/**
 * @file GuideTwoFragment.kt
 * @brief: 滑动页面2
 */
class GuideTwoFragment : BaseAbstractCompatFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_2
    }

    override fun initEventAndData() {
    }

    companion object {
        /**
         * Factory used by the guide pager; it attaches an empty arguments Bundle, so arguments is
         * non-null after construction.
         */
        fun newInstance(): GuideTwoFragment {
            val fragment = GuideTwoFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
