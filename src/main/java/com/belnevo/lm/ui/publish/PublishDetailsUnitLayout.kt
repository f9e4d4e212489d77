/*
 * Sets up the publish unit picker's custom layout. Cancel only dismisses it, while confirm returns
 * the selection first and then dismisses it.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener

internal class PublishDetailsUnitLayout(private val activity: PublishDetailsActivity) : CustomListener {

    override fun customLayout(view: View) {
        val cancel: TextView = view.findViewById(R.id.mCancelTv)
        cancel.setOnClickListener(PublishDetailsUnitCancelClick(activity))
        //确定
        val submit: TextView = view.findViewById(R.id.mSureTv)
        submit.setOnClickListener(PublishDetailsUnitSureClick(activity))
        // The title is set in code here, so the picker heading reads "choose publishing unit".
        val tvTitle = view.findViewById<TextView>(R.id.mPickViewTitleTv)
        tvTitle.text = "选择发布单位"
    }
}
