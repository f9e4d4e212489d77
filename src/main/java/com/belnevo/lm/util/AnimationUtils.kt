/*
 * Loads entry and exit animations whose resources PickerViewAnimateUtil picks from the same
 * constant 80. getInAnimation passes true and getOutAnimation passes false.
 */
package com.belnevo.lm.util

import android.content.Context
import android.view.animation.Animation

import com.belnevo.lm.ui.widget.pickerView.utils.PickerViewAnimateUtil

object AnimationUtils {

    /**
     * 获取 进入动画
     */
    fun getInAnimation(context: Context?): Animation {
        // The platform class is fully qualified because this object is also named AnimationUtils.
        val animation = android.view.animation.AnimationUtils.loadAnimation(context,
                PickerViewAnimateUtil.getAnimationResource(80, true))
        return animation
    }

    /**
     * 获取 退出动画
     */
    fun getOutAnimation(context: Context?): Animation {
        val animation = android.view.animation.AnimationUtils.loadAnimation(context,
                PickerViewAnimateUtil.getAnimationResource(80, false))
        return animation
    }
}
