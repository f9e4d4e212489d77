/*
 * Shows a tip dialog with a title, a message and up to two buttons. Builder gathers the texts,
 * colors, listeners and cancel flag, and create() copies them onto the public fields of a new
 * TipDialog. initEventAndData then reads those fields into the views of dialog_tip_layout, so the
 * fields have to be set before the view is built. A button whose listener is null is hidden. The
 * listener receives the dialog itself, so it can dismiss it.
 */
package com.belnevo.lm.ui.widget.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belnevo.lm.base.fragment.AbstractSimpleDialogFragment
import io.rong.imkit.R

/**
 * Builder creates the instances, so every field below is set by create() before the dialog is
 * shown; the system's no-argument rebuild closes at once.
 */
class TipDialog : AbstractSimpleDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
    }
    /**
     * A null listener hides the matching button in initEventAndData.
     */
    var dialogLeftClickListener: ((TipDialog) -> Unit)? = null
    var dialogRightClickListener: ((TipDialog) -> Unit)? = null
    var title: String = ""
    var content: String = ""
    /**
     * -1 leaves the layout's own color on the button; any other value is applied.
     */
    var leftTextColor: Int = -1
    var rightTextColor: Int = -1
    /**
     * These defaults only survive when the fields are set by hand, because create() always
     * overwrites them with the Builder's values.
     */
    var leftText: String = "取消"
    var rightText: String = "确定"

    override fun getLayout(): Int {
        return com.belnevo.lm.R.layout.dialog_tip_layout
    }

    override fun initEventAndData() {
        val titleTv: TextView = mRootView.findViewById(R.id.tv_title)
        val contentTv: TextView = mRootView.findViewById(R.id.tv_content)
        val rightTv: TextView = mRootView.findViewById(com.belnevo.lm.R.id.tv_right)
        val leftTv: TextView = mRootView.findViewById(com.belnevo.lm.R.id.tv_left)
        if (dialogRightClickListener == null) rightTv.visibility = View.GONE
        if (dialogLeftClickListener == null) leftTv.visibility = View.GONE
        // The handler only calls the listener; nothing here dismisses the dialog, so the listener
        // must do that if needed.
        leftTv.setOnClickListener {
            dialogLeftClickListener?.invoke(this)
        }
        rightTv.setOnClickListener {
            dialogRightClickListener?.invoke(this)
        }
        if (leftTextColor != -1) {
            leftTv.setTextColor(leftTextColor)
        }
        if (rightTextColor != -1) {
            rightTv.setTextColor(rightTextColor)
        }
        leftTv.text = leftText
        rightTv.text = rightText
        titleTv.text = title
        contentTv.text = content
    }

    class Builder(
        private val title: String,
        private val content: String
    ) {
        private var leftTextColor: Int = -1
        private var rightTextColor: Int = -1
        /**
         * Empty by default. If setLeftButton or setRightButton is never called, the text stays
         * empty, but the listener stays null too, so that button is hidden.
         */
        private var leftText: String = ""
        private var rightText: String = ""
        private var dialogLeftClickListener: ((TipDialog) -> Unit)? = null
        private var dialogRightClickListener: ((TipDialog) -> Unit)? = null
        /**
         * Copied to isCancelable, which decides whether a back press or a touch outside may close
         * the dialog.
         */
        private var canCancel: Boolean = true

        fun setLeftButton(text: String, onClickListener: ((TipDialog) -> Unit)): Builder {
            leftText = text
            dialogLeftClickListener = onClickListener
            return this
        }

        fun setRightButton(text: String, onClickListener: ((TipDialog) -> Unit)): Builder {
            rightText = text
            dialogRightClickListener = onClickListener
            return this
        }

        fun setLeftTextColor(color: Int): Builder {
            leftTextColor = color
            return this
        }

        fun setRightTextColor(color: Int): Builder {
            rightTextColor = color
            return this
        }

        fun canCancel(canCancel: Boolean): Builder {
            this.canCancel = canCancel
            return this
        }

        /**
         * Each call returns a new dialog, so one Builder can produce several dialogs with the same
         * settings.
         */
        fun create(): TipDialog {
            val dialog = TipDialog()
            dialog.isCancelable = canCancel
            dialog.content = content
            dialog.title = title
            dialog.leftTextColor = leftTextColor
            dialog.rightTextColor = rightTextColor
            dialog.leftText = leftText
            dialog.rightText = rightText
            dialog.dialogRightClickListener = dialogRightClickListener
            dialog.dialogLeftClickListener = dialogLeftClickListener
            return dialog
        }
    }
}
