/*
 * Lets the user pick project types from a list loaded by the presenter, either one at a time or
 * several at once, and returns the picks to the caller. The "is_more_select" extra chooses the
 * mode. initEventAndData sets up the adapter, the flex layout, the reset and confirm buttons, then
 * requests the types. The types arrive through showProjectList. Each ProjectType's select flag
 * holds the selection state, and mSelectTypeList gathers the picks just before the result Intent
 * is built.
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
import com.belnevo.lm.contact.SelectProjectContract
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.present.SelectProjectPresenter

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_select_project_type.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectProjectTypeActivity : BaseAbstractMVPCompatActivity<SelectProjectPresenter>(), SelectProjectContract.View {
    /**
     * Passes the loaded list to both the index bar and the adapter; the adapter drops any rows it
     * held before.
     */
    override fun showProjectList(list: List<ProjectType>) {
        //添加到索引条
        mIndexBar
                .setmSourceDatas(list)
                .invalidate()
        mSelectObjectAdapter.replaceData(list)
    }

    /**
     * True when the caller asked for multi-select; it also shows or hides the multi-select
     * controls.
     */
    private var isMoreSelect: Boolean = false
    private lateinit var mSelectObjectAdapter: SelectObjectAdapter
    private lateinit var mLayoutManager: FlexboxLayoutManager
    /**
     * Collects the chosen types for the result; nothing here clears it.
     */
    private var mSelectTypeList = arrayListOf<ProjectType>()

    override fun initEventAndData() {
        isMoreSelect = intent.getBooleanExtra("is_more_select", false)
        mMoreSelectView.visibility = if (isMoreSelect) View.VISIBLE else View.GONE
        mSelectObjectAdapter = SelectObjectAdapter(null)
        mSelectObjectAdapter.setOnItemClickListener { adapter, _, i ->
            if (isMoreSelect) {
                (mSelectObjectAdapter.data[i] as ProjectType).select = !(mSelectObjectAdapter.data[i] as ProjectType).select
                // Counted after the toggle, so the tapped item is included. For example, with four
                // selected, tapping a fifth gives 5 and is kept, while tapping a sixth gives 6 and
                // is undone.
                var selectNum = 0
                mSelectObjectAdapter.data.map {
                    if (it.select) {
                        selectNum++
                    }
                }
                // Rejects only a tap that turned an item on; a deselection lowers the count, so it
                // never reaches this branch.
                if (selectNum > 5 && (mSelectObjectAdapter.data[i] as ProjectType).select) {
                    showToast("最多选择5个！")
                    mConfirmTV.text = "确认（5）"
                    (mSelectObjectAdapter.data[i] as ProjectType).select = false
                    return@setOnItemClickListener
                } else {
                    mConfirmTV.text = "确认（$selectNum）"
                }
                // Refreshes just the tapped row so it shows its new state.
                mSelectObjectAdapter.setData(i, mSelectObjectAdapter.data[i])
            } else {
                // In single-select mode, every earlier selection is cleared first, so at most one
                // item is ever marked.
                mSelectObjectAdapter.data.forEachIndexed { index, baseNode ->
                    if ((baseNode as ProjectType).select) {
                        (mSelectObjectAdapter.data[index] as ProjectType).select = false
                        mSelectObjectAdapter.setData(index, mSelectObjectAdapter.data[index])
                    }
                }
                (mSelectObjectAdapter.data[i] as ProjectType).select = true
                mSelectObjectAdapter.setData(i, mSelectObjectAdapter.data[i])
                // A single tap is enough to return the tapped type as a one-element list.
                mSelectTypeList.add(mSelectObjectAdapter.data[i] as ProjectType)
                if (mSelectTypeList.isEmpty()) {
                    finish()
                } else {
                    val intent = Intent()
                    intent.putExtra("select_project_type", mSelectTypeList as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        // Rows run left to right and wrap onto new lines, so the types flow like tags.
        mLayoutManager = FlexboxLayoutManager(this).apply {
            //方向 主轴为水平方向，起点在左端。
            flexDirection = FlexDirection.ROW
            //按正常方向换行
            flexWrap = FlexWrap.WRAP
        }
        mProjectTypeRecyclerView.layoutManager = mLayoutManager
        mSelectObjectAdapter.bindToRecyclerView(mProjectTypeRecyclerView)
        // Reset clears every selection and removes the count from the confirm label.
        mResetTV.onClick {
            mSelectObjectAdapter.data.forEachIndexed { index, any ->
                if ((any as ProjectType).select) {
                    (mSelectObjectAdapter.data[index] as ProjectType).select = false
                    mSelectObjectAdapter.setData(index, mSelectObjectAdapter.data[index])
                }
            }
            mConfirmTV.text = "确认"
        }
        // Confirm gathers every selected row; with none selected, it finishes without setting a
        // result.
        mConfirmTV.onClick {
            mSelectObjectAdapter.data.map {
                if (it.select) {
                    mSelectTypeList.add(it)
                }
            }
            if (mSelectTypeList.isEmpty()) {
                finish()
            } else {
                val intent = Intent()
                intent.putExtra("select_project_type", mSelectTypeList as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // 设置RecyclerView
        mIndexBar.setNeedRealIndex(true)
                .setmLayoutManager(mProjectTypeRecyclerView.layoutManager)
        // Requested last, once the adapter and index bar are bound, so the loaded list has views
        // to fill.
        mPresenter.getProjectTypes()
    }

    override fun initToolbar() {
        // The back icon acts like the system back action.
        mBackIcon.onClick {
            onBackPressedSupport()
        }
        toolbar_title.text = getString(R.string.select_object_type)
    }

    override fun getLayoutId() = R.layout.activity_select_project_type

}
