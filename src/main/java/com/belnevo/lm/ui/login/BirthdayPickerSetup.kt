/*
 * Builds the birthday picker, stores it on the activity, fills its year and month columns and
 * shows it.
 */
package com.belnevo.lm.ui.login

import android.graphics.Color
import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder

/**
 * 出生年月选择器构建与显示（帮助类，组装选择器并展示）。
 *
 * 封装 [com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder] 的完整配置与显示逻辑，
 * 接收 [CompleteInfoActivity] 作为上下文，从中读取 mTimeYear/mTimeMonth 数据列表。
 *
 * @property activity 宿主 Activity，用于读写状态与 UI 更新。
 */
class BirthdayPickerSetup(val activity: CompleteInfoActivity) {

    /** 构建并展示出生年月滚轮选择弹窗。 */
    fun show() {
        // Stored on the activity first because the layout's click handlers read that field;
        // restore is off here, unlike the other three pickers.
        activity.mTimePickerView = OptionsPickerBuilder(activity, BirthdaySelectListener(this)).setLayoutRes(
            R.layout.pickerview_amount_range, BirthdayCustomListener(this)
        ).isRestoreItem(false).setOutSideCancelable(true).setBackgroundId(Color.parseColor("#991C1C1C")).build()

        // The null argument leaves no third column.
        activity.mTimePickerView.setNPicker(activity.mTimeYear, activity.mTimeMonth, null)

        activity.mTimePickerView.show()
    }
}
