/*
 * Screen where a group leader fills in and submits group certification details: name, work types,
 * area, member count, and a description with images. On start the presenter loads saved info,
 * which comes back through showGroupCertifiedInfo and fills both the views and the shared fields
 * mMoreWorkTypeList, mAreaCode and mImageList. Each field opens an editor activity or an address
 * bottom sheet, and each editor's result is applied in onActivityResult by request code. After
 * every change updateNextBtnState re-enables commit only when all required values are present.
 * Commit hands the collected values to the presenter, and success leads to
 * certifiedGroupLeaderSuc.
 */
package com.belnevo.lm.ui.mine.certification.group

import android.app.Activity
import android.content.Intent

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.GroupCertificationContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.team.GroupCertifiedInfo
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.GroupCertificationPresenter
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.prefect.company.ShowCertificationStatusActivity
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.team_.group.UpdateGroupDesActivity

import kotlinx.android.synthetic.main.activity_group_manager_certified.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

// 群认证
class GroupLeaderCertifiedActivity : BaseAbstractMVPCompatActivity<GroupCertificationPresenter>(), GroupCertificationContract.View {

    /**
     * Never reassigned, so the description editor always receives an empty group_id.
     */
    val mGroupID: String = ""

    private val REQUEST_CODE_EDIT_NAME = 100
    private val REQUEST_CODE_EDIT_NUM = 200
    /**
     * Holds work type ids as strings, not display names; these are what commit sends.
     */
    private var mMoreWorkTypeList: ArrayList<String> = ArrayList()
    private var mImageList: ArrayList<String> = ArrayList()
    /**
     * Empty until the server data or the address sheet sets it, which keeps commit disabled.
     */
    internal var mAreaCode = ""

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mPresenter.getGroupManagerInfo()

        mGroupNameTV.onClick {
            startActivityForResult<EditContentActivity>(
                REQUEST_CODE_EDIT_NAME,
                Constants.EDIT_KEY to mGroupNameTV.text.toString(),
                Constants.EDIT_TITLE to getString(R.string.group_name),
                Constants.EDIT_HINT to getString(R.string.plz_input_group_name),
                Constants.EDIT_LIMIT to "15"
            )
        }

        mWorkTypeTV.onClick {
            // Request code 101 with multi-select on; the result is read in the 101 branch of
            // onActivityResult.
            startActivityForResult<ChooseWorkTypeActivity>(101, "is_more_select" to true)
        }

        mWorkAddressTV.onClick {
            // The sheet's listener shows the area name, stores its code for submission, then
            // rechecks the commit state.
            SelectAddressBottomFragment(object : SelectAddressBottomFragment.AddressSelectListener {
                override fun onSelectAddress(mAreaBean: AreaBean) {
                    mWorkAddressTV.text = mAreaBean.name
                    mAreaCode = mAreaBean.code.toString()
                    updateNextBtnState()
                }
            }).show(supportFragmentManager, "mSelectAddressBottomFragment")
        }

        mGroupNumTV.onClick {
            startActivityForResult<EditGroupNumActivity>(
                REQUEST_CODE_EDIT_NUM,
                Constants.EDIT_KEY to mGroupNumTV.text.toString()
            )
        }

        mEditDesIB.onClick {
            // The editor returns the text in param1 and image keys in param2, handled in the 111
            // branch.
            startActivityForResult<UpdateGroupDesActivity>(111, "group_id" to mGroupID)
        }

        mCommitTV.onClick {
            // Same five-part condition as updateNextBtnState, evaluated at the moment of the
            // click.
            mCommitTV.isEnabled = !mGroupNameTV.text.isNullOrEmpty() && mMoreWorkTypeList.isNotEmpty() && mAreaCode.isNotEmpty() && !mGroupNumTV.text.isNullOrEmpty() && !mGroupDesTV.text.isNullOrEmpty()

            mPresenter.certifiGroup(
                mGroupNameTV.text.toString(),
                mMoreWorkTypeList,
                mAreaCode,
                mGroupNumTV.text.toString(),
                mGroupDesTV.text.toString(),
                mImageList
            )
        }
    }


    override fun certifiedGroupLeaderSuc() {
        // Opens the status screen with ITEM 4, STATUS 0 and an empty REASON; the next line then
        // closes this form.
        startActivity<ShowCertificationStatusActivity>(
            ShowCertificationStatusActivity.ITEM to 4,
            ShowCertificationStatusActivity.STATUS to 0,
            ShowCertificationStatusActivity.REASON to ""
        )
        onBackPressedSupport()
    }

    override fun showGroupCertifiedInfo(bean: GroupCertifiedInfo) {
        mGroupNameTV.text = bean.group_name
        var workTypes = ""

        // Only runs for a non-empty list, so trimming the last separator never goes negative; e.g.
        // ["A","B"] becomes "A、B、" then "A、B".
        bean.work_type_text.takeIf { !bean.work_type_text.isNullOrEmpty() }?.apply {
            for (item in bean.work_type_text!!) {
                workTypes += "$item、"
            }
            mWorkTypeTV.text = workTypes.substring(0, workTypes.length - 1)

        }

        bean.work_type.takeIf { !bean.work_type.isNullOrEmpty() }?.apply {
                mMoreWorkTypeList = bean.work_type as ArrayList<String>
        }

        mAreaCode = bean.area_code
        mWorkAddressTV.text = bean.pca_text

        mGroupNumTV.text = bean.people_num
        mGroupDesTV.text = bean.desc

        // These keys are sent unchanged on commit unless the description editor later returns a
        // non-empty list.
        mImageList = bean.images_key as ArrayList<String>
        updateNextBtnState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled editor leaves every field and the commit state as they were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            //修改群名称
            REQUEST_CODE_EDIT_NAME -> {
                // A missing or empty name keeps the previous text.
                val name = data?.getStringExtra(Constants.EDIT_KEY)
                if (!name.isNullOrEmpty()) {
                    mGroupNameTV.text = name
                }
                updateNextBtnState()
            }

            //选择工种
            101 -> {
                val mArrayList: ArrayList<ProjectType>? = data?.getParcelableArrayListExtra("select_work_type")

                // Returning before clear() keeps the previous selection when nothing came back.
                if (mArrayList.isNullOrEmpty()) return

                mMoreWorkTypeList.clear()
                var workType = ""

                // Names feed the label and ids feed the submit list in the same order; ids 3 and 7
                // give ["3","7"].
                mArrayList.map {
                    workType += it.name + "、"
                    mMoreWorkTypeList.add(it.id.toString())
                }
                mWorkTypeTV.text = workType.substring(0, workType.length - 1)

                updateNextBtnState()
            }

            //设置成员数量
            REQUEST_CODE_EDIT_NUM -> {
                val mCount = data?.getStringExtra(Constants.EDIT_KEY)
                if (!mCount.isNullOrEmpty()) {
                    mGroupNumTV.text = mCount
                }
                updateNextBtnState()
            }

            //修改群介绍
            111 -> {
                // Text and images are applied independently; an empty image list keeps the
                // existing images.
                val des = data?.getStringExtra("param1")
                val imageList = data?.getStringArrayListExtra("param2")
                if (!imageList.isNullOrEmpty()) {
                    mImageList = imageList
                }

                if (!des.isNullOrEmpty()) {
                    mGroupDesTV.text = des
                }
                updateNextBtnState()
            }
        }

    }

    internal fun updateNextBtnState() {
        // Requires name, at least one work type id, area code, member count and description to be
        // non-empty; images are not checked.
        mCommitTV.isEnabled = !mGroupNameTV.text.isNullOrEmpty() && mMoreWorkTypeList.isNotEmpty() && mAreaCode.isNotEmpty() && !mGroupNumTV.text.isNullOrEmpty() && !mGroupDesTV.text.isNullOrEmpty()
    }

    override fun getLayoutId(): Int = R.layout.activity_group_manager_certified
}
