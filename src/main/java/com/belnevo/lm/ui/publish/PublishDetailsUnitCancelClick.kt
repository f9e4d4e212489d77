/*
 * Closes the publish unit picker without calling returnData, so no selection is delivered.
 */
package com.belnevo.lm.ui.publish

import android.view.View

internal class PublishDetailsUnitCancelClick(private val activity: PublishDetailsActivity) : View.OnClickListener{

    override fun onClick(view: View) {
        activity.mPublishUnitPickerView.dismiss()
    }

}
