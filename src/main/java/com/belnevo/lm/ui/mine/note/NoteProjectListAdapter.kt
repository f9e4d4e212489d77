/*
 * Shows each project's name in a row, and toggles all rows between a normal mode and an edit mode.
 * Normal mode shows the project icon; edit mode shows delete and edit icons, whose taps go to the
 * adapter's child-click listener. A selected row shows the select icon and darker text.
 */
package com.belnevo.lm.ui.mine.note

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.PublishObjectBean

class NoteProjectListAdapter(data: MutableList<PublishObjectBean>?) : BaseQuickAdapter<PublishObjectBean, BaseViewHolder>(R.layout.record_project_item, data) {
    private var mIsEdit = false

    /**
     * Clears every item's selection before the redraw, so a selection does not carry over when the
     * mode switches.
     */
    fun changeMode(isEdit: Boolean) {
        mIsEdit = isEdit
        data.forEachIndexed { index, publishObjectBean ->
            if (data[index].isSelect) {
                data[index].isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, mPublishObjectBean: PublishObjectBean) {
        helper.setText(R.id.mRecordProjectNameTV, mPublishObjectBean.project_name)

        if (mPublishObjectBean.isSelect) {
            helper.setVisible(R.id.mSelectIcon, true)
            helper.setTextColor(R.id.mRecordProjectNameTV, Color.parseColor("#333333"))
        }else {
            helper.setVisible(R.id.mSelectIcon, false)
            helper.setTextColor(R.id.mRecordProjectNameTV, Color.parseColor("#666666"))
        }

        if(mIsEdit){
            // setGone with false removes the view from layout (GONE), while setVisible with false
            // keeps its space (INVISIBLE).
            helper.setGone(R.id.mRecordProjectIcon, false)
            helper.setVisible(R.id.mDeleteIcon, true)
            helper.setVisible(R.id.mEditIcon, true)
        }else{
            helper.setVisible(R.id.mRecordProjectIcon, true)
            helper.setGone(R.id.mDeleteIcon, false)
            helper.setGone(R.id.mEditIcon, false)
        }
        helper.addOnClickListener(R.id.mDeleteIcon)
        helper.addOnClickListener(R.id.mEditIcon)
    }

}
