/*
 * Binds each HourData to a select_hour_item row. The label is the time followed by "小时", so 8
 * shows as "8小时", and the TextView's selected state follows the select flag.
 */
package com.belnevo.lm.ui.mine.note

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.project.HourData

class SelectHourListAdapter(data: MutableList<HourData>?) :
    BaseQuickAdapter<HourData, BaseViewHolder>(R.layout.select_hour_item, data) {

    override fun convert(helper: BaseViewHolder, time: HourData) {
        helper.setText(R.id.mHourTV, time.time.toString() + "小时")
        helper.getView<TextView>(R.id.mHourTV).isSelected = time.select
    }
}
