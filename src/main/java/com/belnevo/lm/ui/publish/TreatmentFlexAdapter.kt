/*
 * Binds treatment tags into items that show the tag text, its selected state and a delete icon.
 * Taps on that icon reach the host through the adapter's child-click listener.
 */
package com.belnevo.lm.ui.publish

import android.widget.ImageButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.TreatmentTag

class TreatmentFlexAdapter(data: List<TreatmentTag>?):BaseQuickAdapter<TreatmentTag, BaseViewHolder>(R.layout.treatment_flex_item,data){
    override fun convert(helper: BaseViewHolder, item: TreatmentTag) {
        helper.setText(R.id.mTagTv, item.content)
        val mTagTv = helper.getView<TextView>(R.id.mTagTv)
        mTagTv.isSelected=item.isSelect
        // The delete icon is shown and enabled only for a selected tag that is not a default one.
        // Default or unselected tags hide and disable it.
        if(item.isSelect){
            if(item.isDefault){
                helper.setVisible(R.id.mTagDeleteIcon,false)
                val mTagDeleteIcon = helper.getView<ImageButton>(R.id.mTagDeleteIcon)
                mTagDeleteIcon.isEnabled=false
            }else{
                helper.setVisible(R.id.mTagDeleteIcon,true)
                val mTagDeleteIcon = helper.getView<ImageButton>(R.id.mTagDeleteIcon)
                mTagDeleteIcon.isEnabled=true
            }
        }else{
            helper.setVisible(R.id.mTagDeleteIcon,false)
            val mTagDeleteIcon = helper.getView<ImageButton>(R.id.mTagDeleteIcon)
            mTagDeleteIcon.isEnabled=false
        }
        // This is registered on every bind. Because the icon is disabled in the other cases, only
        // deletable tags react to it.
        helper.addOnClickListener(R.id.mTagDeleteIcon)
    }

}
