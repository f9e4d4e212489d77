package com.belnevo.lm.ui.mine.note

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.data.model.project.RecordSalaryBean

/**
 * The wage-standard fields (layout include_salary_standard) of SalaryUpdateBottomDialog and
 * GroupSalarySetFragment: standard hours and pay of a day, and how overtime is paid. Extra type 1
 * counts overtime in days (extra_standard_hour hours make one, paid extra_amount_hour each);
 * type 2 pays extra_amount_hour per hour.
 */
internal class SalaryStandardForm(root: View) {
    private val mStandardHourET: EditText = root.findViewById(R.id.mStandardHourET)
    private val mStandardAmountET: EditText = root.findViewById(R.id.mStandardAmountET)
    private val mExtraByDayTV: TextView = root.findViewById(R.id.mExtraByDayTV)
    private val mExtraByHourTV: TextView = root.findViewById(R.id.mExtraByHourTV)
    private val mExtraStandardHourView: View = root.findViewById(R.id.mExtraStandardHourView)
    private val mExtraStandardHourET: EditText = root.findViewById(R.id.mExtraStandardHourET)
    private val mExtraAmountET: EditText = root.findViewById(R.id.mExtraAmountET)
    private val mExtraAmountUnitTV: TextView = root.findViewById(R.id.mExtraAmountUnitTV)

    var extraType = 1
        private set

    /** The values of a valid form, in the order RecordSalaryContract.recordSalary takes them. */
    class Values(val standardHour: String, val standardAmount: String, val extraType: Int,
                 val extraAmountHour: String, val extraStandardHour: String)

    init {
        mExtraByDayTV.setOnClickListener { setExtraType(1) }
        mExtraByHourTV.setOnClickListener { setExtraType(2) }
        setExtraType(1)
    }

    private fun setExtraType(type: Int) {
        extraType = type
        mExtraByDayTV.isSelected = type == 1
        mExtraByHourTV.isSelected = type == 2
        mExtraStandardHourView.visibility = if (type == 1) View.VISIBLE else View.GONE
        mExtraAmountUnitTV.text = if (type == 1) "元/工" else "元/小时"
    }

    fun fill(bean: RecordSalaryBean?) {
        if (bean == null) return
        mStandardHourET.setText(bean.standard_hour)
        mStandardAmountET.setText(bean.standard_amount)
        setExtraType(if (bean.extra_type == 1) 1 else 2)
        mExtraStandardHourET.setText(bean.extra_standard_hour)
        mExtraAmountET.setText(bean.extra_amount_hour)
    }

    /**
     * The form's values, or null with the reason in onError. Hours and pay must be positive
     * numbers; overtime fields left empty count as 0.
     */
    fun read(onError: (String) -> Unit): Values? {
        val standardHour = mStandardHourET.text.toString().trim()
        val standardAmount = mStandardAmountET.text.toString().trim()
        if ((standardHour.toDoubleOrNull() ?: 0.0) <= 0.0) {
            onError("请输入标准工时")
            return null
        }
        if ((standardAmount.toDoubleOrNull() ?: 0.0) <= 0.0) {
            onError("请输入标准工资")
            return null
        }
        val extraAmount = mExtraAmountET.text.toString().trim().ifEmpty { "0" }
        val extraStandardHour = if (extraType == 1) mExtraStandardHourET.text.toString().trim().ifEmpty { "0" } else "0"
        if (extraAmount.toDoubleOrNull() == null || extraStandardHour.toDoubleOrNull() == null) {
            onError("请输入正确的加班标准")
            return null
        }
        return Values(standardHour, standardAmount, extraType, extraAmount, extraStandardHour)
    }
}
