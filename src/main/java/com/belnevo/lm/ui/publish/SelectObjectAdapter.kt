/*
 * Binds project-type tags into a flexbox list where items are grouped by suspensionTag and each
 * group starts on a new line with a header. convert compares an item's tag with the previous
 * item's to decide whether it wraps, and stores that result on the item. It then sizes the header
 * TextView: 40dp with the tag text at a group start, 40dp and blank on the rest of the first line
 * of a group, otherwise 0dp. getViewFlexLineIndex maps an adapter position to its line using the
 * layout manager's current flexLines.
 */
package com.belnevo.lm.ui.publish

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.util.CommonUtils

class SelectObjectAdapter(data: List<ProjectType>?) : BaseQuickAdapter<ProjectType, BaseViewHolder>(R.layout.item_select_project, data) {
    override fun convert(helper: BaseViewHolder, item: ProjectType) {
        helper.getView<TextView>(R.id.mContentTV).isSelected = item.select
        helper.setText(R.id.mContentTV, item.name)

        // Both casts require the RecyclerView to use a FlexboxLayoutManager and throw
        // ClassCastException otherwise.
        val mFlexboxLayoutParams = helper.itemView.layoutParams as FlexboxLayoutManager.LayoutParams
        val layoutManager = recyclerView.layoutManager as FlexboxLayoutManager
        if (helper.adapterPosition == 0) {
            item.isWrapBefore = true
            helper.getView<TextView>(R.id.mTagTV).height = CommonUtils.dip2px(mContext, 40f)
            helper.setText(R.id.mTagTV, data[helper.adapterPosition].suspensionTag)
        } else {
            // For example, tags A, A, B give false at position 1 and true at position 2, so B
            // starts a new line.
            item.isWrapBefore = data[helper.adapterPosition].suspensionTag != data[helper.adapterPosition - 1].suspensionTag
            mFlexboxLayoutParams.isWrapBefore = item.isWrapBefore
            if (item.isWrapBefore){
                helper.getView<TextView>(R.id.mTagTV).height = CommonUtils.dip2px(mContext, 40f)
                helper.setText(R.id.mTagTV, data[helper.adapterPosition].suspensionTag)
            }else{
                val flexLines = layoutManager.flexLines
                // flexLines is empty before the first layout pass; in that case the header height
                // is left as the recycled view had it.
                if (flexLines.size>0){
                    val lineIndex = getViewFlexLineIndex(flexLines, helper.adapterPosition)
                    val firstIndex = flexLines[lineIndex].firstIndex
                    val firstItem = data[firstIndex]
                    // Blank 40dp headers keep items on a group's first line level with the header
                    // of the first item, while later lines of the group get no header space.
                    if (firstItem.isWrapBefore){
                        helper.setText(R.id.mTagTV, "")
                        helper.getView<TextView>(R.id.mTagTV).height = CommonUtils.dip2px(mContext, 40f)
                    }else{
                        helper.getView<TextView>(R.id.mTagTV).height = CommonUtils.dip2px(mContext,0f)
                    }
                }
            }
        }
    }

    /**
     * 通过view所在adapter中的位置，找到该view属于第几行
     */
    private fun getViewFlexLineIndex (flexLineList: List<FlexLine>, position: Int):Int {
        // Adds up item counts line by line. With lines of 3 and 2 items, position 4 falls in the
        // range 3 to 4 and gives index 1.
        var start = 0
        flexLineList.forEachIndexed { index, flexLine ->
            val end = start+flexLine.itemCount
            if (start<=position && end-1>=position){
                return index
            }
            start = end
        }
        return 0
    }
}
