/*
 * Shows POI search results as a name line and an address line, each built from the POI's title,
 * province, district and snippet. When the keyword set through updateKeyWord is not empty, its
 * first occurrence in each line is coloured orange with a SpannableString. Otherwise both lines
 * are plain text. The keyword is read only while binding, so visible rows update only when they
 * are rebound.
 */
package com.belnevo.lm.ui.map

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R

class SelectAddressAdapter(data: List<PoiItem>?) : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.search_address_item, data) {

    private var mKeyWord: String = ""


    override fun convert(helper: BaseViewHolder, tip: PoiItem) {

        // For example, title "Park", provinceName "A" and adName "B" give "Park（AB）", with
        // full-width parentheses.
        val searchName = tip.title + "（" + tip.provinceName + tip.adName + "）"
        val searchAddress = tip.provinceName + tip.adName + tip.snippet

        if (mKeyWord.isNotEmpty()) {
            if (searchName.contains(mKeyWord)) {
                // indexOf from 0 finds only the first match, so later repeats stay uncoloured.
                // contains has already ensured that start is not -1.
                val start = searchName.indexOf(mKeyWord, 0)
                //变色处理
                val lightColor = SpannableString(searchName)
                // For example, a two-character keyword at index 3 colours characters 3 and 4.
                // EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at its
                // edges.
                lightColor.setSpan(ForegroundColorSpan(Color.parseColor("#FBAB31")), start,
                        start + mKeyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.mSearchNameTv, lightColor)
            } else {
                helper.setText(R.id.mSearchNameTv, searchName)
            }


            // The address is checked on its own, so the keyword may highlight one line, both lines
            // or neither.
            if (searchAddress.contains(mKeyWord)) {
                val start = searchAddress.indexOf(mKeyWord, 0)
                //变色处理
                val lightColor = SpannableString(searchAddress)
                lightColor.setSpan(ForegroundColorSpan(Color.parseColor("#FBAB31")), start,
                        start + mKeyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.setText(R.id.mSearchAddressTv, lightColor)
            } else {
                helper.setText(R.id.mSearchAddressTv, searchAddress)
            }
        } else {
            helper.setText(R.id.mSearchNameTv, searchName)
            helper.setText(R.id.mSearchAddressTv, searchAddress)
        }


    }


    /**
     * The text is stored as given, and an empty string turns highlighting off.
     */
    fun updateKeyWord(newText: String) {
        mKeyWord = newText
    }
}
