package com.belnevo.lm.ui.team_.team

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CreateTeamContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.CreateTeamPresenter
import com.belnevo.lm.ui.event.EditContentActivity
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.publish.ChooseTypeActivity
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper

import kotlinx.android.synthetic.main.create_team_basic_info.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Screen for entering a work team's basic info (name, project types, work experience, area); it
 * creates a new team or edits an existing one depending on the "team_id" extra.
 */
class CreateTeamBasicActivity : BaseAbstractMVPCompatActivity<CreateTeamPresenter>(), CreateTeamContract.View {

    /**
     * An empty value selects create mode; any other value selects edit mode and is sent to the
     * presenter as the team to load and update.
     */
    val mTeamID: String by lazy { intent.getStringExtra("team_id") ?: "" }
    /**
     * 0 means no experience chosen; otherwise it is the 1-based position in mWorkTimeList, as set
     * by the picker or restored in updateTeamBaseInfo.
     */
    private var mWorkTime = 0
    private lateinit var mWorkTimePickerView: OptionsPickerView<String>
    /**
     * Stays empty until an address is picked or loaded, and updateNextBtnState treats empty as
     * missing.
     */
    private var mAreaCode = ""
    private val REQUEST_CODE_EDIT_NAME = 200
    /**
     * Holds the selected project type ids as strings, in the form passed to createTeam and
     * updateTeam.
     */
    private var mMoreProjectTypeList = arrayListOf<String>()

    private val mWorkTimeList = AppDataHelper.workExperienceList()

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    /**
     * In edit mode the presenter is asked for the current team data, which comes back through
     * updateTeamBaseInfo and fills the fields.
     */
    override fun initEventAndData() {
        if (mTeamID.isNullOrEmpty()) {
            mNextStepBtn.text = getString(R.string.next_step)
            toolbar_title.text = getString(R.string.create_work_team)
        } else {
            mPresenter.getTeamInfoForUpdate(mTeamID)
            mNextStepBtn.text = getString(R.string.finish)
            toolbar_title.text = ""
        }

        // The button stays disabled until updateNextBtnState finds all four required values.
        mNextStepBtn.isEnabled = false

        mTeamNameTV.onClick {

            // Passes the current name so the editor opens prefilled; the edited text comes back in
            // onActivityResult under REQUEST_CODE_EDIT_NAME.
            startActivityForResult<EditContentActivity>(REQUEST_CODE_EDIT_NAME,
                Constants.EDIT_KEY to mTeamNameTV.text.toString(),
                Constants.EDIT_TITLE to getString(R.string.team_name),
                Constants.EDIT_HINT to getString(R.string.plz_input_team_name),
                Constants.EDIT_LIMIT to "15"
            )
        }

        mWorkAddressTV.onClick {
            SelectAddressBottomFragment(object : SelectAddressBottomFragment.AddressSelectListener {
                override fun onSelectAddress(mAreaBean: AreaBean) {
                    mWorkAddressTV.text = mAreaBean.name
                    mAreaCode = mAreaBean.code.toString()
                    updateNextBtnState()
                }

            }).show(supportFragmentManager, "mSelectAddressBottomFragment")
        }


        // Request code 100 must match the branch in onActivityResult that reads
        // "select_work_type".
        mProjectView.onClick {
            startActivityForResult<ChooseTypeActivity>(
                100,
                "choose_type" to 0, "is_more_select" to true
            )
        }

        mWorkExperienceTV.onClick {
            // The picker is rebuilt on every click. The cancel and confirm handlers below read
            // mWorkTimePickerView only when tapped, which happens after this assignment has
            // finished.
            mWorkTimePickerView =
                OptionsPickerBuilder(this@CreateTeamBasicActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                    //返回的分别是三个级别的选中位置
                    mWorkExperienceTV.text = mWorkTimeList[options1]
                    // Stored 1-based so that 0 can still mean unset, e.g. picking the first entry
                    // (index 0) stores 1.
                    mWorkTime = options1 + 1
                    updateNextBtnState()
                })
                    .setLayoutRes(R.layout.pickerview_amount_range, object : CustomListener {
                        override fun customLayout(v: View?) {
                            v!!.apply {
                                findViewById<TextView>(R.id.mCancelTv).setOnClickListener { mWorkTimePickerView.dismiss() }

                                findViewById<TextView>(R.id.mSureTv).setOnClickListener {
                                    // returnData fires the select listener above, which writes the
                                    // text and mWorkTime before the picker is dismissed.
                                    mWorkTimePickerView.returnData()
                                    mWorkTimePickerView.dismiss()
                                }

                                findViewById<TextView>(R.id.mPickViewTitleTv).text = "选择施工经验"
                            }
                        }

                    }).isRestoreItem(true).setOutSideCancelable(true).setBackgroundId(Color.parseColor("#991C1C1C")).build()

            mWorkTimePickerView.setPicker(mWorkTimeList)
            mWorkTimePickerView.show()

        }

        // The mode picks the presenter call, and success returns through createSuc or
        // updateTeamInfoSuc.
        mNextStepBtn.onClick {
            if (mTeamID.isNullOrEmpty()) {
                mPresenter.createTeam(
                    mTeamNameTV.text.toString(),
                    mMoreProjectTypeList,
                    mWorkTime,
                    mAreaCode
                )
            } else {

                mPresenter.updateTeam(
                    mTeamID,
                    mTeamNameTV.text.toString(),
                    mMoreProjectTypeList,
                    mWorkTime,
                    mAreaCode
                )
            }

        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed child screen leaves every field unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_CODE_EDIT_NAME -> {
                val newContent = data?.getStringExtra(Constants.EDIT_KEY)

                // An empty result keeps the previous name, but the button state is still
                // rechecked.
                if (!newContent.isNullOrEmpty()) {
                    mTeamNameTV.text = newContent
                }

                updateNextBtnState()
            }
            100 -> {
                // Clearing first makes a new selection replace the old one. If nothing comes back,
                // the list stays empty while the label keeps its old text, so the button disables.
                mMoreProjectTypeList.clear()

                var moreType = ""

                val selectTypes = data?.getParcelableArrayListExtra<ProjectType>("select_work_type") as ArrayList<ProjectType>
                if (!selectTypes.isNullOrEmpty()) {
                    selectTypes.map {
                        moreType += "${it.name}、"
                        mMoreProjectTypeList.add(it.id.toString())
                    }
                    // Removes the trailing separator, e.g. "A、B、" becomes "A、B".
                    mProjectTypeTV.text = moreType.substring(0, moreType.length - 1)
                }

                updateNextBtnState()
            }
        }


    }

    private fun updateNextBtnState() {
        val teamName = mTeamNameTV.text
        // All four of name, experience, area code and project types must be set to enable the
        // button.
        if (teamName.isNullOrEmpty() || mWorkTime == 0 || mAreaCode.isNullOrEmpty() || mMoreProjectTypeList.isNullOrEmpty()) {
            mNextStepBtn.isEnabled = false
        } else {
            mNextStepBtn.isEnabled = true
        }
    }

    override fun createSuc(teamId: Int) {
        startActivity<TeamInfoActivity>("team_id" to teamId)
        // After a successful create, the new team's info screen opens and this screen closes.
        onBackPressedSupport()
    }

    override fun leaveTeamSuc() {

    }

    override fun deleteTeamSuc() {

    }

    override fun updateNameSuc() {

    }

    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {

    }

    override fun updateTeamBaseInfo(mWorkTeamBean: WorkTeamBean) {

        if (!mWorkTeamBean.team_name.isNullOrEmpty()) {
            mTeamNameTV.text = mWorkTeamBean.team_name
        }

        if (!mWorkTeamBean.project_type.isNullOrEmpty()) {
            // The server's id list replaces the local one, so a later submit without changes sends
            // the same types back.
            mMoreProjectTypeList = mWorkTeamBean.project_type as ArrayList<String>
        }

        var moreType = ""

        if (!mWorkTeamBean.project_type_text.isNullOrEmpty()) {
            // Names are joined with trailing spaces, and the last space is cut off on the next
            // line, e.g. "A B " becomes "A B".
            mWorkTeamBean.project_type_text.map { moreType += "$it " }
            mProjectTypeTV.text = moreType.substring(0, moreType.length - 1)
        }

        // Only values 1 to 4 are mapped back to a list label by subtracting one. Any other value
        // leaves mWorkTime unchanged, so it stays 0 and the button stays disabled.
        if (mWorkTeamBean.construction_experience in 1..4) {

            mWorkTime = mWorkTeamBean.construction_experience
            mWorkExperienceTV.text = mWorkTimeList[mWorkTime - 1]

        }


        if (!mWorkTeamBean.pca_text.isNullOrEmpty()) {
            mWorkAddressTV.text = mWorkTeamBean.pca_text
            // The area code is only taken when the area text is present, so the label and code
            // change together.
            mAreaCode = mWorkTeamBean.area_code
        }

        updateNextBtnState()

    }

    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String?) {

    }

    override fun updateTeamInfoSuc() {
        // The launching intent is returned with RESULT_OK, so the caller can tell the team was
        // updated and refresh.
        setResult(Activity.RESULT_OK, intent)
        onBackPressedSupport()
    }

    override fun getLayoutId(): Int {
        return R.layout.create_team_basic_info
    }
}
