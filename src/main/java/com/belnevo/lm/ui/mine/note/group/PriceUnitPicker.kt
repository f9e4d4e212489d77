/*
 * Builds a new unit picker for the activity on each call, stores it in mPriceUnitPickerView, fills
 * it with mPriceUnitList and shows it.
 */
package com.belnevo.lm.ui.mine.note.group

import android.graphics.Color

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

/**
 * @Describe:点工加班-选择计量单位
 * */

fun GroupLeaderNoteJobActivity.showPriceUnitPicker() {
    // UnitOptionsSelectListener receives the choice, and PriceUnitLayoutListener wires the
    // buttons.
    mPriceUnitPickerView = OptionsPickerBuilder(this, UnitOptionsSelectListener(this))
            .setLayoutRes(R.layout.pickerview_amount_range, PriceUnitLayoutListener(this))
            .isRestoreItem(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()
    mPriceUnitPickerView.setPicker(mPriceUnitList as MutableList<String>)
    mPriceUnitPickerView.show()
}
