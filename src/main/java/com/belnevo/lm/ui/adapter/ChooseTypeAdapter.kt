/*
 * Shows a list of selectable type entries and lets the user pick up to maxSelect of them. Setting
 * list redraws every row. onBindViewHolder styles each row from its bean's isSelected flag and
 * from selectType. A tap either reports a release through itemReleaseClick or reports a pick
 * through itemClickListener, then redraws all rows. The adapter never changes selectNum, so the
 * limit check only sees the count that the caller keeps there.
 */
package com.belnevo.lm.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.data.model.ChooseTypeBean

class ChooseTypeAdapter(  val mContext: Context, val selectType: Int, val maxSelect: Int = 3) :
    RecyclerView.Adapter<ChooseTypeAdapter.ViewHolder>() {

    /**
     * Must be assigned before any unselected row is tapped, because the pick path calls it
     * directly and an unassigned lateinit throws.
     */
    lateinit var itemClickListener: (Int, ChooseTypeBean) -> Unit    //条目回调
    var itemReleaseClick: ((Int, ChooseTypeBean) -> Unit)? = null    //取消回调

    var list:  ArrayList<ChooseTypeBean> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Checked against maxSelect on each pick. For example, with maxSelect 3 and selectNum 3, a tap
     * on an unselected row only shows the toast and skips the redraw.
     */
    var selectNum :Int = 0

    class ViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fm = itemView.findViewById<LinearLayout>(R.id.fm_bg)
        val itemName = itemView.findViewById<TextView>(R.id.tv_item_name)
        val divider = itemView.findViewById<View>(R.id.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.choose_work_type_item, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]

        // Only selectType 1 and 3 set the row background, and any other value keeps the layout's
        // own background.
        when(selectType){
            1->{
                if(bean.isSelected){
                    holder.fm.setBackgroundColor(Color.WHITE)
                    holder.divider.visibility=View.VISIBLE
                }else{
                    holder.fm.setBackgroundColor(Color.parseColor("#F8F8FA"))
                    holder.divider.visibility=View.GONE
                }

            }
            // 已选
            3->{
                holder.fm.background=mContext.resources.getDrawable(R.drawable.work_type_bg)
            }
        }
        holder.itemName.text=bean.name

        if(bean.isSelected){
            // 选中
            holder.itemName.setTextColor(Color.parseColor("#FBAB31"))

        }else{
            holder.itemName.setTextColor(Color.parseColor("#333333"))
        }

        holder.fm.setOnClickListener {
            if (bean.isSelected) {
                //取消
                itemReleaseClick?.invoke(position,bean)
                // The adapter clears the flag itself only in mode 3. In other modes the row stays
                // selected unless the release callback changes it.
                if(selectType==3)bean.isSelected=false
            }else{
                if(selectNum >= maxSelect ){
                    Toast.makeText(mContext,"最多选择${maxSelect}个！",Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }else{
                    //选择
                    itemClickListener.invoke(position,bean)
                    bean.isSelected=true
                }
            }
            notifyDataSetChanged()
        }

    }


}
