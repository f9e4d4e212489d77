/*
 * Shows the current phone number, taken from the "param1" argument and formatted by
 * OtherUtils.getPhoneNumFormat. A tap on the change text starts NewPhoneFragment with that same
 * unformatted number. Both the back icon and the back key finish the host activity instead of
 * popping this fragment.
 */
package com.belnevo.lm.ui.setting.view

import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.OtherUtils

/**
 * 换绑手机界面
 */
class ChangPhoneFragment : BaseAbstractMVPCompatFragment<CommonPresenter>(), CommonContract.View {
    override fun initEventAndData() {
        view!!.findViewById<AppCompatTextView>(R.id.include_tv_name).text = resources.getString(R.string.changephone)
        view!!.findViewById<AppCompatImageView>(R.id.include_iv_back).setOnClickListener { activity?.finish() }
        // Expects the "param1" argument that newInstance sets; without it, the !! on the next line
        // throws.
        val phone = arguments!!.getString("param1")
        view!!.findViewById<AppCompatTextView>(R.id.tv_phone).text = OtherUtils.getPhoneNumFormat(phone!!)
        view!!.findViewById<AppCompatTextView>(R.id.tv_change_phone).setOnClickListener {
            phone?.let { it1 ->
                start(
                    NewPhoneFragment.newInstance(it1))
            }
        }
    }

    //监听返回键
    override fun onBackPressedSupport(): Boolean {
        activity?.finish()
        // Returning true marks the back press as handled, so no other back handling runs.
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_change_phone
    }

    companion object{
        fun newInstance(phone: String)=
            ChangPhoneFragment().apply {
                arguments=Bundle().apply {
                    // Uses the same key that initEventAndData reads back.
                    putString("param1", phone)
                }
            }
    }
}
