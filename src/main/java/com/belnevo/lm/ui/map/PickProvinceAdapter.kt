/*
 * Binds province AreaBeans to rows and marks the selected one with the container's selected state
 * and an orange bold label; other rows get a dark, normal label. A location icon shows on the row
 * at adapter position 1 only after isNeedIcon(true). The flag is read only while binding, so rows
 * already on screen change only when they are rebound.
 */
package com.belnevo.lm.ui.map

import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.AreaBean

class PickProvinceAdapter(data: List<AreaBean>?) : BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.pick_province_item, data) {

    private var isNeedLocationIcon = false

    val proviceData = ArrayList<AreaBean>()

    override fun convert(helper: BaseViewHolder, area: AreaBean) {
        helper.setText(R.id.mProvinceTV, area.name)

        val mProvinceTV = helper.getView<TextView>(R.id.mProvinceTV)

        val mProviceContainer = helper.getView<RelativeLayout>(R.id.mProviceContainer)

        mProviceContainer.isSelected = area.isSelect
        // Both branches set the colour and the bold flag, because a recycled view keeps the paint
        // state left by the last item bound to it.
        if (area.isSelect) {
            mProvinceTV.setTextColor(Color.parseColor("#FBAB31"))
            val tp = mProvinceTV.paint
            tp.isFakeBoldText = true
        } else {
            mProvinceTV.setTextColor(Color.parseColor("#333333"))
            val tp = mProvinceTV.paint
            tp.isFakeBoldText = false
        }

        // The icon is hidden in every other case, so it never lingers on a recycled row.
        if (isNeedLocationIcon && helper.adapterPosition == 1) {
            helper.setVisible(R.id.mLocationIcon, true)
        } else {
            helper.setVisible(R.id.mLocationIcon, false)
        }

    }

    fun isNeedIcon(needLocationIcon: Boolean) {
        isNeedLocationIcon = needLocationIcon
    }

}
