package com.belnevo.lm.ui.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ChooseTypeBean
import com.belnevo.lm.data.model.ProjectType

/**
 * One row of a type list: the name, dark and bold-coloured when selected.
 */
internal class ChooseTypeItemAdapter : BaseQuickAdapter<ChooseTypeBean, BaseViewHolder>(R.layout.item_choose_type, null) {
    override fun convert(helper: BaseViewHolder, item: ChooseTypeBean) {
        helper.setText(R.id.mTypeNameTv, item.name)
        helper.itemView.isSelected = item.isSelected
        helper.setTextColor(R.id.mTypeNameTv, if (item.isSelected) Color.parseColor("#1E88E5") else Color.parseColor("#333333"))
    }
}

/**
 * The two lists shared by ChooseWorkTypeActivity and ChooseTypeActivity. Types with children are
 * groups: the left list shows them and the right list the children of the current group, which
 * are the choosable types. A list of types without children is shown on the right alone. In
 * single mode a tap returns that type at once; in multi mode taps toggle and finish() returns all
 * selected types.
 */
internal class ChooseTypeLists(
    private val activity: Activity,
    private val groupRv: RecyclerView,
    private val typeRv: RecyclerView,
    private val isMoreSelect: Boolean,
    preselectedIds: List<String>
) {
    private val mPreselected = preselectedIds.toSet()
    private val mGroupAdapter = ChooseTypeItemAdapter()
    private val mTypeAdapter = ChooseTypeItemAdapter()
    private var mAll: List<ChooseTypeBean> = emptyList()

    init {
        groupRv.layoutManager = LinearLayoutManager(activity)
        groupRv.adapter = mGroupAdapter
        typeRv.layoutManager = LinearLayoutManager(activity)
        typeRv.adapter = mTypeAdapter
        mGroupAdapter.setOnItemClickListener { _, _, position -> showGroup(position) }
        mTypeAdapter.setOnItemClickListener { _, _, position ->
            val type = mTypeAdapter.data[position]
            if (isMoreSelect) {
                type.isSelected = !type.isSelected
                mTypeAdapter.notifyItemChanged(position)
            } else {
                mAll.forEach { clear(it) }
                type.isSelected = true
                finish()
            }
        }
    }

    private fun clear(bean: ChooseTypeBean) {
        bean.isSelected = false
        kids(bean).forEach { clear(it) }
    }

    /** Gson leaves children null when the answer has none. */
    @Suppress("SENSELESS_COMPARISON")
    private fun kids(bean: ChooseTypeBean): List<ChooseTypeBean> = if (bean.children == null) emptyList() else bean.children

    fun setData(list: List<ChooseTypeBean>) {
        mAll = list
        choosable().forEach { it.isSelected = mPreselected.contains(it.id.toString()) }
        val grouped = list.any { kids(it).isNotEmpty() }
        groupRv.visibility = if (grouped) View.VISIBLE else View.GONE
        if (grouped) {
            mGroupAdapter.setNewData(list)
            // The first group holding a preselected type opens; otherwise the first group.
            val index = list.indexOfFirst { group -> kids(group).any { it.isSelected } }
            showGroup(if (index >= 0) index else 0)
        } else {
            mTypeAdapter.setNewData(list)
        }
    }

    private fun showGroup(position: Int) {
        if (position !in mGroupAdapter.data.indices) return
        mGroupAdapter.data.forEachIndexed { i, group -> group.isSelected = i == position }
        mGroupAdapter.notifyDataSetChanged()
        mTypeAdapter.setNewData(kids(mGroupAdapter.data[position]).toMutableList())
    }

    private fun choosable(): List<ChooseTypeBean> =
        if (mAll.any { kids(it).isNotEmpty() }) mAll.flatMap { kids(it) } else mAll

    /**
     * Returns the selected types, under both keys the callers read, and closes the screen. With
     * nothing selected it only closes.
     */
    fun finish() {
        val selected = ArrayList(choosable().filter { it.isSelected }.map { ProjectType(it.id, it.name) })
        if (selected.isNotEmpty()) {
            val data = Intent()
            data.putParcelableArrayListExtra("select_work_type", selected)
            data.putParcelableArrayListExtra("select_project_type", selected)
            activity.setResult(Activity.RESULT_OK, data)
        }
        activity.finish()
    }
}
