/*
 * Binds CompanyColumnBean rows to a list item, colours the first occurrence of searchContent
 * inside each company name and forwards row taps to itemClickListener.
 */
package com.belnevo.lm.ui.prefect.company

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.CompanyColumnBean

class SearchListAdapter(data: MutableList<CompanyColumnBean>) : BaseQuickAdapter<CompanyColumnBean, BaseViewHolder>(R.layout.search_company_item_layout, data) {

    /**
     * Must be set before any row is tapped; otherwise the click throws because the lateinit
     * property is still unset.
     */
    lateinit var itemClickListener: ((CompanyColumnBean) -> Unit)

    var searchContent = ""

    override fun convert(helper: BaseViewHolder, item: CompanyColumnBean) {

        Log.i("searchList", item.company_name)

        if (item.company_name.contains(searchContent)){
            var span = SpannableString(item.company_name)
            // Only the first match is coloured: with searchContent "ab" and name "xabab", index is
            // 1 and the span covers 1 to 3. An empty searchContent matches at 0 with a zero-length
            // span, so nothing shows as coloured.
            val index = item.company_name.indexOf(searchContent)
            span.setSpan(ForegroundColorSpan(Color.parseColor("#F5B810")), index, index + searchContent.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            helper.setText(R.id.tv_company_name,span)
        }else{
            helper.setText(R.id.tv_company_name, item.company_name)
        }

        helper.itemView.setOnClickListener {
            itemClickListener.invoke(item)
        }
    }
}
