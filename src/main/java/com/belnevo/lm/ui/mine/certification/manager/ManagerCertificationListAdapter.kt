/*
 * Binds each certification entry row to one of three layouts chosen by the entry's status. Pending
 * or approved entries get a read-only result panel. Rejected or editable entries get an edit panel
 * with a nested photo grid. Uncertified entries get only an add button. The edit panel builds a
 * fresh AddPhotoAdapter on every bind and forwards photo taps through CallBack, tagged with the
 * outer row position, while row-level taps go out as child clicks of this adapter.
 */
package com.belnevo.lm.ui.mine.certification.manager

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.PhotoReviewBean
import com.belnevo.lm.data.model.mine.ManagerBean

/**
 * Row actions that change data are not applied here; they are reported through callBack or
 * child-click events, so the owner must update the list and rebind.
 */
class ManagerCertificationListAdapter(data: ArrayList<ManagerBean>?, private val callBack:CallBack) : BaseQuickAdapter<ManagerBean, BaseViewHolder>(R.layout.certification_list_item, data) {
    /**
     * Expects its list to end with one placeholder entry, which it draws as the add tile; every
     * earlier entry is an uploaded photo.
     */
    class AddPhotoAdapter(data: List<PhotoReviewBean>?) :
            BaseQuickAdapter<PhotoReviewBean, BaseViewHolder>(R.layout.publish_photo_item, data) {
        override fun convert(helper: BaseViewHolder, item: PhotoReviewBean) {
            val cover = helper.getView<ImageView>(R.id.mPhoto)
            val deleteIcon = helper.getView<ImageView>(R.id.delete_icon)
            // Compares against the live list size, so the add tile stays last even as photos are
            // inserted ahead of it.
            if (helper.adapterPosition == (data.size - 1)) {
                Glide.with(mContext).load(R.drawable.add_poster_photo_icon).into(cover)
                deleteIcon.visibility = View.GONE
            } else {
                Glide.with(mContext).load(item.reviewKey).centerCrop().into(cover)
                cover.visibility = View.VISIBLE
                deleteIcon.visibility = View.VISIBLE
            }
            // Registered on every tile, but the icon is gone on the add tile, so only photo tiles
            // can raise it.
            helper.addOnClickListener(R.id.delete_icon)
        }
    }

    /**
     * Both methods receive the outer row position; onPhotoRemove also gets the photo's index
     * inside its grid.
     */
    interface CallBack{
        fun onPhotoAdd(position: Int)
        fun onPhotoRemove(position: Int,adapterPosition:Int)
    }
    override fun convert(helper: BaseViewHolder, item: ManagerBean) {
        // A status outside 0 to 4 matches no branch, so its row keeps whatever visibility the
        // recycled view last had.
        when(item.getStatus()){
            0->{//审核中
                // setGone with false removes the add button from layout; only status 4 shows it.
                helper.setGone(R.id.mAddIB,false)
                helper.getView<View>(R.id.mCertificationEditView).visibility = View.GONE
                helper.getView<View>(R.id.mCertificationResultView).visibility = View.VISIBLE
                helper.setText(R.id.mCertificationResultWorkTV,item.type_name)
                helper.setText(R.id.mCertificationResultTV,"认证中...")
                helper.setBackgroundRes(R.id.mCertificationResultView,R.drawable.certification_ing)
                helper.setGone(R.id.mStatusIconTV,false)
            }
            1->{//审核通过
                helper.setGone(R.id.mAddIB,false)
                helper.getView<View>(R.id.mCertificationEditView).visibility = View.GONE
                helper.getView<View>(R.id.mCertificationResultView).visibility = View.VISIBLE
                helper.setText(R.id.mCertificationResultWorkTV,item.type_name)
                helper.setText(R.id.mCertificationResultTV,"已认证")
                helper.setBackgroundRes(R.id.mCertificationResultView,R.drawable.certification_suc)
                helper.setVisible(R.id.mStatusIconTV,true)
            }
            2,3->{//编辑上传材料
                // The first row never offers delete. setVisible(false) makes the button invisible
                // but keeps its space.
                if(helper.layoutPosition==0){
                    helper.setVisible(R.id.mDeleteIB,false)
                }else{//上一个条目处于审核中或已认证时,删除按钮需要隐藏
                    if(data[helper.layoutPosition-1].getStatus()==0||data[helper.layoutPosition-1].getStatus()==1){
                        helper.setVisible(R.id.mDeleteIB,false)
                    }else{
                        helper.setVisible(R.id.mDeleteIB,true)
                    }
                }
                helper.setGone(R.id.mAddIB,false)
                val mAddPhotoAdapter = AddPhotoAdapter(null)
                helper.setGone(R.id.mAddIB,false)
                helper.getView<View>(R.id.mCertificationEditView).visibility = View.VISIBLE
                helper.getView<View>(R.id.mCertificationResultView).visibility = View.GONE
                helper.setText(R.id.mCertificationEditWorkTV,item.type_name)
                mAddPhotoAdapter.setOnItemChildClickListener(object : OnItemChildClickListener{
                    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, adapterPosition: Int) {
                        when(view.id){
                            R.id.delete_icon->{
                                // Reads helper.adapterPosition at click time, so the row index
                                // reflects any moves since binding.
                                callBack.onPhotoRemove(adapterPosition,helper.adapterPosition)
                            }
                        }
                    }
                })
                mAddPhotoAdapter.onItemClickListener = object : OnItemClickListener {
                    // Fires for any tile, photo or add tile alike, and passes only the row
                    // position.
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                        callBack.onPhotoAdd(helper.adapterPosition)
                    }
                }
                helper.getView<RecyclerView>(R.id.mPhotoListRV).apply {
                    this.layoutManager = GridLayoutManager(mContext,3)
                    this.adapter = mAddPhotoAdapter
                }
                // Seeds the trailing placeholder before the loop inserts photos ahead of it.
                mAddPhotoAdapter.addData(PhotoReviewBean(null,null))
                // Photos are shown only when both lists are non-empty and equal in length;
                // otherwise the grid holds just the add tile.
                if(item.image!=null&&item.image.isNotEmpty()&&item.image_keys!=null&&item.image_keys.isNotEmpty()&&item.image.size==item.image_keys.size){
                    for(i in 0..(item.image.size-1)){
                        // Inserting at size-1 keeps the photo order and the placeholder last: with
                        // two images, [P] becomes [a,P] and then [a,b,P].
                        mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size-1, PhotoReviewBean(item.image_keys[i],item.image[i]))
                    }
                }
                // Status 2 gets the red rejection notice; status 3 gets the amber upload hint.
                if(item.getStatus()==2){
                    helper.setText(R.id.mNoticeTV,"*您上传的材料未通过审核，请重新上传")
                    helper.setTextColor(R.id.mNoticeTV, Color.parseColor("#F13535"))
                }else{
                    helper.setText(R.id.mNoticeTV,"*请上传清晰的照片 否则您的申请将不会通过")
                    helper.setTextColor(R.id.mNoticeTV, Color.parseColor("#F1C05E"))
                }
            }
            4->{//未认证
                helper.setVisible(R.id.mAddIB,true)
                helper.getView<View>(R.id.mCertificationEditView).visibility = View.GONE
                helper.getView<View>(R.id.mCertificationResultView).visibility = View.GONE
            }
        }
        // These are registered for every status, so the owner's child-click listener must tell the
        // views apart by id.
        helper.addOnClickListener(R.id.mCertificationEditWorkTV)
        helper.addOnClickListener(R.id.mDeleteIB)
        helper.addOnClickListener(R.id.mAddIB)
    }
}
