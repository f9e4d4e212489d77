/*
 * Builds a new options picker for the work unit on WorkerNoteJobActivity and shows it at once. The
 * picker is stored in the same mPriceUnitPickerView field that the price-unit picker uses. The
 * last picker built is therefore the one that the cancel and confirm handlers act on. Its select
 * listener copies the chosen mUnitList entry into both unit labels and into mUnit.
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
 * 选择单位
 */
private val UnitPickerClick: WorkerNoteJobActivity.(View) -> Unit = { view: View ->
    mPriceUnitPickerView = OptionsPickerBuilder(
        this,
        OnOptionsSelectListener { options1, option2, options3, v ->
            findViewById<TextView>(R.id.mProjectScaleUnit).text =
                mUnitList[options1].name
            // The price label is derived from the same entry as the scale label, so a unit named
            // "米" shows "元/米".
            findViewById<AppCompatTextView>(R.id.mUnitTV).text = "元/${mUnitList[options1].name}"
            // The list position alone decides the stored id.
            mUnit = mUnitList[options1].id.toString()
        })
        .setLayoutRes(
            R.layout.pickerview_amount_range
        ) { v: View ->
            (v.findViewById<View>(R.id.mCancelTv) as TextView).setOnClickListener(
                View.OnClickListener {
                    // Cancel leaves mUnit and both labels as they were, because it dismisses
                    // without calling returnData.
                    mPriceUnitPickerView.dismiss()
                })
            (v.findViewById<View>(R.id.mSureTv) as TextView).setOnClickListener(
                View.OnClickListener {
                    // On confirm, returnData is called before dismiss, while the picker is still
                    // built and shown.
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

    mPriceUnitPickerView.setPicker(mUnitList as MutableList<String>);//条件选择器
    mPriceUnitPickerView.show()
}
