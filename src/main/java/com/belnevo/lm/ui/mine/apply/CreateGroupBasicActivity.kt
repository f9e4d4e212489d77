/*
 * Runs one form screen that either creates a group or edits an existing one, depending on whether
 * a "group_id" extra is present. The name comes back from EditContentActivity, the work types from
 * ChooseWorkTypeActivity, and the area from SelectAddressBottomFragment. Each of these results
 * updates shared fields and then calls updateNextBtnState. The submit button sends the collected
 * name, work-type ids and area code to the presenter. The presenter then calls back createSuc,
 * updateGroupSuc or updateGroupDetailBean.
 */
package com.belnevo.lm.ui.mine.apply

import android.app.Activity
import android.content.Intent

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ApplyGroupContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.ApplyGroupPresenter
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.team_.group.GroupInfoActivity

import kotlinx.android.synthetic.main.apply_group_basic_info.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 创建班组页面
 */
class CreateGroupBasicActivity: BaseAbstractMVPCompatActivity<ApplyGroupPresenter>(), ApplyGroupContract.View {

    /**
     * Holds the ids, not the display names, of the chosen work types; this is what the presenter
     * receives.
     */
    private var mMoreWorkTypeList = arrayListOf<String>()
    /**
     * Stays empty until an area is picked or loaded, and an empty value keeps the submit button
     * disabled.
     */
    var mAreaCode = ""
    private val REQUEST_CODE_EDIT_NAME = 100

    /**
     * A null or empty value selects create mode; any other value selects edit mode and loads that
     * group first.
     */
    val mGroupID by lazy {
        intent.getStringExtra("group_id")
    }

    override fun getLayoutId(): Int = R.layout.apply_group_basic_info

    override fun deleteGroupSuc(group: Any) {

    }

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun initEventAndData() {
        if (!mGroupID.isNullOrEmpty()) {
            mPresenter.getGroupInfoGroupID(mGroupID)
            mNextStepBtn.text = getString(R.string.finish)
            toolbar_title.text = ""
        } else {
            mNextStepBtn.text = getString(R.string.next_step)
            toolbar_title.text = getString(R.string.create_group)
        }
        // The button starts disabled in both modes; only updateNextBtnState can enable it.
        mNextStepBtn.isEnabled = false
        mWorkTypeTV.onClick {
            //跳转选择工种页面
            startActivityForResult<ChooseWorkTypeActivity>(101, "is_more_select" to true)
        }
        mGroupNameTV.onClick {
            startActivityForResult<EditContentActivity>(REQUEST_CODE_EDIT_NAME,
                    Constants.EDIT_KEY to mGroupNameTV.text.toString(),
                    Constants.EDIT_TITLE to getString(R.string.group_name),
                    Constants.EDIT_HINT to getString(R.string.plz_input_group_name),
                    Constants.EDIT_LIMIT to "15"
            )
        }
        mWorkAddressTV.onClick {
            SelectAddressBottomFragment(object : SelectAddressBottomFragment.AddressSelectListener {
                override fun onSelectAddress(mAreaBean: AreaBean) {
                    //选择之后回调
                    mWorkAddressTV.text = mAreaBean.name
                    mAreaCode = "${mAreaBean.code}"
                    updateNextBtnState()
                }
            }).show(supportFragmentManager, "mSelectAddressBottomFragment")
        }
        //创建
        mNextStepBtn.onClick {
            if (mGroupID.isNullOrEmpty()) {
                mPresenter.createGroup(mGroupNameTV.text.toString(), mMoreWorkTypeList, mAreaCode)
            } else {
                // The !! cannot fail here, because this branch runs only when the id is non-empty.
                mPresenter.updateGroupInfo(mGroupID!!, mGroupNameTV.text.toString(), mMoreWorkTypeList,
                        mAreaCode
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen leaves the earlier selections and button state as they were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            101 -> {
                //工种选择之后的回调
                val selectedProjectTypeList = data?.getParcelableArrayListExtra<ProjectType>("select_work_type")
                // An empty selection also keeps the previous list and label.
                if(selectedProjectTypeList.isNullOrEmpty()) return
                mMoreWorkTypeList.clear()
                var type = ""
                // Names and ids are collected in the same order; for names A and B, type becomes
                // "A、B、".
                selectedProjectTypeList.map {
                    type += "${it.name}、"
                    mMoreWorkTypeList.add("${it.id}")
                }
                // This drops the trailing separator, so "A、B、" becomes "A、B"; the list is
                // non-empty here, so there is always one to drop.
                mWorkTypeTV.text = type.substring(0, type.length - 1)
                updateNextBtnState()
            }
            REQUEST_CODE_EDIT_NAME -> {
                val name = data?.getStringExtra(Constants.EDIT_KEY)
                // An empty returned name keeps the old text, but the button state is still
                // recomputed.
                if(!name.isNullOrEmpty()) {
                    mGroupNameTV.text = name
                }
                updateNextBtnState()
            }
        }
    }

    private fun updateNextBtnState() {
        // Enabled only when the name, the work-type label, the id list and the area code are all
        // non-empty.
        mNextStepBtn.isEnabled = !mGroupNameTV.text.isNullOrEmpty() && !mWorkTypeTV.text.isNullOrEmpty() && mMoreWorkTypeList.isNotEmpty() && mAreaCode.isNotEmpty()
    }

    /**
     * After creating a group, this opens its info screen with the new id and closes this form.
     */
    override fun createSuc(group: GroupBean) {
        //班组创建成功，跳转班组管理页面
        startActivity<GroupInfoActivity>("group_id" to "${group.group_id}")
        //关闭当前页面
        onBackPressedSupport()
    }

    override fun updateGroupDetailBean(mGroupBean: GroupBean) {
        //group_name   work_type  work_type_text area_code
        if (!mGroupBean.group_name.isNullOrEmpty()) {
            mGroupNameTV.text = mGroupBean.group_name
        }
        if (!mGroupBean.work_type.isNullOrEmpty()) {
            // Replaces the field with the group's own list, so a later work-type selection clears
            // and refills that list.
            mMoreWorkTypeList = mGroupBean.work_type as ArrayList<String>
        }
        var type = ""
        if (!mGroupBean.work_type_text.isNullOrEmpty()) {
            // Edit mode joins names with spaces: ["A","B"] gives "A B ", which is trimmed to "A
            // B".
            mGroupBean.work_type_text!!.map {
                type += "$it "
            }
            mWorkTypeTV.text = type.substring(0, type.length - 1)
        }
        if (!mGroupBean.pca_text.isNullOrEmpty()) {
            mWorkAddressTV.text = mGroupBean.pca_text
        }
        // Always overwritten, even when no area text was shown.
        mAreaCode = "${mGroupBean.area_code}"
        updateNextBtnState()
    }

    override fun updateGroupSuc() {
        // Hands the launching intent back as the result data, so the caller sees RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        onBackPressedSupport()
    }


    /**
     * Left empty; picture upload callbacks do nothing on this screen.
     */
    override fun updatePicToRemoteFail() {

    }

    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String?) {

    }

}
