/*
 * Binds a collection list of saved circle posts, one row per CollectCircleBean that has a post.
 * convert fills the author, content, location, like and comment counts, a three-column photo grid
 * and a wrapping tag strip. It shows owner or viewer controls by comparing the post's user_id with
 * personalId. A tap on the row, or a still tap on either grid, opens PostDetailActivity with the
 * post_id; both grid listeners tell a tap from a drag using the shared mScrollX and mScrollY
 * fields. Taps on the like label, and on the more button for the viewer's own posts, go to the
 * adapter's child click listener.
 */
package com.belnevo.lm.ui.collection.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.model.CollectCircleBean
import com.belnevo.lm.ui.circle.PostDetailActivity
import com.belnevo.lm.ui.circle.PostPhotoAdapter
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.ui.post.adapter.QzoneSubjectLabelAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.GridListItemDecoration
import com.belnevo.lm.util.MapUtils
import com.belnevo.lm.util.imageutils.GlideUtils

import org.jetbrains.anko.startActivity

class CollectCircleListAdapter(data: List<CollectCircleBean>?) :
    BaseMultiItemQuickAdapter<CollectCircleBean, BaseViewHolder>(data) {
    /**
     * Coordinates of the last ACTION_DOWN in pixels; both touch listeners of every bound row write
     * here, so an ACTION_UP is measured from the most recent DOWN on any of them.
     */
    private var mScrollX: Float = 0.toFloat()
    private var mScrollY: Float = 0.toFloat()
    /**
     * Id of the current viewer, compared with each post's user_id; set it before rows are bound,
     * since the default 0 is compared as is.
     */
    var personalId: Int = 0
    /**
     * Registers post_item_all as the layout for item type 1, the only type registered here.
     */
    init {
        addItemType(1, R.layout.post_item_all)
    }

    /**
     * Gives the photo grid three columns and 4dp spacing when the holder is built.
     */
    inner class QuickViewHolder(view: View) : BaseViewHolder(view) {

        init {
            val postImgRecycler = getView<RecyclerView>(R.id.mPostImgRecycler)
            postImgRecycler.layoutManager = GridLayoutManager(postImgRecycler.context, 3)
            postImgRecycler.addItemDecoration(
                GridListItemDecoration.Builder(mContext)
                    .setHorizontalSpan(R.dimen.dp_4)
                    .setVerticalSpan(R.dimen.dp_4)
                    .setShowLastLine(false)
                    .build()
            )
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, mCollectCircleBean: CollectCircleBean) {
        // A bean without a post returns here, so none of the row's views are rebound.
        val mCircleList = mCollectCircleBean.post?:return
        val mPostUserPositionTV = helper.getView<TextView>(R.id.mPostUserPositionTV)
        val img_more = helper.getView<ImageView>(R.id.img_more)
        val ll_comment = helper.getView<LinearLayout>(R.id.ll_comment)
        val mPostTagRecycler = helper.getView<RecyclerView>(R.id.mPostTagRecycler)
        val mPostImgRecycler = helper.getView<RecyclerView>(R.id.mPostImgRecycler)
        val mPostUpCountTV = helper.getView<TextView>(R.id.mPostUpCountTV)
        val mPostLocationTV = helper.getView<TextView>(R.id.mPostLocationTV)
        // Registered for every row, so taps on the like label reach the adapter's child click
        // listener.
        helper.addOnClickListener(R.id.mPostUpCountTV)
        // The layout manager marks the grid as already set up; without this check, each rebind of
        // a recycled row would add another spacing decoration and widen the gaps.
        if (mPostImgRecycler.layoutManager == null) {
            mPostImgRecycler.layoutManager = GridLayoutManager(mPostImgRecycler.context, 3)
            mPostImgRecycler.addItemDecoration(
                GridListItemDecoration.Builder(mContext)
                    .setHorizontalSpan(R.dimen.dp_4)
                    .setVerticalSpan(R.dimen.dp_4)
                    .setShowLastLine(false)
                    .build()
            )
        }
        // Replaced on every bind so the click always uses this row's post_id.
        helper.itemView.setOnClickListener {
            mContext.startActivity<PostDetailActivity>(
                "post_id" to mCircleList.post_id
            )
        }
        // For the viewer's own post, the more button is shown and routed to the child click
        // listener, and the like and comment area is hidden.
        if (mCircleList.user_id == personalId) {
            img_more.visibility = View.VISIBLE
            ll_comment.visibility = View.GONE
            helper.addOnClickListener(R.id.img_more)
        }else{
            img_more.visibility = View.GONE
            ll_comment.visibility = View.VISIBLE
            mPostUpCountTV.text = "赞（${mCircleList.like_count}）"
            helper.setText(R.id.mPostCommentCountTV,"评论(${mCircleList.comment_count})")
            // Any nonzero is_like marks the like label as activated, so 1 and 2 both count as
            // liked.
            mPostUpCountTV.isActivated = mCircleList.is_like != 0
        }
        val location = mCircleList.location
        // The label is shown only for a non-empty location other than the literal "0"; for "0" it
        // is hidden.
        if (location.isNotEmpty() && mCircleList.location != "0") {
            mPostLocationTV.visibility = View.VISIBLE
            mPostLocationTV.text = mCircleList.location ?: ""
            // Opens the map at the post's lat and lng, with the location text as the label.
            mPostLocationTV.setOnClickListener {
                MapUtils.openMap(
                    mContext,
                    mCircleList.lat,
                    mCircleList.lng,
                    mCircleList.location
                )
            }
        } else {
            mPostLocationTV.visibility = View.GONE
        }
        mCircleList.user?.let { bean ->
            GlideUtils.loadImage(mContext, bean.user_icon, helper.getView(R.id.mPostUserIcon))
                mPostUserPositionTV.apply {
                    // construction_manager is checked first, so a user with both flags set to 1
                    // gets the first badge; with neither flag set, the badge is hidden.
                    when {
                      bean.construction_manager==1->{
                          visibility = View.VISIBLE
                          text = "施工经理"
                          background =
                              mContext.resources.getDrawable(R.drawable.bg_post_blue)
                      }
                      bean.project_manager==1->{
                          visibility = View.VISIBLE
                          text = "班组长"
                          background =
                              mContext.resources.getDrawable(R.drawable.bg_btn_gradient_postion_group)
                      }
                      else->{
                          visibility = View.GONE
                      }
                    }
                }
            helper.setText(R.id.mPostUserCompanyTV,bean.company?.company_name)
            helper.setText(R.id.mPostUserNicknameTV, bean.nick_name)
        }
        helper.setText(R.id.mPostContentTV, mCircleList.content)
        // A null photo or subject list becomes an empty list, so the inner adapters always receive
        // a list.
        val mPostImgList = mCircleList.images ?: mutableListOf()
        // A new photo adapter is made on each bind and replaces the one from the previous bind.
        val postPhotoAdapter = PostPhotoAdapter(mPostImgList)
        postPhotoAdapter.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Passes the tapped index and the photo adapter's whole list.
                mContext.startActivity<PicReviewActivity>(
                    "param1" to position,
                    "param2" to postPhotoAdapter.data
                )
            }
        })
        mPostImgRecycler.adapter = postPhotoAdapter
        // A tap without movement on the photo grid opens the post detail
        mPostImgRecycler.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mScrollX= event.x
                    mScrollY= event.y
                }
                if (event.action === MotionEvent.ACTION_UP) {
                    // An UP on a view whose id is 0 never opens the detail.
                    if (v.id != 0) {
                        // Each axis is checked against 5 pixels: a DOWN at (10, 10) and an UP at
                        // (13, 12) opens the detail, while an UP at (20, 10) moves 10 on x and
                        // counts as a drag.
                        if (Math.abs(mScrollX - event.x) > 5 || Math.abs(mScrollY- event.y) > 5) {
                            return false
                        } else {
                            mContext.startActivity<PostDetailActivity>(
                                "post_id" to mCircleList.post_id
                            )
                        }
                    }
                    else{
                        return false
                    }
                }
                // Every path returns false, so the RecyclerView's own touch handling still runs.
                return false
            }

        })
        val subjectList = mCircleList.subject ?: mutableListOf()
        val qzoneSubjectLabelAdapter =
            QzoneSubjectLabelAdapter(subjectList)
            // A new manager on each bind lays the labels out in wrapping rows, centred on the
            // cross axis.
            val flexboxLayoutManager = FlexboxLayoutManager(mContext)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.alignItems = AlignItems.CENTER
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
        mPostTagRecycler.layoutManager = flexboxLayoutManager
        mPostTagRecycler.adapter = qzoneSubjectLabelAdapter
        // A tap without movement on the subject labels opens the post detail
        mPostTagRecycler.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Uses the same tap test as the photo grid and writes to the same mScrollX and
                // mScrollY fields.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mScrollX= event.x
                    mScrollY= event.y
                }
                if (event.action === MotionEvent.ACTION_UP) {
                    if (v.id != 0) {
                        if (Math.abs(mScrollX - event.x) > 5 || Math.abs(mScrollY- event.y) > 5) {
                            return false
                        } else {
                            mContext.startActivity<PostDetailActivity>(
                                "post_id" to mCircleList.post_id
                            )
                        }
                    }
                    else{
                        return false
                    }
                }
                return false
            }

        })
    }
}
