/*
 * Binds saved work groups. bindGroup fills each row from the bean's group, using a fresh
 * JobListAdapter for the job list. This adapter then sets the divider and the dissolved or
 * member-count state. Still taps on the job list, and clicks on its items, are forwarded to this
 * adapter's item click handling with the row position, so the whole row stays clickable.
 */
package com.belnevo.lm.ui.collection.adapter

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.ui.adapter.bindGroup
import com.belnevo.lm.ui.publish.JobListAdapter

class CollectGroupAdapter(data: List<CollectGroupBean>?) :
    BaseQuickAdapter<CollectGroupBean, BaseViewHolder>(R.layout.find_group_item, data) {

    override fun convert(helper: BaseViewHolder, mCollectGroupBean: CollectGroupBean) {
        val adpater= JobListAdapter(null)
        val collectBean = mCollectGroupBean.group
        bindGroup(helper,mContext, collectBean, adpater)
        // Start point of the touch, truncated to whole pixels: a DOWN at x 10.7 stores 10, so an
        // UP at 15.5 differs by 5.5 and counts as a drag.
        var scrollX: Int = 0
        var scrollY: Int= 0
        // A tap without movement on the job list counts as a click on the item
        helper.getView<RecyclerView>(R.id.mJobsRecycler).setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    scrollX= event.x.toInt()
                    scrollY= event.y.toInt()
                }
                if (event.action === MotionEvent.ACTION_UP) {
                    if (v.id != 0) {
                        if (Math.abs(scrollX - event.x) > 5 || Math.abs(scrollY- event.y) > 5) {
                            return false
                        } else {
                            // setOnItemClick reports the row to this adapter's item click listener
                            // as if the row itself was tapped.
                            setOnItemClick(helper.getView<RecyclerView>(R.id.mJobsRecycler), helper.adapterPosition)
                        }
                    }
                    else{
                        return false
                    }
                }
                return false
            }
        })
        adpater.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // A click on a job is reported as a click on the outer row; the job's position is
                // dropped.
                setOnItemClick(view,helper.adapterPosition)
            }
        })
        // Only the last row hides its divider, for example position 3 of 4; setVisible false keeps
        // the space as INVISIBLE.
        if (helper.adapterPosition==data.size-1){
            helper.setVisible(R.id.mItemDecoration,false)
        }else{
            helper.setVisible(R.id.mItemDecoration,true)
        }
        // When is_del is 1, the overlay and dissolved label are shown and the type label is
        // hidden. Otherwise the member count and the group label are shown.
        if (collectBean.is_del==1){
            helper.setVisible(R.id.mHideView,true)
            helper.setVisible(R.id.mTeamTypeTV,false)
            helper.setText(R.id.mStateTV,"已解散")
        }else{
            helper.setVisible(R.id.mHideView,false)
            helper.setVisible(R.id.mTeamTypeTV,true)
            helper.setText(R.id.mStateTV,"${collectBean.people_num}人")
            helper.setText(R.id.mTeamTypeTV,mContext.getString(R.string.group))
        }
    }

}
