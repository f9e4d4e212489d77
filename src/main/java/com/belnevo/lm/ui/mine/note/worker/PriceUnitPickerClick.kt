/*
 * Builds and shows a single-column options picker for the price unit on WorkerNoteJobActivity. The
 * picker uses a custom layout with cancel, confirm and title views. The select listener turns the
 * chosen row into the scale-unit label, the "元/unit" price label and the mUnit id. The picker is
 * stored in mPriceUnitPickerView, which the button handlers read when they fire, so a fresh picker
 * replaces the old one on every click.
 */
package com.belnevo.lm.ui.mine.note.worker

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener

/**
 * 选择价格的单位
 */
private val PriceUnitPickerClick: WorkerNoteJobActivity.(View) -> Unit = { view: View ->
    mPriceUnitPickerView = OptionsPickerBuilder(
        this,
        OnOptionsSelectListener { options1, option2, options3, v ->
            findViewById<TextView>(R.id.mProjectScaleUnit).text =
                mUnitList[options1].name
            // options1 is read as an index into mUnitList: it gives both the displayed name and,
            // on the next line, the id.
            findViewById<AppCompatTextView>(R.id.mUnitTV).text = "元/${mUnitList[options1].name}"
            // The id is kept as a string, so mUnit holds a value such as "2" rather than the
            // display name.
            mUnit = mUnitList[options1].id.toString()
        })
        .setLayoutRes(
            R.layout.pickerview_amount_range
        ) { v: View ->
            (v.findViewById<View>(R.id.mCancelTv) as TextView).setOnClickListener(
                View.OnClickListener {
                    // Cancel only dismisses and never calls returnData.
                    mPriceUnitPickerView.dismiss()
                })
            (v.findViewById<View>(R.id.mSureTv) as TextView).setOnClickListener(
                View.OnClickListener {
                    // Confirm calls returnData first and dismisses second.
                    mPriceUnitPickerView.returnData()
                    mPriceUnitPickerView.dismiss()
                })
            (v.findViewById<View>(R.id.mPickViewTitleTv) as TextView).text =
                getString(
                    R.string.select_unit
                )
        }
        .isRestoreItem(true)
        .setBackgroundId(Color.parseColor("#991C1C1C"))
        .build()

    mPriceUnitPickerView.setPicker(mPriceUnitList as MutableList<String>);//条件选择器
    mPriceUnitPickerView.show()
}
