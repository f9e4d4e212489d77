package com.belnevo.lm.ui.widget.pickerView.listener;

import android.view.View;

import java.util.Date;

/** Gets the chosen date and the view tapped. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
