package com.belnevo.lm.ui.widget.pickerView.listener;

import android.view.View;

/** Gets the chosen index of each column (0 for a column that isn't shown) and the view tapped. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
