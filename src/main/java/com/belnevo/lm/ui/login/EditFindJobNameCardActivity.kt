/*
 * Edits a job seeker's name card. initToolbar asks the presenter for the stored card, and
 * updateWorkerDetail copies it into the private fields and fills the views. After that, pickers
 * and child activities (matched by request code in onActivityResult) change those fields and
 * texts, and most of them then call calculationPercentage to recount the completeness label.
 * saveData sends the fields to the presenter as a string map plus an array of work type ids, and
 * saveCardDetailSuccess leaves the screen.
 */
package com.belnevo.lm.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PerfectMessageContact
import com.belnevo.lm.data.model.AmountRangeBean
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.di.Constants
import com.belnevo.lm.present.PerfectMessagePresenter
import com.belnevo.lm.ui.map.PickAddressLocationActivity
import com.belnevo.lm.ui.mine.namecard.EditContentActivity
import com.belnevo.lm.ui.publish.ChooseWorkTypeActivity
import com.belnevo.lm.ui.setting.view.PersonInfoActivity
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.generatePickerViewList
import com.belnevo.lm.util.parseSalary
import com.belnevo.lm.util.toSalaryType

import kotlinx.android.synthetic.main.activity_perfect_message.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class EditFindJobNameCardActivity : BaseAbstractMVPCompatActivity<PerfectMessagePresenter>(), PerfectMessageContact.View {


    /**
     * The seven views whose text counts toward completeness. It is lazy, so findViewById runs on
     * first use, after the layout is set; each non-empty one adds 10 in calculationPercentage.
     */
    private val textViewList: ArrayList<TextView> by lazy {
        arrayListOf<TextView>(
            findViewById(R.id.tv_worker_type),
            findViewById(R.id.tv_expected_salary),
            findViewById(R.id.tv_work_address),
            findViewById(R.id.tv_work_age),
            findViewById(R.id.tv_work_proficiency),
            findViewById(R.id.tv_home),
            findViewById(R.id.tv_introduce_content)
        )


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_perfect_message
    }


    /**
     * This also sets up the recycler, because updateWorkerDetail and result 109 use the lateinit
     * adapter. The adapter must be assigned before either runs.
     */
    override fun initToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
        mPresenter.getCardDetailForEdit()
        initRecycler()
    }


    /**
     * Assigned only in initRecycler.
     */
    private lateinit var adapter: PerfectProjectAdapter

    /**
     * Each request code started here (101–104, 109) has a branch in onActivityResult that reads
     * its result.
     */
    override fun initEventAndData() {

        mEditBaseInfoView.onClick {
            startActivity<PersonInfoActivity>()
        }
        tv_submit.setOnClickListener { saveData() }

        rv_worker_type.setOnClickListener {
            // Passes the current id list under "param1" with multi-select on; the returned list
            // replaces mSelectWorkType in branch 101.
            startActivityForResult<ChooseWorkTypeActivity>(101,
                "param1" to mSelectWorkType,
                "is_more_select" to true
            )
        }
        //选择薪资范围
        rv_expected_salary.setOnClickListener {
            // Runs on every click, before showSalaryPickerView, which hands these three lists to
            // the picker and indexes options2Items and options3Items in its select callback.
            salaryDataList.parseSalary()
            salaryDataList.generatePickerViewList(options2Items, options3Items)
            showSalaryPickerView()
        }
        rv_work_address.setOnClickListener {
            // Code 103 is the hoped-for city, and 102 is the home city; both open the same
            // single-select activity, so only the code tells the results apart.
            startActivityForResult<PickAddressLocationActivity>(103
                , "is_more_select" to false)

        }
        //期望工作状态
        rv_work_status.setOnClickListener {
            showWorkStatusPickerView()
        }
        rv_work_age.setOnClickListener {

            showWorkAgePickerView()
        }
        //熟练度
        rv_work_proficiency.setOnClickListener {

            showWorkProficiency()
        }

        rv_home.setOnClickListener {


            startActivityForResult<PickAddressLocationActivity>(102, "is_more_select" to false)

        }
        //自我介绍
        rl_introduce.setOnClickListener {
            // Sends the current description so the editor starts from it; the edited text comes
            // back under the same key in branch 104.
            startActivityForResult<EditContentActivity>(104,
                Constants.EDIT_KEY to mDescContent)
        }
        img_achievement.setOnClickListener {
            // The result's "type" extra decides whether branch 109 adds, removes or replaces an
            // experience entry.
            startActivityForResult<AddPerformanceActivity>(109)
        }
        tv_save.setOnClickListener { saveData() }


    }


    private lateinit var mAmountRangePickerView    : OptionsPickerView<AmountRangeBean>
    /**
     * City codes stay 0 until updateWorkerDetail or a location result sets them.
     */
    private var mHomeCityCode = 0
    private var mHopeCityCode = 0
    //工龄
    private var mWorkAge = 0
    private lateinit var mWorkTimePickerView     : OptionsPickerView<String>
    private lateinit var mWorkerStatusPickerView : OptionsPickerView<String>
    private lateinit var mWorkPowerPickerView    : OptionsPickerView<String>
    //薪资范围
    private val salaryDataList       = ArrayList<AmountRangeBean>()
    private val options2Items        = ArrayList<ArrayList<AmountRangeBean>>()
    private val options3Items        = ArrayList<ArrayList<ArrayList<AmountRangeBean>>>()
    private val workAgeList          = AppDataHelper.createWorkAgeList()
    private val workStatusList       = AppDataHelper.createWorkStatusList()
    private val workProficiency      = AppDataHelper.createWorkProficiency()
    private var mSelectWorkType      = ArrayList<String>()
    private var mSalaryMin           = "0"
    private var mSalaryMax           = "0"
    private var mSalaryType          = 1
    private var mDescContent         = ""
    /**
     * Stays -1 until the card loads. It is a direct index into workStatusList.
     */
    private var mWorkerStatusID      = -1
    /**
     * One-based: picker row 0 is stored as 1, and updateWorkerDetail subtracts 1 before indexing
     * workProficiency.
     */
    private var mWorkProficiencyID   = 1


    /**
     * Sends the current field values, all as strings. Work type ids travel apart as an array; the
     * outcome arrives in saveCardDetailSuccess or saveCardDetailFailed.
     */
    private fun saveData() {
        val map = HashMap<String, String>().apply {
            put("expect_city", mHopeCityCode.toString())
            put("work_status", mWorkerStatusID.toString())
            put("salary_min", mSalaryMin)
            put("salary_max", mSalaryMax)
            put("work_years", mWorkAge.toString())
            put("salary_type", mSalaryType.toString())
            put("proficiency", mWorkProficiencyID.toString())
            put("city_code", mHomeCityCode.toString())
            put("desc", mDescContent)

        }
        val typedArrayOf = mSelectWorkType.toTypedArray()

        mPresenter.updateNameCardForFindJob(map,typedArrayOf)

    }














    /**
     * Fixed size tells RecyclerView that adapter changes do not resize it. Nested scrolling is
     * turned off on the list.
     */
    private fun initRecycler() {
        adapter = PerfectProjectAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this).apply {
            setSmoothScrollbarEnabled(true)
        }
        recycler_experience.layoutManager = linearLayoutManager
        recycler_experience.adapter = adapter
        recycler_experience.setHasFixedSize(true)
        recycler_experience.isNestedScrollingEnabled = false
    }


    /**
     * Copies server values into the fields first, so a save without edits sends them back
     * unchanged.
     */
    override fun updateWorkerDetail(workerDetailBean: WorkerDetailBean) {
        mHomeCityCode = workerDetailBean.city_code
        mHopeCityCode = workerDetailBean.expect_city
        mDescContent = workerDetailBean.desc
        mWorkerStatusID = workerDetailBean.work_status

        mSalaryType = workerDetailBean.salary_type
        mSalaryMax = workerDetailBean.salary_max.toString()
        mSalaryMin = workerDetailBean.salary_min.toString()
        // Stores the raw work_years before the clamp further down, so saveData sends the unclamped
        // value.
        mWorkAge = workerDetailBean.work_years
        mWorkProficiencyID = workerDetailBean.proficiency

        if (!workerDetailBean.work_type.isNullOrEmpty()) {
            // Appends to the existing list rather than replacing it.
            workerDetailBean.work_type.forEach { mSelectWorkType.add(it) }
        }
        tv_work_address.text = workerDetailBean.expect_city_text
        Glide.with(this)
            .load(workerDetailBean.user_icon)

            .into(img_icon)
        tv_nick_name.text = workerDetailBean.nick_name.let {
            if (it.isNullOrEmpty()) getString(R.string.unkown) else it
        }
        tv_sex.text = when (workerDetailBean.sex) {
            1 -> "男"
            2 -> "女"
            else -> getString(R.string.unkown)
        }

        // An age of 0 is shown as unknown.
        tv_age.text = if (workerDetailBean.age != 0) "${"${workerDetailBean.age}岁"}" else getString(
            R.string.unkown
        )
        // Joins names with "、" and cuts the trailing one. For example, ["A","B"] builds "A、B、",
        // which becomes "A、B".
        if (!workerDetailBean.work_type_text.isNullOrEmpty()) {
            var typeText = ""
            workerDetailBean.work_type_text.forEach {
                typeText += "$it、"
            }
            tv_worker_type.text = typeText.substring(0, typeText.length - 1)
        }
        tv_expected_salary.text = AppDataHelper.getSalaryContent(
            workerDetailBean.salary_min.toString(),
            workerDetailBean.salary_max.toString(),
            workerDetailBean.salary_type, false
        )
        // work_status is used directly as the list index.
        tv_work_status.text = workStatusList[workerDetailBean.work_status]
        // Years above 11 are clamped only for display, so the lookup uses index 11 at most.
        if (workerDetailBean.work_years>11){
            workerDetailBean.work_years = 11
        }
        tv_work_age.text = workAgeList[workerDetailBean.work_years]
        // proficiency is one-based, so 1 maps to workProficiency[0].
        tv_work_proficiency.text = workProficiency[workerDetailBean.proficiency - 1]
        tv_home.text = workerDetailBean.pca_text
        tv_introduce_content.text = workerDetailBean.desc
        // Empty text gets 12sp and filled text 14sp; branch 104 repeats this after an edit.
        if (tv_introduce_content.text.isNullOrEmpty()) {
            tv_introduce_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } else {
            tv_introduce_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        // Shows the server's figure. It is replaced by the local count the first time
        // calculationPercentage runs.
        tv_perfection.text = "完善度" + workerDetailBean.perfection + "%"
        if (!workerDetailBean.experience.isNullOrEmpty()) {
            // Cast to ArrayList because branch 109 later adds, removes and sets items in this
            // list.
            adapter.experiences = workerDetailBean.experience as ArrayList<ExperienceBean>
            tv_achievement_content.visibility = View.GONE
        } else {
            tv_achievement_content.visibility = View.VISIBLE
        }


    }

    /**
     * On a successful save the screen closes through the back handler.
     */
    override fun saveCardDetailSuccess() {
        onBackPressedSupport()
    }

    /**
     * A new picker is built on each call. The select callback stores the row index plus one, so
     * row 2 saves proficiency 3.
     */
    private fun showWorkProficiency() {
        mWorkPowerPickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            tv_work_proficiency.text = workProficiency[options1]
            mWorkProficiencyID = options1 + 1
            calculationPercentage()

        })
            .setLayoutRes(R.layout.pickerview_amount_range, object : CustomListener {
                override fun customLayout(v: View) {
                    val mCancelTv      = v.findViewById<TextView>(R.id.mCancelTv)
                    val mSureTv        = v.findViewById<TextView>(R.id.mSureTv)
                    val mPickViewTitle = v.findViewById<TextView>(R.id.mPickViewTitleTv)
                    mPickViewTitle.text = "选择熟练度"
                    mCancelTv.setOnClickListener { mWorkPowerPickerView?.dismiss() }
                    mSureTv.setOnClickListener {
                        mWorkPowerPickerView?.returnData()
                        mWorkPowerPickerView?.dismiss()
                    }
                }
            })
            .isRestoreItem(true)
            .setOutSideCancelable(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()

        // No start row is set here, unlike the status picker.
        mWorkPowerPickerView.setPicker(workProficiency)
        mWorkPowerPickerView.show()
    }

    /**
     * Stores the raw row index as the status id and opens on the current one. It does not call
     * calculationPercentage, since tv_work_status is not in textViewList.
     */
    private fun showWorkStatusPickerView() {
        mWorkerStatusPickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            mWorkerStatusID = options1
            tv_work_status.text = workStatusList[options1]

        })
            .setLayoutRes(R.layout.pickerview_amount_range, object : CustomListener {
                override fun customLayout(v: View) {
                    val mCancelTv      = v.findViewById<TextView>(R.id.mCancelTv)
                    val mSureTv        = v.findViewById<TextView>(R.id.mSureTv)
                    val mPickViewTitle = v.findViewById<TextView>(R.id.mPickViewTitleTv)
                    mPickViewTitle.text = "选择工作状态"
                    mCancelTv.setOnClickListener { mWorkerStatusPickerView?.dismiss() }
                    mSureTv.setOnClickListener {
                        mWorkerStatusPickerView?.returnData()
                        mWorkerStatusPickerView?.dismiss()
                    }
                }
            })
            .isRestoreItem(true)
            .setOutSideCancelable(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()
        mWorkerStatusPickerView.setPicker(workStatusList)
        mWorkerStatusPickerView.setSelectOptions(mWorkerStatusID)
        mWorkerStatusPickerView.show()

    }

    /**
     * The picked row index becomes mWorkAge directly, so the third row gives 2, which is also the
     * workAgeList index.
     */
    private fun showWorkAgePickerView() {
        mWorkTimePickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            tv_work_age.text = workAgeList[options1]
            mWorkAge = options1
            calculationPercentage()


        })
            .setLayoutRes(R.layout.pickerview_amount_range, object : CustomListener {
                override fun customLayout(v: View) {
                    val mCancelTv      = v.findViewById<TextView>(R.id.mCancelTv)
                    val mSureTv        = v.findViewById<TextView>(R.id.mSureTv)
                    val mPickViewTitle = v.findViewById<TextView>(R.id.mPickViewTitleTv)
                    mPickViewTitle.text = "选择工龄"
                    mCancelTv.setOnClickListener { mWorkTimePickerView?.dismiss() }
                    mSureTv.setOnClickListener {
                        mWorkTimePickerView?.returnData()
                        mWorkTimePickerView?.dismiss()
                    }
                }
            })
            .isRestoreItem(true)
            .setOutSideCancelable(true)


            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()
        mWorkTimePickerView.setPicker(workAgeList)
        mWorkTimePickerView.show()
    }

    //显示薪水选择
    private fun showSalaryPickerView() {
        // options1 picks the salary kind. The minimum comes from options2Items[o1][o2] and the
        // maximum from options3Items[o1][o2][o3]. The label gets the raw options1 with the flag
        // true, while updateWorkerDetail passes the stored salary_type with false.
        mAmountRangePickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            mSalaryMin = options2Items[options1][option2].amount_content
            mSalaryMax = options3Items[options1][option2][options3].amount_content
            mSalaryType = options1.toSalaryType()
            tv_expected_salary.text = AppDataHelper.getSalaryContent(mSalaryMin, mSalaryMax, options1, true)
            calculationPercentage()

        })
            .setLayoutRes(R.layout.pickerview_amount_range, object : CustomListener {
                override fun customLayout(v: View) {
                    val mCancelTv      = v.findViewById<TextView>(R.id.mCancelTv)
                    val mSureTv        = v.findViewById<TextView>(R.id.mSureTv)

                    mCancelTv.setOnClickListener { mAmountRangePickerView?.dismiss() }
                    mSureTv.setOnClickListener {
                        mAmountRangePickerView?.returnData()
                        mAmountRangePickerView?.dismiss()
                    }

                }
            })
            .isRestoreItem(true)

            .setCyclic(false, true, true)
            .setOutSideCancelable(true)
            .setBackgroundId(Color.parseColor("#991C1C1C"))
            .build()

        // The nested ArrayLists are cast to the List types that setPicker takes.
        mAmountRangePickerView.setPicker(salaryDataList, options2Items as List<List<AmountRangeBean>>, options3Items as List<List<List<AmountRangeBean>>>)
        mAmountRangePickerView.show()


    }

    /**
     * Does nothing on failure, so the screen stays open with the edits kept.
     */
    override fun saveCardDetailFailed() {

    }

    /**
     * Base completeness before any field is counted.
     */
    private var percentage= 30

    /**
     * Recounts from the current texts: 30 plus 10 for each non-empty view in textViewList. For
     * example, four filled views give 70, and all seven give 100.
     */
    private fun calculationPercentage() {
        percentage = 30
        textViewList.forEach {
            if (it.text.isNotEmpty()) {
                percentage += 10
            }
        }
        tv_perfection.text = "完善度" + percentage + "%"
    }

    /**
     * 编辑信息
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are ignored unless the child returned RESULT_OK with an Intent.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                101 -> {
                    // Replaces the whole selection: names are joined for display and ids are kept
                    // for saveData. An empty result clears both.
                    val selectWorkType = data.getParcelableArrayListExtra<ProjectType>("select_work_type")
                    mSelectWorkType.clear()
                    if (selectWorkType.isNotEmpty()) {
                        var workTypeContent = ""
                        selectWorkType.forEach {
                            workTypeContent += it.name + "、"
                            mSelectWorkType.add(it.id.toString())
                        }
                        tv_worker_type.text = workTypeContent.substring(0, workTypeContent.length - 1)
                    } else {
                        tv_worker_type.text = ""
                    }
                    calculationPercentage()
                }
                102 -> {//所在地
                    // Only the first area is used, for both the code and the name.
                    val list = data.getParcelableArrayListExtra<AreaBean>("select_address_location")
                    if (list.isNullOrEmpty().not()) {
                        mHomeCityCode = list[0].code
                        tv_home.text = list[0].name

                    }
                    calculationPercentage()
                }
                103 -> {//希望城市
                    val list = data.getParcelableArrayListExtra<AreaBean>("select_address_location")
                    // Every name is shown, but the loop leaves mHopeCityCode as the last area's
                    // code. For example, [X(1), Y(2)] shows "X、Y" and saves 2.
                    if (null != list && list.isNotEmpty()) {
                        var resultStr = ""
                        list.forEach {
                            resultStr += it.name + "、"
                            mHopeCityCode = it.code
                        }
                        tv_work_address.text = resultStr.substring(0, resultStr.length - 1)
                    } else {
                        tv_work_address.text = ""
                    }
                    calculationPercentage()
                }
                104 -> {//自我介绍
                    // A missing extra becomes an empty description.
                    mDescContent = data.getStringExtra(Constants.EDIT_KEY) ?: ""
                    tv_introduce_content.text = mDescContent
                    if (tv_introduce_content.text.isNullOrEmpty()) {
                        tv_introduce_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    } else {
                        tv_introduce_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }
                    calculationPercentage()
                }

                109 -> {
                    // position defaults to -1, and a missing type defaults to 1.
                    val position = data.getIntExtra("position", -1)
                    val type = data.getIntExtra("type", 1)
                    val experiences = data.getStringExtra("experience_json")

                    when (type) {
                        // 1 adds the parsed entry, 2 removes the one at position, and 3 replaces
                        // the one at position. Any other type changes nothing.
                        1 -> {
                            adapter.experiences.add(Gson().fromJson(experiences, ExperienceBean::class.java))
                        }
                        2 -> adapter.experiences.removeAt(position)
                        3 -> {
                            adapter.experiences.set(position, Gson().fromJson(experiences, ExperienceBean::class.java))
                        }
                        else -> {
                        }
                    }
                    // The empty notice shows only when no experience is left.
                    if (adapter.experiences.isNullOrEmpty()) {
                        tv_achievement_content.visibility = View.VISIBLE
                    } else {
                        tv_achievement_content.visibility = View.GONE
                    }
                    // Refreshes the whole list after any of the three changes.
                    adapter.notifyDataSetChanged()



                }
                else -> {
                }
            }
        }
    }


}
