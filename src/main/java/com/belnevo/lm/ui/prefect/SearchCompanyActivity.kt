/*
 * Shows the company search screen. A text watcher on the company name field updates a counter, out
 * of 64, on every edit. The result list is given a vertical LinearLayoutManager using the base
 * class's mActivity as context, and the back icon finishes the screen.
 */
package com.belnevo.lm.ui.prefect

import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.present.PostPresenter

import kotlinx.android.synthetic.main.activity_search_company.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SearchCompanyActivity : BaseAbstractMVPCompatActivity<PostPresenter>()  {
    override fun initToolbar() {
        back_icon.onClick { finish() }
    }

    override fun initEventAndData() {

        //企业名输入搜索
        ed_input_company.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The count is taken after trimming, so leading and trailing spaces are not
                // counted. For example, "  abc " shows 3/64.
                val searchTitle = p0.toString().trim()
                // A blank or emptied field shows a count of zero.
                tv_input_number.text = "0/64"
                if (searchTitle.isNotEmpty()) {
                    val length: Int = searchTitle.length
                    tv_input_number.text = "" + length + "/64"

                }
            }
            override fun afterTextChanged(p0: Editable?) {}
        })

        rcy_company.layoutManager =LinearLayoutManager(mActivity)

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_search_company
    }


}
