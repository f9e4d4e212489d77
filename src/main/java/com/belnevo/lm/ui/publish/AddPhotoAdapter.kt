/*
 * Binds PublishReviewBean items into photo cells, where the last position is always the add-photo
 * placeholder and every other position shows its item's local media. The delete icon and its
 * parent frame are shown only on real photos. Taps on the delete icon are left to whoever handles
 * the adapter's child clicks.
 */
package com.belnevo.lm.ui.publish

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.PublishReviewBean

open class AddPhotoAdapter(data: List<PublishReviewBean>?): BaseQuickAdapter<PublishReviewBean, BaseViewHolder>(R.layout.publish_photo_item,data) {
    override fun convert(helper: BaseViewHolder, item: PublishReviewBean) {
        val mPhoto = helper.getView<ImageView>(R.id.mPhoto)
        val deleteIcon = helper.getView<ImageView>(R.id.delete_icon)
        // The last item is the "add photo" placeholder
        if(helper.adapterPosition==data.size-1)
        {
            // The placeholder loads a drawable resource, so the last item's own data is never
            // read.
            Glide.with(mContext).load(R.drawable.add_photo_icon).into(mPhoto)
            deleteIcon.visibility=View.GONE
        }
        else
        {
            // Every item except the last must carry localMedia, because the !! throws when it is
            // null.
            Glide.with(mContext).load(item.localMedia!!.path).centerCrop().into(mPhoto)
            mPhoto.visibility=View.VISIBLE
            deleteIcon.visibility=View.VISIBLE
        }
        // the delete icon's word sits with it in one frame, shown as the icon is
        (deleteIcon.parent as View).visibility = deleteIcon.visibility
        // Registers delete_icon so its clicks reach the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.delete_icon)
    }
}
