/*
 * Full-screen image preview. It reads a starting index and a list of image URLs from the launching
 * intent and pages through them with a ViewPager backed by ImgPagerAdapter. A "current/total"
 * label follows the selected page, and the close icon finishes the activity.
 */
package com.belnevo.lm.ui.imgbigger

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.ui.collection.adapter.ImgPagerAdapter
import com.belnevo.lm.util.StatusBarUtil
import kotlinx.android.synthetic.main.activity_custom_goods_preview.*

class PicReviewActivity : BaseAbstractMVPCompatActivity<CustomReviewPresenter>(), CustomPreviewContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, 0, 0)
        StatusBarUtil.setRootView(this, false)
    }

    override fun getLayoutId(): Int = R.layout.activity_custom_goods_preview
    override fun initToolbar() {
    }

    override fun initEventAndData() {
        close_icon.setOnClickListener {
            finish()
        }
        // "param1" is a zero-based page index (0 if absent), and the label adds one. For example,
        // index 0 of 5 images shows "1/5".
        var currentPage = intent.getIntExtra("param1", 0)
        val imgList: ArrayList<String>? = intent.getStringArrayListExtra("param2")
        // If the list is missing or empty, the method returns before the adapter is set, so the
        // pager stays empty and the label is not set.
        if (imgList.isNullOrEmpty()) return
        ltAddDot.text = "${currentPage + 1}/${imgList.size}"
        val adapter = ImgPagerAdapter(supportFragmentManager, imgList)
        vp.adapter = adapter

        // This is set after the adapter, because the pager has no pages to move to before an
        // adapter is attached.
        vp.currentItem = currentPage

        vp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                ltAddDot.text = "${position + 1}/${imgList.size}"
            }
        })
    }

    override fun savePic(savePicEvent: SavePicEvent?) {

    }
}
