/*
 * Builds and shows a fresh options picker over mUnitList on every click. On confirm it writes the
 * chosen unit name into both unit labels and the unit id into mUnit. The picker is kept in
 * mPriceUnitPickerView before the custom layout's buttons run. This lets the cancel and confirm
 * handlers reach the same instance to dismiss it or return its data.
 */
package com.belnevo.lm.ui.mine.note.group

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

/**
 * Description : 单位点击
 */
fun GroupLeaderNoteJobActivity.priceUnitClick(view: View?) {
    // Only options1 is used, as an index into mUnitList, because the picker has a single column.
    mPriceUnitPickerView = OptionsPickerBuilder(this, OnOptionsSelectListener{
        options1, options2, options3, v ->
        val mProjectScaleUnit = findViewById<TextView>(R.id.mProjectScaleUnit)
        val mUnitTV = findViewById<AppCompatTextView>(R.id.mUnitTV)
        mProjectScaleUnit.text = mUnitList[options1].name
        // A unit named "天" shows as "元/天", the price per unit.
        mUnitTV.text = "元" + "/" + mUnitList[options1].name
        // The id, not the name, is what mUnit keeps.
        mUnit = mUnitList[options1].id.toString()
    } ).setLayoutRes(R.layout.pickerview_amount_range,
        object : CustomListener {
            override fun customLayout(view: View) {
                val mTvCancel = view.findViewById<TextView>(R.id.mTvCancel)
                mTvCancel.setOnClickListener { view -> mPriceUnitPickerView.dismiss() }
                val mTvSure = view.findViewById<TextView>(R.id.mSureTv)
                mTvSure.setOnClickListener { view ->
                    mPriceUnitPickerView.returnData()
                    mPriceUnitPickerView.dismiss()
                }
                val mPickViewTitleTv = view.findViewById<TextView>(R.id.mPickViewTitleTv)
                // The shared range layout gets its title set here, so the same layout can serve
                // other pickers.
                mPickViewTitleTv.text = getString(R.string.select_unit)
            }
        }).isRestoreItem(true)
        .setBackgroundId(Color.parseColor("#991C1C1C"))
        .build()
    mPriceUnitPickerView.setPicker(mUnitList as MutableList<String>)
    mPriceUnitPickerView.show()
}
