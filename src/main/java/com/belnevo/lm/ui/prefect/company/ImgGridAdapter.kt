/*
 * Binds each ImgGridBean to an img_grid_item row. The image always loads through Glide with
 * GlideUtils corner options for 8. The title view shows the item's title, or is hidden when the
 * title is null or empty.
 */
package com.belnevo.lm.ui.prefect.company

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ImgGridBean
import com.belnevo.lm.util.imageutils.GlideUtils

class ImgGridAdapter(val context: Context, data: MutableList<ImgGridBean>) : BaseQuickAdapter<ImgGridBean, BaseViewHolder>(R.layout.img_grid_item, data) {

    override fun convert(helper: BaseViewHolder?, item: ImgGridBean?) {
        helper?.run {
            val img = getView<ImageView>(R.id.imgGrid)
            val title=getView<TextView>(R.id.tv_title)
            // Both views are looked up before this check. A null item returns early, so a recycled
            // row keeps the image and title visibility it had before.
            if (item == null) return@run
            if (item.title.isNullOrEmpty()){
                title.visibility=View.GONE
                Glide.with(context).load(item.img).apply(GlideUtils.getOptionsForCorners(8)).into(img)
            }else{
                title.visibility=View.VISIBLE
                title.text=item.title
                Glide.with(context).load(item.img).apply(GlideUtils.getOptionsForCorners(8)).into(img)
            }
        }
    }

}
