/*
 * Shows a form where the user enters a company name, a job and up to nine photos, then submits
 * them through the presenter. On start the presenter loads any saved info, and
 * getRealProjectManagerInfo fills the fields and inserts the saved images. Photos picked in the
 * gallery go to updatePhoto, and each uploaded one comes back through updateOnePicSuc.
 * mAddPhotoAdapter holds the shared list, whose last entry is the "add photo" placeholder added in
 * initChoosePhoto. On a successful save, saveSuc opens the status screen and closes this one.
 */
package com.belnevo.lm.ui.prefect

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.BeProjectManagerContract
import com.belnevo.lm.data.model.GetRealNameProjectManagerInfo
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.present.AddProjectManagerDataPresenter
import com.belnevo.lm.ui.prefect.company.ShowCertificationStatusActivity
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.util.CommonUtils

import kotlinx.android.synthetic.main.activity_be_project_manager.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 成为项目经理
 */
class BeProjectManagerActivity : BaseAbstractMVPCompatActivity<AddProjectManagerDataPresenter>(), BeProjectManagerContract.View, View.OnClickListener {

    /**
     * Real photos always sit before the trailing PublishReviewBean(null, null) placeholder, so the
     * photo count is data.size - 1.
     */
    private val mAddPhotoAdapter = AddPhotoAdapter(null)

    override fun initToolbar() {
        mBackIcon.onClick {
            finish()
        }
    }

    override fun initEventAndData() {
        mPresenter.getProjectManagerInfo()
        initChoosePhoto()
        image_pusth.setOnClickListener(this)
    }

    /**
     * Inserting at index 0 keeps the new photo ahead of the placeholder, and the latest upload
     * shows first.
     */
    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
        mAddPhotoAdapter.addData(0, PublishReviewBean(key, localMedia))
    }

    override fun updatePicFail() {

    }

    override fun getRealProjectManagerInfo(realNameProjectManagerInfo: GetRealNameProjectManagerInfo) {
        realNameProjectManagerInfo.let {
            tv_tishi.visibility = View.GONE
            tv_tishi2.visibility = View.GONE
            appedcompany_name.setText(it.company_name)
            apped_job.setText(it.job)
            if (it.images.isNotEmpty() && it.images.isNotEmpty()) {
                // Insert before the trailing "add photo" placeholder
                for (index in 0 until it.images.size) {
                    // The saved image key also serves as the LocalMedia path that the adapter
                    // loads. With only the placeholder present, size 1 gives index 0; after that
                    // insert, size 2 gives index 1, so the saved order is kept.
                    mAddPhotoAdapter.addData(mAddPhotoAdapter.data.size - 1, PublishReviewBean(it.images[index], LocalMedia(it.images[index], 0, 0, "")))
                }
            }

        }
    }

    override fun saveSuc() {
        Toast.makeText(this, "提交数据成功", Toast.LENGTH_SHORT).show()
        val intent = Intent(this, ShowCertificationStatusActivity::class.java)
        // The status screen receives the value 1 under its ITEM key.
        intent.putExtra(ShowCertificationStatusActivity.ITEM, 1)
        startActivity(intent)
        finish()
    }

    override fun showSelectWorkManagerType(options: java.util.ArrayList<String>) {

    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.image_pusth -> {
                val compamyName = appedcompany_name.getText().toString()
                val job = apped_job.getText().toString()
                if (job.isEmpty()) {
                    showToast("请输入您的当前职位")
                    return
                }
                if (compamyName.isEmpty()) {
                    showToast("请输入当前公司的名字")
                    return
                }
                // A size of 1 or less means the list holds only the placeholder, so no photo has
                // been chosen.
                if (mAddPhotoAdapter.data.size <= 1) {
                    showToast("请选择")
                    return
                }
                if (job.length > 0 && mAddPhotoAdapter.data.isNotEmpty()) {
                    // The list passed here still contains the placeholder as its last element.
                    mPresenter.verifyWorkManagerData(compamyName, job, mAddPhotoAdapter.data)
                }
            }
        }
    }

    private fun initChoosePhoto() {
        mPhotoRv.layoutManager = GridLayoutManager(this, 3);
        mAddPhotoAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            // The last item is the "add photo" placeholder
            if (position == mAddPhotoAdapter.data.size - 1) {
                // Because the list counts the placeholder, 10 - size is the number of free photo
                // slots. For example, 9 photos plus the placeholder give 10 - 10 = 0, which stops
                // the picker.
                if (10 - mAddPhotoAdapter.data.size == 0) {
                    showToast("最多选择9张图片")
                    return@OnItemClickListener
                }
                // The picker allows 10 - size more images, so 3 photos (size 4) allow 6. Request
                // code 188 is the one onActivityResult checks.
                PictureSelector.create(this@BeProjectManagerActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(10 - mAddPhotoAdapter.data.size)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .forResult(188)
            }
        }
        mAddPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delete_icon) {
                // The placeholder's delete icon is hidden in convert, so only real photos can be
                // removed here.
                mAddPhotoAdapter.remove(position)
            }
        }
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))
        mPhotoRv.addItemDecoration(SpaceItemDecoration(CommonUtils.dip2px(this, 11f)))
        mPhotoRv.adapter = mAddPhotoAdapter
    }

    class AddPhotoAdapter(datas: List<PublishReviewBean>?) : BaseQuickAdapter<PublishReviewBean, BaseViewHolder>(R.layout.publish_photo_item, datas) {
        override fun convert(helper: BaseViewHolder, item: PublishReviewBean) {
            val image = helper.getView<ImageView>(R.id.mPhoto)
            val deleteIcon = helper.getView<ImageView>(R.id.delete_icon)
            // The row in the last position is always drawn as the add button without a delete
            // icon. Every other row loads its localMedia.path.
            if (helper.adapterPosition == data.size - 1) {
                Glide.with(mContext)
                        .load(R.drawable.add_poster_photo_icon)
                        .into(image)
                deleteIcon.visibility = View.GONE
            } else {
                Glide.with(mContext)
                        .load(item.localMedia.path)
                        .centerCrop()
                        .into(image)
                image.visibility = View.VISIBLE
                deleteIcon.visibility = View.VISIBLE
            }
            // Registering delete_icon as a child click lets the listener in initChoosePhoto
            // receive taps on it.
            helper.addOnClickListener(R.id.delete_icon)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188) {
            val pictures = PictureSelector.obtainMultipleResult(data)
            if (pictures.isNotEmpty()) {
                // The presenter uploads the picked images and reports each one through
                // updateOnePicSuc.
                mPresenter.updatePhoto(pictures)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_be_project_manager
    }
}
