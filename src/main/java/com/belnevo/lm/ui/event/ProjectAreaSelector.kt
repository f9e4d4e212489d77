package com.belnevo.lm.ui.event

import com.belnevo.lm.ui.map.SelectAddressBottomFragment

/**
 * 功能：选择发布项目区域地址
 */
class ProjectAreaSelector(private val activity: PublishAndUpdateProjectActivity) {

    fun showAddressSelector() {
        // A new fragment is built on every call; the tag only names it in the fragment manager.
        val mSelectAddressBottomFragment = SelectAddressBottomFragment(ProjectAreaSelectListener(activity))
        mSelectAddressBottomFragment.show(activity.supportFragmentManager, "mSelectAddressBottomFragment")
    }

}
