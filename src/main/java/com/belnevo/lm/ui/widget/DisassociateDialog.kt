/*
 * Reuses the dialog_integral layout and replaces its title, message, button texts, colors and
 * sizes with its own. Cancel only closes. Submit calls submitClickListener and then closes.
 */
package com.belnevo.lm.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle

import com.belnevo.lm.R

import kotlinx.android.synthetic.main.dialog_integral.*

import org.jetbrains.anko.textColor

class DisassociateDialog(context: Context) : Dialog(context) {
    /**
     * lateinit, so it must be assigned before the submit button is tapped. Otherwise invoking it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var submitClickListener: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_integral)
        tv_title.text = "确定要取消关联吗"
        tv_content.text = "解除微信绑定后，将无法使用微信快速登录鲁门并且无法向他人发送微信账号。"
        tv_content.textColor = Color.parseColor("#AAAAAA")
        // textSize values here are in sp, the unit TextView.setTextSize(float) uses.
        tv_content.textSize = 12f
        tv_cancle.textColor = Color.parseColor("#999999")
        tv_cancle.text = "点错了"
        tv_cancle.textSize = 16f
        tv_submit.text = "取消关联"
        tv_submit.textSize = 16f

        tv_cancle.setOnClickListener {
            dismiss()
        }

        tv_submit.setOnClickListener {
            submitClickListener.invoke()
            dismiss()
        }
    }
}
