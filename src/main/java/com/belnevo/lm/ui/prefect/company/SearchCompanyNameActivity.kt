/*
 * Sends the company-name search text to the presenter on every change of the input field and shows
 * the first returned company's name as a toast.
 */
package com.belnevo.lm.ui.prefect.company

import android.text.Editable
import android.text.TextWatcher
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.SearchCompanyContract
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.present.SearchCompanyPresenter
import kotlinx.android.synthetic.main.activity_search_company.*

class SearchCompanyNameActivity : BaseAbstractMVPCompatActivity<SearchCompanyPresenter>(), SearchCompanyContract.view {


    override fun getLayoutId(): Int {
        return R.layout.activity_search_company
    }

    override fun initToolbar() {}

    override fun initEventAndData() {

        ed_input_company.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Fires on each keystroke, so every change issues its own request; an empty field
            // sends nothing, and the sent text is trimmed of surrounding spaces.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val e = s!!.length
                val send = s.toString().trim()
                if (e == 0) {
                    return
                }
                mPresenter.getSearchCompanyList(send)
            }

        })

    }

    // An empty result list shows nothing; otherwise only the first entry's name is shown.
    override fun showGetSearchListCompany(list: List<CompanyColumnBean>) {
        if (list.isNotEmpty()) {
            showToast(list[0].company_name)
        }
    }

}
