/*
 * Shows a list of string options where only one is highlighted at a time. misSelect holds one flag
 * per position, and the first option starts selected. Tapping an option clears every flag, marks
 * the tapped one, records its one-based position and redraws the whole list.
 */
package com.belnevo.lm.ui.setting.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import org.jetbrains.anko.textColor

class GenDenSelectRecyvlerViewAdapter(data:MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dengerselect,data){

    private var misSelect = mutableListOf(true,false)
    /**
     * One-based index of the chosen option, read through getDengerPosition; it starts at 1 to
     * match the first option, which init marks selected.
     */
    private var genderPosition =1

    init {
        for (item in 0..data.size-1){
            misSelect[item] = false }
        misSelect[0] = true
    }

    fun getDengerPosition(): Int = genderPosition


    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper!!.setText(R.id.tv_denger, item)
        var tv = helper.getView<TextView>(R.id.tv_denger)
        if(misSelect[helper.adapterPosition]){
            tv.background = mContext.resources.getDrawable(R.drawable.item_line2)
            tv.textColor = mContext.resources.getColor(R.color.color_FF444444)
        }else{
            tv.background = null
            tv.textColor = mContext.resources.getColor(R.color.color_FF7D7D7D)
        }
        tv.setOnClickListener {
            for(item in 0..data.size-1){
                misSelect[item] = false
            }
            misSelect[helper.adapterPosition] = true
            // The adapter position is zero-based, so tapping the second row, at position 1, stores
            // 2.
            genderPosition = helper.adapterPosition+1
            notifyDataSetChanged()

        }
    }
}
