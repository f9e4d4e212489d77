package com.belnevo.lm.ui.mine.note

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.util.CommonUtils

/**
 * 自定义时长: the worker types the hours of a day's work (setWorkHour) or of its overtime
 * (setExtraHour), from 0 to 24 in steps of any size. Confirm hands the hours to hourCallBack.
 */
class CustomerWorkNoteTimeDialog(context: Context) : Dialog(context, R.style.BottomDialog) {

    interface CustomerTimeCallBack {
        fun hourCallBack(hour: Float)
        fun dayCallBack(day: String)
    }

    private var mTitle = "上班时长"
    private var mHour = 0f
    private var mCallBack: CustomerTimeCallBack? = null

    fun setWorkHour(hour: Float): CustomerWorkNoteTimeDialog {
        mTitle = "上班时长"
        mHour = hour
        return this
    }

    fun setExtraHour(hour: Float): CustomerWorkNoteTimeDialog {
        mTitle = "加班时长"
        mHour = hour
        return this
    }

    fun setCustomerTimeCallBack(callBack: CustomerTimeCallBack): CustomerWorkNoteTimeDialog {
        mCallBack = callBack
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_customer_work_note_time)
        window?.let {
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
        }
        findViewById<TextView>(R.id.mHourTitleTV).text = mTitle
        val hourET = findViewById<EditText>(R.id.mHourET)
        // A positive value already chosen is shown for editing; the negative codes of the fixed
        // tabs (whole or half day) are not.
        if (mHour > 0) hourET.setText(if (mHour % 1 == 0f) mHour.toInt().toString() else mHour.toString())
        findViewById<TextView>(R.id.mHourCancelTV).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.mHourConfirmTV).setOnClickListener {
            val hour = hourET.text.toString().toFloatOrNull()
            if (hour == null || hour < 0f || hour > 24f) {
                CommonUtils.showMessage(context, "请输入0到24之间的小时数")
                return@setOnClickListener
            }
            mCallBack?.hourCallBack(hour)
            dismiss()
        }
    }
}
