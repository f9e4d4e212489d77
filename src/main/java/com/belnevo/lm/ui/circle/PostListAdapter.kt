/*
 * Binds a feed of two row kinds into a RecyclerView. Type 0 rows show a horizontal strip of
 * recommended friends; type 1 rows show one post with its author, location, like and comment
 * counts, photo grid and subject tags. convert casts each item according to its view type, so the
 * item classes must match the types registered in init. Like taps are not handled here: they go to
 * mILikeStatusChangeListener, which is given the requested new state. The photo grid and tag list
 * share the adapter-wide touch fields, so a short tap on either opens the post detail screen.
 */
package com.belnevo.lm.ui.circle

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.RecommentFriendHeadBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.ui.circle.worker_circle.RecommentFriendAdapter
import com.belnevo.lm.ui.contact.SendAddFriendRequestActivity
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.ui.post.adapter.QzoneSubjectLabelAdapter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.ItemDecoration.GridListItemDecoration
import com.belnevo.lm.util.MapUtils
import com.belnevo.lm.util.imageutils.GlideUtils

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class PostListAdapter(data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * 点赞状态改变
     */
    interface ILikeStatusChangeListener {
        /**
         * isLike is the state the user is asking for, not the current one: a post with is_like 0
         * sends true. position is the holder's adapterPosition at the moment of the click.
         */
        fun likeChange(postId: String, position: Int, isLike: Boolean)
    }

    /**
     * Compared with each post's user_id to decide whether the row belongs to the current user;
     * while it is still 0, only posts whose user_id is 0 are treated as the user's own.
     */
    var personalId = 0
    //  页面滑动坐标
    private var mScrollY = 0f
    /**
     * Coordinates of the last ACTION_DOWN, relative to the touched view, shared by every row's
     * photo grid and tag list.
     */
    private var mScrollX = 0f

    /**
     * Item type 0 maps to the friend-strip layout and 1 to the post layout; no layout is
     * registered here for any other itemType.
     */
    init {
        addItemType(0, R.layout.work_circle_head_layout)
        addItemType(1, R.layout.post_item_all)
    }

    var mILikeStatusChangeListener: ILikeStatusChangeListener? = null

    /**
     * Runs on every bind of a recycled holder, so listeners and child adapters are replaced each
     * time rather than added on top of old ones.
     */
    override fun convert(helper: BaseViewHolder, bean: MultiItemEntity) {
        //新的朋友
        if (helper.itemViewType == 0) {
            // A type 0 item must be a RecommentFriendHeadBean or this cast throws
            // ClassCastException.
            val bean2 = bean as RecommentFriendHeadBean
            val mFindFriendRV = helper.getView<RecyclerView>(R.id.mFindFriendRV)
            val recommentFriendAdapter = RecommentFriendAdapter(mContext)
            // user_id is a string parsed with Integer.parseInt, so a non-numeric id throws
            // NumberFormatException when the button is tapped.
            recommentFriendAdapter.addFriendClickListener = { position ->
                val info = recommentFriendAdapter.data[position]
                mContext.startActivity<SendAddFriendRequestActivity>("user_id" to Integer.parseInt(info.user_id))
            }

            recommentFriendAdapter.userIconClickListener = { position ->
                val info = recommentFriendAdapter.data[position]
                mContext.startActivity<UserInfoActivity>(
                    "user_id" to Integer.parseInt(info.user_id)
                )
            }

            mFindFriendRV.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            mFindFriendRV.adapter = recommentFriendAdapter

            // The list is assigned after the adapter is attached, and notifyDataSetChanged makes
            // the strip redraw with it.
            recommentFriendAdapter.data = bean2.list
            recommentFriendAdapter.notifyDataSetChanged()
        } else {
            val bean = bean as PostBean
            val mPostUserPositionTV = helper.getView<TextView>(R.id.mPostUserPositionTV)
            val img_more = helper.getView<ImageView>(R.id.img_more)
            val ll_comment = helper.getView<LinearLayout>(R.id.ll_comment)
            val mPostFlowLayout = helper.getView<RecyclerView>(R.id.mPostFlowLayout)
            val mPhotoRecyclerView = helper.getView<RecyclerView>(R.id.mPhotoRecyclerView)
            val mPostUpCountTV = helper.getView<TextView>(R.id.mPostUpCountTV)
            val mAddressTV = helper.getView<TextView>(R.id.mAddressTV)

            // The null check means the three-column grid and its 4dp spacing are set up only once
            // per view; adding the decoration on every bind would stack the spacing each time the
            // holder is reused.
            if (mPhotoRecyclerView.layoutManager == null) {
                val manager = GridLayoutManager(mPhotoRecyclerView.context, 3)
                mPhotoRecyclerView.layoutManager = manager
                // 添加分割线
                val dividerItemDecoration =
                    GridListItemDecoration.Builder(mContext)
                        .setHorizontalSpan(R.dimen.dp_4)
                        .setVerticalSpan(R.dimen.dp_4)
                        .setShowLastLine(false)
                        .build()
                mPhotoRecyclerView.addItemDecoration(dividerItemDecoration)
            }

            helper.itemView.setOnClickListener {
                mContext.startActivity<PostDetailActivity>("post_id" to bean.post_id)
            }

            // On the user's own post the more button replaces the like and comment bar, so counts
            // and like state are only filled in for other users' posts.
            if (personalId == bean.user_id) {
                img_more.visibility = View.VISIBLE
                ll_comment.visibility = View.GONE
                // Routes img_more clicks to the adapter's item-child click listener, which the
                // owner of this adapter handles.
                helper.addOnClickListener(R.id.img_more)
            } else {
                img_more.visibility = View.GONE
                ll_comment.visibility = View.VISIBLE
                mPostUpCountTV.text = "赞（" + bean.like_count.toString() + "）"
                helper.setText(R.id.tv_comment, "评论(" + bean.comment_count + ")")
                // The like view is activated whenever is_like is nonzero.
                mPostUpCountTV.isActivated = bean.is_like != 0
            }

            // A location of "0" is treated the same as an empty one and hides the address.
            if (bean.location.isNotEmpty() && bean.location != "0") {
                mAddressTV.visibility = View.VISIBLE
                mAddressTV.text = bean.location ?: ""
                mAddressTV.setOnClickListener {
                    MapUtils.openMap(mContext, bean.lat, bean.lng, bean.location)
                }
            } else {
                mAddressTV.visibility = View.GONE
            }

            /****** 用户信息显示 ***/
            val userBean = bean.user
            if (userBean != null) {
                GlideUtils.loadImage(mContext, userBean.user_icon, helper.getView<ImageView>(R.id.mPostUserIcon))

                helper.getView<ImageView>(R.id.mPostUserIcon).onClick {
                    mContext.startActivity<UserInfoActivity>("user_id" to userBean.user_id)
                }
                // If both flags are 1, construction_manager wins and the project_manager label is
                // not shown.
                if (userBean.construction_manager == 1) {
                    mPostUserPositionTV.visibility = View.VISIBLE
                    mPostUserPositionTV.text = "施工经理"
                    mPostUserPositionTV.background = mContext.resources.getDrawable(R.drawable.bg_post_blue)
                } else if (userBean.project_manager == 1) {
                    mPostUserPositionTV.visibility = View.VISIBLE
                    mPostUserPositionTV.text = "班组长"
                    mPostUserPositionTV.background =
                        mContext.resources.getDrawable(R.drawable.bg_btn_gradient_postion_group)
                } else {
                    mPostUserPositionTV.visibility = View.GONE
                }


                helper.setText(R.id.mPostUserCompanyTV, userBean.company?.company_name)
                helper.setText(R.id.mPostUserNickNameTV, userBean.nick_name)
            }
            /****** 用户信息显示 ***/

            // 点赞
            helper.getView<TextView>(R.id.mPostUpCountTV).setOnClickListener {
                if (mILikeStatusChangeListener != null) {
                    // The requested state is computed as is_like == 0; this adapter does not
                    // change is_like, so the row changes only after the listener updates the data
                    // and rebinds it.
                    mILikeStatusChangeListener!!.likeChange(bean.post_id.toString(), helper.adapterPosition, bean.is_like == 0)
                }
            }

            helper.setText(R.id.mContentTV, bean.content)
            // A null image list becomes an empty one, which leaves the grid with no cells.
            val photoAdapter = PostPhotoAdapter(bean.images ?: arrayListOf())
            photoAdapter.setOnItemClickListener { _, _, position ->
                mContext.startActivity<PicReviewActivity>(
                    "param1" to position,
                    "param2" to photoAdapter.data
                )
            }
            mPhotoRecyclerView.adapter = photoAdapter
            // Detects a tap on the grid: for example, a down at (100,40) and an up at (103,44)
            // moves at most 5 px on each axis, so detail opens, while an up at (100,50) does not.
            // Returning false lets the grid keep handling scrolls and item clicks.
            mPhotoRecyclerView.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mScrollX = event.x
                    mScrollY = event.y
                }

                if (event.action == MotionEvent.ACTION_UP) {
                    if (v.id != 0) {
                        if (Math.abs(mScrollX - event.x) <= 5 && Math.abs(mScrollY - event.y) <= 5) {
                            mContext.startActivity<PostDetailActivity>(
                                "post_id" to bean.post_id
                            )
                        }
                    }
                }
                false
            }
            // A null subject list becomes an empty one.
            val photoAdapter1 = QzoneSubjectLabelAdapter(bean.subject?: arrayListOf())
            // Tags wrap onto new rows left to right and are centered vertically within each row.
            val flexboxLayoutManager = FlexboxLayoutManager(mContext)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.alignItems = AlignItems.CENTER
            flexboxLayoutManager.flexDirection = FlexDirection.ROW

            mPostFlowLayout.layoutManager = flexboxLayoutManager
            mPostFlowLayout.adapter = photoAdapter1
            // Uses the same 5 px tap rule as the photo grid and writes to the same shared
            // coordinates.
            mPostFlowLayout.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mScrollX = event.x
                    mScrollY = event.y
                }

                if (event.action == MotionEvent.ACTION_UP) {
                    if (v.id != 0) {
                        if (Math.abs(mScrollX - event.x) <= 5 && Math.abs(mScrollY - event.y) <= 5) {
                            mContext.startActivity<PostDetailActivity>("post_id" to bean.post_id)
                        }
                    }
                }
                false
            }

            /****** 朋友圈列表单元 end ***/
        }
    }
}
