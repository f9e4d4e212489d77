/*
 * Last guide page: its down button opens LoginActivity and finishes the hosting activity, so
 * pressing back does not return to the guide.
 */
package com.belnevo.lm.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractCompatFragment

class GuideFourFragment : BaseAbstractCompatFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_4
    }

    companion object {
        fun newInstance(): GuideFourFragment {
            val fragment = GuideFourFragment()
            // The arguments Bundle is empty; it only makes arguments non-null.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initEventAndData() {
        // view!! needs the fragment's view to exist when initEventAndData runs; otherwise it
        // throws NullPointerException.
        view!!.findViewById<ImageButton>(R.id.mBtnDown)
                .setOnClickListener {
                    startActivity(Intent(_mActivity, LoginActivity::class.java))
                    _mActivity.finish()
                }
    }
}
