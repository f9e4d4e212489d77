/*
 * Shows attendance projects as rows of project name over group name and keeps track of which one
 * is chosen. setList swaps in a new list without redrawing. onBindViewHolder colours each name
 * from the bean's isChoose flag. A tap clears the flag on every bean, sets it on the tapped one,
 * redraws all rows and then passes that bean to the listener from setChooseProjectListener, so
 * after any tap exactly one row is marked.
 */
package com.belnevo.lm.ui.mine.note.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevo.lm.R
import com.belnevo.lm.data.model.note.AttendanceProjectBean

/**
 * The projects of ChooseProjectDialog: project name over group name. A tap marks the row chosen
 * and hands its bean to the choose listener.
 */
class ChooseProjectAdapter : RecyclerView.Adapter<ChooseProjectAdapter.ViewHolder>() {

    /**
     * The list is held by reference, so the isChoose flags written on a tap land in the caller's
     * own beans.
     */
    private var mList: List<AttendanceProjectBean> = emptyList()
    private var mListener: ((AttendanceProjectBean) -> Unit)? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val projectNameTV: TextView = view.findViewById(R.id.mChooseProjectNameTV)
        val groupNameTV: TextView = view.findViewById(R.id.mChooseGroupNameTV)
    }

    /** The caller calls notifyDataSetChanged after it. */
    fun setList(list: List<AttendanceProjectBean>) {
        mList = list
    }

    fun setChooseProjectListener(listener: (AttendanceProjectBean) -> Unit) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_choose_project, parent, false))

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mList[position]
        holder.projectNameTV.text = bean.project_name
        holder.groupNameTV.text = bean.group_name
        // An empty group name hides its line, so the project name stands alone.
        holder.groupNameTV.visibility = if (bean.group_name.isEmpty()) View.GONE else View.VISIBLE
        holder.projectNameTV.setTextColor(if (bean.isChoose) Color.parseColor("#1E88E5") else Color.parseColor("#333333"))
        holder.itemView.setOnClickListener {
            mList.forEach { it.isChoose = false }
            bean.isChoose = true
            notifyDataSetChanged()
            mListener?.invoke(bean)
        }
    }
}
