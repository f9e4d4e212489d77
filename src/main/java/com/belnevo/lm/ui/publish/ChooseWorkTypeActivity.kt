/*
 * Shows the work types in the shared ChooseTypeLists and returns the pick. The lists are built
 * from the intent's mode and preselected ids before getWorkType is asked, and showWorkType hands
 * the answer to setData. The confirm button, which finishes with the current selection, appears
 * only in multi mode.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ChooseWorkTypeContact
import com.belnevo.lm.data.model.ChooseTypeBean
import com.belnevo.lm.present.ChooseWorkTypePresenter
import kotlinx.android.synthetic.main.activity_choose_type.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 选择工种. Extras: "is_more_select" (multi selection, default false) and "param1" (the ids to
 * show selected). The result carries the chosen work types as ProjectType under
 * "select_work_type".
 */
class ChooseWorkTypeActivity : BaseAbstractMVPCompatActivity<ChooseWorkTypePresenter>(), ChooseWorkTypeContact.View {

    private lateinit var mLists: ChooseTypeLists

    override fun getLayoutId(): Int = R.layout.activity_choose_type

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
        mTitleTv.text = "选择工种"
    }

    override fun initEventAndData() {
        val isMoreSelect = intent.getBooleanExtra("is_more_select", false)
        mLists = ChooseTypeLists(this, mGroupRv, mTypeRv, isMoreSelect,
            intent.getStringArrayListExtra("param1") ?: arrayListOf())
        mConfirmTv.visibility = if (isMoreSelect) View.VISIBLE else View.GONE
        // In single mode a tap on a type already finishes the screen, which is why the button is
        // hidden there.
        mConfirmTv.onClick { mLists.finish() }
        mPresenter.getWorkType()
    }

    override fun showWorkType(list: ArrayList<ChooseTypeBean>) {
        mLists.setData(list)
    }
}
