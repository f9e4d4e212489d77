/*
 * Takes the area picked in SelectAddressBottomFragment and shows its name. It saves the code on
 * the activity and rechecks the next button.
 */
package com.belnevo.lm.ui.event

import android.widget.TextView

import com.belnevo.lm.R
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.ui.map.SelectAddressBottomFragment

class ProjectAreaSelectListener(private val activity: PublishAndUpdateProjectActivity) : SelectAddressBottomFragment.AddressSelectListener {
    override fun onSelectAddress(mAreaBean: AreaBean) {
        val projectName = activity.findViewById<TextView>(R.id.mAreaTv)
        // A null name shows as blank text.
        projectName.text = mAreaBean.name ?:""
        activity.mAreaCode = mAreaBean.code.toString()
        activity.updateNextBtnState()
    }
}
