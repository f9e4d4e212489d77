/*
 * Binds each group row with its own nested job list and turns taps anywhere in the row into clicks
 * on the outer row. Taps on nested items are forwarded with the row's position, and a touch
 * listener on the nested RecyclerView treats a short press there as a row click. Selected groups
 * get a tinted background, and the last row hides its divider.
 */
package com.belnevo.lm.ui.team_.team

import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.ui.adapter.bindGroup
import com.belnevo.lm.ui.publish.JobListAdapter

import org.jetbrains.anko.backgroundResource

class SelectGroupAdapter(data: List<GroupBean>?) : BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.find_group_item, data) {
    override fun convert(helper: BaseViewHolder, mGroupBean: GroupBean) {
        // A fresh nested adapter is made on every bind, so its listener refers to this row's
        // holder.
        val mUnFinishedAdapter = JobListAdapter(null)
        bindGroup(helper, mContext, mGroupBean, mUnFinishedAdapter)
        mUnFinishedAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                setOnItemClick(view, helper.adapterPosition)
            }
        }

        //解决和item嵌套recyclerView的点击事件冲突
        var startX:Int = 0
        var startY:Int = 0
        // startX and startY belong to this bind and are reset on each ACTION_DOWN.
        helper.getView<RecyclerView>(R.id.mAdapterRV).setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    startX = event.x.toInt()
                    startY = event.y.toInt()
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    if (v.id != 0) {
                        val endX = event.x
                        val endY = event.y
                        val disX = Math.abs(startX - endX)
                        val disY = Math.abs(startY - endY)
                        // Example: down at (100,40) and up at (103,44) gives 3 and 4, a click; up
                        // at (110,40) gives 10, so no click.
                        if (disX <= 5f && disY <= 5f) { //此处做点击事件的冲突
                            setOnItemClick(helper.getView(R.id.mAdapterRV), helper.adapterPosition)
                        }
                    }
                }
                // Returning false leaves the event to the RecyclerView, so its scrolling still
                // works.
                return false
            }

        })
        if (mGroupBean.isSelect){
            helper.getView<ConstraintLayout>(R.id.mRootView).backgroundResource = R.color.color_fffbf6
        }else{
            helper.getView<ConstraintLayout>(R.id.mRootView).backgroundResource = R.color.white
        }
        // Only the item at the last data index hides mItemDecoration.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration,false)
        }else{
            helper.setVisible(R.id.mItemDecoration,true)
        }
    }

}
