/*
 * Lets the user type feedback, pick up to nine gallery pictures shown in a three-column grid, and
 * submit them. A grid item whose path is "0" is the add-picture tile, and it sits among the real
 * picks. With pictures, submitting passes the grid items to the presenter's updatePhoto. Each
 * uploadsuc callback stores one returned URL, and once imgsize URLs are in, the text and URLs go
 * to addopinipn. Without pictures the text goes straight to addopinipn with an empty map. The
 * isOpinion flag, asked for in initEventAndData and stored by getOpinion, decides whether leaving
 * pops the fragment or finishes the activity.
 */
package com.belnevo.lm.ui.setting.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.AddOpinionContract
import com.belnevo.lm.present.AddOpinionPresenter
import com.belnevo.lm.ui.setting.adapter.OpinionImgRecyclerViewAdapter
import com.belnevo.lm.util.DensityUtil
import com.belnevo.lm.util.OtherUtils
import com.belnevo.lm.util.PictureSelectorUtils
import com.belnevo.lm.util.impl.DialogCallBack

/**
 * 添加意见反馈
 */
class AddOponionFragment : BaseAbstractMVPCompatFragment<AddOpinionPresenter>(),
    AddOpinionContract.View {
    companion object {
        fun newInstance(): AddOponionFragment {
            return AddOponionFragment()
        }
    }

    /**
     * Number of uploads the current submit waits for; the submit click sets it before calling
     * updatePhoto, so uploadsuc knows when the last URL has arrived.
     */
    var imgsize = 0
    override fun getLayoutId(): Int = R.layout.fragment_addoponion

    var isOpinion = false

    //已选择的图片，"0" 为添加图片的标识
    var mList = mutableListOf<LocalMedia>()
    val imgRecyclerViewAdapter = OpinionImgRecyclerViewAdapter(mList)
    /**
     * Upload URLs in the order their callbacks arrive; the submit click empties it first, so
     * results from an earlier attempt are not counted.
     */
    var mListUrl = mutableListOf<String>()

    override fun getOpinion(opinion: Boolean) {
        this.isOpinion = opinion
    }

    override fun onDestroy() {
        super.onDestroy()
        mListUrl.clear()
        mList.clear()
    }

    override fun uploadsuc(media: LocalMedia, url: String) {
        mListUrl.add(url)
        // Builds the request only on the last expected URL; with imgsize 2, the first call just
        // stores its URL and the second sends everything.
        if (mListUrl.size == imgsize) {
            var ed_content =
                requireView().findViewById<AppCompatEditText>(R.id.ed_content).text.toString()
            ed_content = if (ed_content.isEmpty()) "" else ed_content
            val hashMap = LinkedHashMap<String, String>()
            if (mListUrl.size - 1 >= 0) {
                // Keys follow arrival order, so two URLs become images[0] and images[1].
                for (i in 0..mListUrl.size - 1) {
                    hashMap["images[$i]"] = mListUrl[i]
                }
            }
            mPresenter.addopinipn(ed_content, hashMap)
        }
    }

    override fun addsuc() {
        Toast.makeText(requireActivity(), "反馈成功", Toast.LENGTH_SHORT).show()
        // Reports the submission to the presenter before leaving through back().
        mPresenter.setOpinion(true)
        back()
    }

    /**
     * Does nothing, so the screen stays open with its current input.
     */
    override fun addfail() {
    }

    /**
     * Does nothing, so imgsize is never reached and no feedback request is sent for this attempt.
     */
    override fun uploadfail() {
    }

    private fun back() {
        // When true the fragment is popped off its stack; otherwise the whole host activity is
        // finished.
        if (isOpinion) {
            pop()
        } else {
            activity?.finish()
        }

    }

    override fun initEventAndData() {
        requireView().findViewById<AppCompatImageView>(R.id.include_iv_back)
            .setOnClickListener { dialog() }
        requireView().findViewById<AppCompatTextView>(R.id.include_tv_name).text =
            resources.getString(R.string.opinion_feedback)
        requireView().findViewById<AppCompatTextView>(R.id.include_tv_more).background =
            resources.getDrawable(R.drawable.bg_change_yellow_corners)
        requireView().findViewById<AppCompatTextView>(R.id.include_tv_more)
            .setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<AppCompatTextView>(R.id.include_tv_more).text =
            resources.getString(R.string.input)
        requireView().findViewById<AppCompatTextView>(R.id.include_tv_more).apply {
            val layoutParams = layoutParams
            layoutParams.height = DensityUtil.dip2px(this@AddOponionFragment.context, 20f)
            layoutParams.width = DensityUtil.dip2px(this@AddOponionFragment.context, 53f)
            this.layoutParams = layoutParams
        }
        //添加反馈
        requireView().findViewById<AppCompatTextView>(R.id.include_tv_more).setOnClickListener {
            var have = false
            // The add tile is present while fewer than nine pictures are picked, so a size above 1
            // means at least one real picture.
            if (imgRecyclerViewAdapter.data.size > 1) {
                for (i in 0..imgRecyclerViewAdapter.data.size - 1) {
                    if (imgRecyclerViewAdapter.data[i].path == "0") {
                        have = true
                    }
                }
                if (have) {
                    // Leaves the tile out of the count, so three pictures plus the tile give
                    // imgsize 3; a full grid of nine has no tile and gives 9.
                    imgsize = imgRecyclerViewAdapter.data.size - 1
                } else {
                    imgsize = imgRecyclerViewAdapter.data.size
                }
                mListUrl.clear()
                mPresenter.updatePhoto(imgRecyclerViewAdapter.data)
            } else {
                // Without pictures the feedback is sent at once, with no image keys.
                var ed_content =
                    requireView().findViewById<AppCompatEditText>(R.id.ed_content).text.toString()
                ed_content = if (ed_content.isEmpty()) "" else ed_content
                val hashMap = LinkedHashMap<String, String>()
                mPresenter.addopinipn(ed_content, hashMap)
            }

        }
        initRecyclerView()
        // Requests the flag that getOpinion stores, which back() reads later.
        mPresenter.isOpinion()
    }

    override fun onBackPressedSupport(): Boolean {
        dialog()
        // Returning true consumes the back press, so only the confirm dialog can leave the screen.
        return true
    }

    fun dialog() {
        // Confirming calls back(); cancelling only dismisses the dialog and keeps the user on this
        // screen.
        OtherUtils.Dialog(
            activity!!,
            "",
            "确定要退出吗?",
            "确定",
            "取消",
            false,
            object : DialogCallBack {
                override fun ok(di: DialogInterface) {
                    back()
                }

                override fun no(di: DialogInterface) {
                    di.dismiss()
                }
            })
    }

    /**
     * 初始化图片选择
     */
    private fun initRecyclerView() {
        //添加默认的最后一个
        val imgBean = LocalMedia()
        imgBean.path = "0"
        // The grid starts with just the add tile.
        mList.add(0, imgBean)
        requireView().findViewById<RecyclerView>(R.id.rv_imgs).layoutManager =
            GridLayoutManager(context, 3)
        imgRecyclerViewAdapter.bindToRecyclerView(requireView().findViewById(R.id.rv_imgs))
        //item点击监听
        imgRecyclerViewAdapter.setOnItemClickListener { adapter, view, position ->
            if (imgRecyclerViewAdapter.data[position].path == "0") {
                var have = false
                for (i in 0..imgRecyclerViewAdapter.data.size - 1) {
                    if (imgRecyclerViewAdapter.data[i].path == "0") {
                        have = true
                    }
                }
                if (have) {
                    // The picker limit is nine minus the real pictures; four items including the
                    // tile give 9 - 3 = 6.
                    PictureSelectorUtils.PictureSelectForGallery(
                        this@AddOponionFragment,
                        9 - (imgRecyclerViewAdapter.data.size - 1),
                        false
                    )
                } else {
                    // Without a tile every item is a real picture, so the limit is nine minus the
                    // list size.
                    PictureSelectorUtils.PictureSelectForGallery(
                        this@AddOponionFragment,
                        9 - imgRecyclerViewAdapter.data.size,
                        false
                    )
                }
            }
        }
        //item子View监听
        imgRecyclerViewAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_close) {
                // When the grid was full it had no tile, so removing a picture appends one again
                // and the user can pick another.
                imgRecyclerViewAdapter.data.removeAt(position)
                var have = false
                for (i in 0..imgRecyclerViewAdapter.data.size - 1) {
                    if (imgRecyclerViewAdapter.data[i].path == "0") {
                        have = true
                    }
                }
                if (!have) {
                    val imgBean = LocalMedia()
                    imgBean.path = "0"
                    imgRecyclerViewAdapter.data.add(imgBean)
                }
                imgRecyclerViewAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    //图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // An empty result leaves the grid as it was.
                    if (selectList.isEmpty()) return
                    val list = mutableListOf<LocalMedia>()
                    // Removes the add tile first, so new picks are placed after the existing
                    // pictures and the tile can be put back at the end.
                    for (i in 0..mList.size - 1) {
                        if (mList[i].path == "0") {
                            mList.removeAt(i)
                        }
                    }
                    list.addAll(mList)
                    mList.clear()
                    if (selectList.isNotEmpty()) {
                        mList.addAll(list)
                        mList.addAll(selectList)
                        //未满 9 张时在末尾添加上传标识
                        val imgBean = LocalMedia()
                        imgBean.path = "0"
                        // Adds the tile only if the list with it stays within nine items; eight
                        // pictures give nine items with the tile, and nine pictures get no tile.
                        if (9 >= mList.size + 1) {
                            mList.add(imgBean)
                        }
                        // Shows the merged list in the grid: earlier pictures, then new picks,
                        // then the tile if it fits.
                        imgRecyclerViewAdapter.replaceData(mList)
                    }
                }
            }
        }
    }
}
