package com.belnevo.lm.ui.widget.pickerView.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener;
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener;
import com.belnevo.lm.ui.widget.pickerView.listener.OnTimeSelectListener;

/** What the builders collect for a picker. */
public class PickerOptions {

    public final Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** The caller's own layout and the listener that wires it; 0 for the default title bar. */
    public int layoutRes;
    public CustomListener customListener;

    public int option1, option2, option3;
    public boolean cyclic1, cyclic2, cyclic3;
    public boolean restoreItem;

    /** Time picker: which of year, month, day, hours, minutes, seconds are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[]{"年", "月", "日", "时", "分", "秒"};
    public boolean centerLabel;

    public String textSubmit = "确定";
    public String textCancel = "取消";
    public String textTitle = "";
    public int textColorSubmit = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    /** Color of the see-through cover outside the panel. */
    public int outSideColor = 0x99000000;
    public int textSizeSubmitCancel = 17;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean alphaGradient;

    /** A tap on the cover outside the panel closes the picker. */
    public boolean cancelable = true;
    /** The cover lets taps through to the screen below. */
    public boolean outSideTouchable;

    public ViewGroup decorView;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
