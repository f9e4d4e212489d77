package com.belnevo.lm.ui.widget.wheelview.interfaces;

/** An item of a picker column that gives its own text. */
public interface IPickerViewData {
    String getPickerViewText();
}
