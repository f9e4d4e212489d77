/*
 * Binds each AreaBean to a pick_city_item row, showing its name and copying its isSelect flag onto
 * the label's selected state.
 */
package com.belnevo.lm.ui.map

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.AreaBean

class PickCityAdapter(data: List<AreaBean>?) : BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.pick_city_item, data) {

    override fun convert(helper: BaseViewHolder, area: AreaBean) {
        helper.setText(R.id.mCityTv, area.name)

        val mCityTV = helper.getView<TextView>(R.id.mCityTv)

        // This is set on every bind, so a recycled row never keeps the previous item's highlight.
        mCityTV.isSelected = area.isSelect
    }

}
