/*
 * Clickable text span that draws its text mid grey with no underline, and does nothing when
 * tapped.
 */
package com.belnevo.lm.ui.login;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class AttentionClickSpan extends ClickableSpan {

    /**
     * Super is not called, so ClickableSpan's own link colour and underline are never applied.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        //设置文字颜色
        ds.setColor(Color.parseColor("#555555"));
        // 去掉下划线
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {

    }
}
