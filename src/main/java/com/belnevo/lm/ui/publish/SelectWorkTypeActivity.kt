/*
 * Shows a wrapping grid of project types loaded by the presenter and returns the chosen ones to
 * the caller under the "select_work_type" extra. The "is_more_select" extra picks the mode: in
 * single-select mode a tap returns at once, while in multi-select mode taps toggle items and the
 * confirm button returns them. Types whose ids appear in the "param1" extra are marked selected
 * when the list arrives. The adapter and layout manager must be set up in initEventAndData before
 * the presenter is asked for data, because showWorkList writes into the adapter.
 */
package com.belnevo.lm.ui.publish

import android.app.Activity
import android.content.Intent
import android.view.View

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.SelectWorkContract
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.present.SelectWorkPresenter

import kotlinx.android.synthetic.main.activity_select_project_type.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectWorkTypeActivity : BaseAbstractMVPCompatActivity<SelectWorkPresenter>(),SelectWorkContract.View  {
    private lateinit var mSelectObjectAdapter: SelectObjectAdapter
    private lateinit var mLayoutManager: FlexboxLayoutManager
    private var isMoreSelect = false
    /**
     * Collects the types handed back in the result intent.
     */
    private var mSelectTypeList = arrayListOf<ProjectType>()
    override fun showWorkList(list: List<ProjectType>) {
        // Ids are matched as strings, so a type with id 7 is preselected by the entry "7".
        val selectIds =  intent.getStringArrayListExtra("param1")
        mIndexBar.setmSourceDatas(list).invalidate()
        if (selectIds != null && selectIds.isNotEmpty()) {
            for (projectType in list) {
                if (selectIds.contains(projectType.id.toString()))
                    projectType.select = true
            }
        }
        // Items are marked before replaceData so that preselected ones draw as selected on the
        // first bind.
        mSelectObjectAdapter.replaceData(list)
    }
    override fun initEventAndData() {
        isMoreSelect =  intent.getBooleanExtra("is_more_select",false)
        mMoreSelectView.visibility = if(isMoreSelect) View.VISIBLE else View.GONE
        mSelectObjectAdapter = SelectObjectAdapter(null)
        mSelectObjectAdapter.setOnItemClickListener { adapter, view, i ->
            if (isMoreSelect){
                (mSelectObjectAdapter.data[i] as ProjectType).select = !(mSelectObjectAdapter.data[i] as ProjectType).select
                // The count is taken over the whole list after the toggle, so it includes items
                // that were preselected.
                var selectNum = 0
                mSelectObjectAdapter.data.forEach { if (it.select)++selectNum}
                mConfirmTV.text = "确认（$selectNum）"
                // Multi-select allows at most 5 types
                if (selectNum > 5 && (mSelectObjectAdapter.data[i] as ProjectType).select ){
                    showToast("最多选择5个！")
                    mConfirmTV.text = "确认（5）"
                    (mSelectObjectAdapter.data[i] as ProjectType).select = false
                }else{
                    mConfirmTV.text = "确认（$selectNum）"
                    mSelectObjectAdapter.setData(i,mSelectObjectAdapter.data[i])
                }

            }else{
                // Single-select flips the tapped item and clears every other selection. If the tap
                // turned the item off, the list stays empty and an empty result is still returned.
                mSelectTypeList.clear()
                (mSelectObjectAdapter.data[i] as ProjectType).select = !(mSelectObjectAdapter.data[i] as ProjectType).select
                mSelectObjectAdapter.setData(i,mSelectObjectAdapter.data[i])
                if ((mSelectObjectAdapter.data[i] as ProjectType).select){
                    mSelectTypeList.add(mSelectObjectAdapter.data[i] as ProjectType)
                    for (index in mSelectObjectAdapter.data.indices){
                        if (i != index && (mSelectObjectAdapter.data[index] as ProjectType).select ){
                            (mSelectObjectAdapter.data[index] as ProjectType).select = false
                            mSelectObjectAdapter.setData(index,mSelectObjectAdapter.data[index])
                        }
                    }
                }
                setResult(Activity.RESULT_OK, Intent().putExtra("select_work_type", mSelectTypeList))
                finish()
            }
        }
        mSelectObjectAdapter.bindToRecyclerView(mProjectTypeRecyclerView)
        // A row-wise, wrapping flexbox lays the types out as chips that flow onto new lines.
        mLayoutManager = FlexboxLayoutManager(this)
        mLayoutManager.flexDirection = FlexDirection.ROW
        mLayoutManager.flexWrap = FlexWrap.WRAP
        mProjectTypeRecyclerView.layoutManager = mLayoutManager

        // Reset clears every selection and drops the count from the label.
        mResetTV.onClick {
            for (index in mSelectObjectAdapter.data.indices){
                if ((mSelectObjectAdapter.data[index] as ProjectType).select ){
                    (mSelectObjectAdapter.data[index] as ProjectType).select = false
                    mSelectObjectAdapter.setData(index,mSelectObjectAdapter.data[index])
                }
            }
            mConfirmTV.text = "确认"
        }
        mConfirmTV.onClick {
            // Selected items are added in list order.
            for (i in mSelectObjectAdapter.data){
                if (i.select)mSelectTypeList.add(i)
            }
            setResult(Activity.RESULT_OK, Intent().putExtra("select_work_type", mSelectTypeList))
            finish()
        }
        // The index bar is bound only after the RecyclerView has its layout manager, since it
        // reads that manager here.
        mIndexBar.setNeedRealIndex(true).setmLayoutManager(mProjectTypeRecyclerView.layoutManager)
        // The loaded list arrives through showWorkList.
        mPresenter.getWorkTypes()
    }
    override fun initToolbar() {
        mBackIcon.setOnClickListener { onBackPressedSupport() }
        toolbar_title.text = getString(R.string.select_job_type)
    }
    override fun getLayoutId()  = R.layout.activity_select_project_type

}
