/*
 * Shows one of two category lists in the shared ChooseTypeLists and returns what the user picks.
 * It reads the selection mode and preselected ids from the intent, builds the lists and shows the
 * confirm button only in multi mode. It then asks the presenter for one list, chosen by the
 * choose_type extra. Both presenter answers feed the same setData.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ChooseProjectTypeContact
import com.belnevo.lm.data.model.ChooseTypeBean
import com.belnevo.lm.present.ChooseProjectTypePresenter
import kotlinx.android.synthetic.main.activity_choose_type.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 选择类别. "choose_type" 0 lists the engineering categories (工程类别), 1 the project classes
 * (项目分类). Extras and result as in ChooseWorkTypeActivity; the result is put under both
 * "select_work_type" and "select_project_type".
 */
class ChooseTypeActivity : BaseAbstractMVPCompatActivity<ChooseProjectTypePresenter>(), ChooseProjectTypeContact.View {

    private lateinit var mLists: ChooseTypeLists

    override fun getLayoutId(): Int = R.layout.activity_choose_type

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun initEventAndData() {
        val isMoreSelect = intent.getBooleanExtra("is_more_select", false)
        // This must be built before either presenter call, because both show callbacks use the
        // lateinit mLists.
        mLists = ChooseTypeLists(this, mGroupRv, mTypeRv, isMoreSelect,
            intent.getStringArrayListExtra("param1") ?: arrayListOf())
        mConfirmTv.visibility = if (isMoreSelect) View.VISIBLE else View.GONE
        mConfirmTv.onClick { mLists.finish() }
        // Any value other than 1, a missing extra included, leads to the engineering list.
        if (intent.getIntExtra("choose_type", 0) == 1) {
            mTitleTv.text = "项目分类"
            mPresenter.getProjectClassification()
        } else {
            mTitleTv.text = "工程类别"
            mPresenter.getEngineering()
        }
    }

    override fun showEngineering(list: ArrayList<ChooseTypeBean>) {
        mLists.setData(list)
    }

    override fun showProjectClassification(list: ArrayList<ChooseTypeBean>) {
        mLists.setData(list)
    }
}
