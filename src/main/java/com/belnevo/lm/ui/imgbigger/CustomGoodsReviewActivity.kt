package com.belnevo.lm.ui.imgbigger

import androidx.viewpager.widget.ViewPager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.ui.collection.adapter.ImgPagerAdapter
import kotlinx.android.synthetic.main.activity_custom_goods_review.*

/**
 * 图片预览 with saving: pages through the images of "param2" from index "param1", like
 * PicReviewActivity, and tells the outcome of each save posted as a SavePicEvent.
 */
class CustomGoodsReviewActivity : BaseAbstractMVPCompatActivity<CustomReviewPresenter>(), CustomPreviewContract.View {

    override fun getLayoutId(): Int = R.layout.activity_custom_goods_review

    override fun initToolbar() {
        close_icon.setOnClickListener {
            finish()
        }
    }

    override fun initEventAndData() {
        val imgList: ArrayList<String> = intent.getStringArrayListExtra("param2") ?: return
        if (imgList.isEmpty()) return
        val currentPage = intent.getIntExtra("param1", 0).coerceIn(0, imgList.size - 1)
        ltAddDot.text = "${currentPage + 1}/${imgList.size}"
        vp.adapter = ImgPagerAdapter(supportFragmentManager, imgList)
        vp.currentItem = currentPage
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                ltAddDot.text = "${position + 1}/${imgList.size}"
            }
        })
    }

    override fun savePic(event: SavePicEvent) {
        showToast(if (event.isSave) "图片已保存" else "图片保存失败")
    }
}
