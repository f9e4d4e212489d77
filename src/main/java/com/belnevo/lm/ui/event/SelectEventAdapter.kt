/*
 * Binds one ProjectClassBean per row, showing its name, its children's names joined on one line,
 * and a background chosen by its select flag. The selection state lives on the bean, so a row
 * changes its look when the activity flips select and rebinds it.
 */
package com.belnevo.lm.ui.event

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.project.ProjectClassBean
import org.jetbrains.anko.backgroundDrawable

/**
 * 选择项目类型的Adapter
 */
class SelectEventAdapter(data: List<ProjectClassBean>?) : BaseQuickAdapter<ProjectClassBean, BaseViewHolder>(R.layout.item_select_event_type, data) {

    override fun convert(helper: BaseViewHolder, item: ProjectClassBean) {
        // 类型名称
        if (item.name.isNotEmpty()) {
            helper.setText(R.id.mEventMainTV, item.name)
        }
        // 子类
        var children = ""
        if (item.children != null && item.children.isNotEmpty()) {
            for (type in item.children) {
                children += (type.name + "、")
            }
            // Every child name is followed by "、", so cutting the last character drops the
            // trailing separator. For example, children A and B give "A、B".
            children = children.substring(0, children.length - 1)
            helper.setText(R.id.mEventChildTV, children)
        }

        // Both branches assign a drawable, so a recycled row never keeps the previous row's
        // background.
        if (item.select) {
            helper.getView<View>(R.id.mBgView).backgroundDrawable = AppCompatResources.getDrawable(mContext, R.drawable.bg_project_class_selected)
        } else {
            helper.getView<View>(R.id.mBgView).backgroundDrawable = AppCompatResources.getDrawable(mContext, R.drawable.bg_project_class_unselected)
        }
    }
}
