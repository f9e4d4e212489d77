/*
 * Binds each GroupBean row through the shared bindGroup helper, which also fills a nested
 * JobListAdapter created for that row. Taps on the nested list are turned into this adapter's own
 * item click for the outer row, so the whole row behaves as one clickable item. A touch listener
 * on the nested RecyclerView counts a touch that barely moves as a row click. Only the last row
 * hides its divider view.
 */
package com.belnevo.lm.ui.firstpage

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.ui.adapter.bindGroup
import com.belnevo.lm.ui.publish.JobListAdapter

class FindGroupAdapter(data: List<GroupBean>?) :
    BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.find_group_item, data) {


    override fun convert(helper: BaseViewHolder, mGroupBean: GroupBean) {

        // A fresh inner adapter on every bind means no click listener or data from a recycled row
        // carries over.
        val innerAdapter = JobListAdapter(null)
        bindGroup(helper, mContext,mGroupBean, innerAdapter)

        // Reports helper.adapterPosition, the outer row's position, and ignores the inner
        // position.
        innerAdapter.setOnItemClickListener { adapter, view, position ->
            setOnItemClick(view, helper.adapterPosition)
        }

        //触摸位移不超过5像素时视为点击条目
        val recyclerView: RecyclerView = helper.getView<RecyclerView>(R.id.mRootRv)
        // These hold the ACTION_DOWN point of the current touch, captured separately for each
        // bind.
        var x = 0
        var y = 0
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    x = event.x.toInt()
                    y = event.y.toInt()
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    if (v!!.id != 0) {
                        // Example: a down at (100,200) and an up at (103,204) differ by 3 and 4,
                        // so this counts as a click; an up at (100,207) does not.
                        if (Math.abs(x - event.x) <= 5 && Math.abs(y - event.y) <= 5) {
                            setOnItemClick(helper.getView(R.id.mRootRv), helper.adapterPosition)
                        }
                    }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling the nested
                // list still works.
                return false
            }
        })

        // The else branch is needed because a recycled view may come from the last row, where the
        // divider was hidden.
        if (helper.adapterPosition == data.size - 1) {
            helper.setVisible(R.id.mItemDecoration, false)
        } else {
            helper.setVisible(R.id.mItemDecoration, true)
        }
    }

}
