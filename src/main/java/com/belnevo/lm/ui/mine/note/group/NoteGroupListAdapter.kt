/*
 * Renders one row of the group picker: the group name, plus a tick and darker text when the bean's
 * isSelect flag is set.
 */
package com.belnevo.lm.ui.mine.note.group

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.GroupBean

class NoteGroupListAdapter(data: List<GroupBean>?) :
        BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.record_group_item, data) {

    override fun convert(helper: BaseViewHolder, group: GroupBean) {

        //加载公会名称
        helper.setText(R.id.mRecordGroupNameTV, group.group_name)
        // Both branches set visibility and color, because a recycled row keeps the previous item's
        // state.
        if (group.isSelect) {

            helper.setVisible(R.id.mSelectIcon, true)
            helper.setTextColor(R.id.mRecordGroupNameTV, Color.parseColor("#333333"))
        } else {

            helper.setVisible(R.id.mSelectIcon, false)
            helper.setTextColor(R.id.mRecordGroupNameTV, Color.parseColor("#666666"))
        }
    }
}
