package com.belnevo.lm.ui.widget.pickerView.listener;

import android.view.View;

/** Given the caller's own picker layout once it is inflated, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
