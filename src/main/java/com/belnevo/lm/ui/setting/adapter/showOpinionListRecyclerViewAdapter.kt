/*
 * Binds each feedback entry to a row showing its create time as yyyy-MM-dd HH:mm and its
 * description. A reply section is shown only when a reply exists. If the entry has images, they
 * appear in a three-column grid backed by a new OpinionListImgRecyclerViewAdapter, built each time
 * the row is bound.
 */
package com.belnevo.lm.ui.setting.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.OpinionListBean
import com.belnevo.lm.util.TimeU

class showOpinionListRecyclerViewAdapter(data : MutableList<OpinionListBean> ) : BaseQuickAdapter<OpinionListBean,BaseViewHolder>(R.layout.item_opinionlist,data){
    override fun convert(helper: BaseViewHolder?, item: OpinionListBean?) {
        // create_time is turned into text before TimeU.TimeStamp2Date formats it with the given
        // pattern.
        helper!!.setText(R.id.tv_time,TimeU.TimeStamp2Date(item!!.create_time.toString(), "yyyy-MM-dd HH:mm"))
        var cl = helper.getView<TextView>(R.id.tv_reply_s)
        helper.setText(R.id.tv_faq,item.desc)
        // A null reply and an empty reply both hide the reply label tv_reply_s.
        if (item.reply == null||item.reply.length==0){
            cl.visibility = View.GONE
        }else{
            cl.visibility = View.VISIBLE
            helper.setText(R.id.tv_reply,item.reply)
        }
        val images = item.images
        if(images != null && images.isNotEmpty() && images.size > 0){
            var rv = helper.getView<RecyclerView>(R.id.rv_img)
            var adapter = OpinionListImgRecyclerViewAdapter(images.toMutableList())
            rv.layoutManager = GridLayoutManager(mContext,3)
            adapter.bindToRecyclerView(rv)
        }else{
            // Clearing the adapter stops a recycled row from keeping the previous entry's image
            // grid.
            helper.getView<RecyclerView>(R.id.rv_img).adapter = null
        }
    }
}
