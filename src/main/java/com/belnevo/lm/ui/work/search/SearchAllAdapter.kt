/*
 * Binds a mixed list of search results into one RecyclerView, choosing one of eight row layouts
 * from each bean's itemType and filling it from the matching nested object (resume, recruit,
 * group, team, project, company, user or post). Every row first gets a shared header showing the
 * current search keyword, with a clickable type view. The worker, job, group, team and project
 * rows are mostly filled by the shared bind functions; company, user and post rows are filled
 * here. Row taps reach the host either through the base adapter's child-click callbacks or through
 * listeners that start an activity directly. The keyword lives in adapter state, and convert reads
 * it on every bind.
 */
package com.belnevo.lm.ui.work.search

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.model.history.SearchAllResultAdapterBean
import com.belnevo.lm.ui.adapter.bindGroup
import com.belnevo.lm.ui.adapter.bindJob
import com.belnevo.lm.ui.adapter.bindProject
import com.belnevo.lm.ui.adapter.bindTeam
import com.belnevo.lm.ui.adapter.bindWorker
import com.belnevo.lm.ui.circle.PostDetailActivity
import com.belnevo.lm.ui.circle.PostPhotoAdapter
import com.belnevo.lm.ui.imgbigger.PicReviewActivity
import com.belnevo.lm.ui.post.adapter.QzoneSubjectLabelAdapter
import com.belnevo.lm.ui.prefect.company.CompanyDetailsInfoActivity
import com.belnevo.lm.ui.publish.JobListAdapter
import com.belnevo.lm.ui.publish.TreatmentListAdapter
import com.belnevo.lm.ui.publish.WorkExperienceListAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.GridListItemDecoration
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.MapUtils
import com.belnevo.lm.util.PositionUtil
import com.belnevo.lm.util.imageutils.GlideUtils

import java.text.NumberFormat

import org.jetbrains.anko.startActivity

/**
 * Multi-type adapter whose row layout is picked by the item's itemType; the numbers registered in
 * init must match the branches in convert.
 */
class SearchAllAdapter(data: List<SearchAllResultAdapterBean>?) :
    BaseMultiItemQuickAdapter<SearchAllResultAdapterBean, BaseViewHolder>(data) {
    /**
     * Starts empty and changes only through updateKeyWord; each bind copies its current value into
     * the row header.
     */
    private var mSearchKeyWord = ""

    //格式化工具
    private var mNumberFormat: NumberFormat = NumberFormat.getNumberInstance()

    init {
        // The initial instance is replaced by one that prints whole numbers without grouping
        // separators, so 12345.6 formats as "12346".
        mNumberFormat = NumberFormat.getNumberInstance().apply {
            this.minimumFractionDigits = 0
            this.maximumFractionDigits = 0
            this.isGroupingUsed = false
        }
        //工人
        addItemType(0, R.layout.find_worker_item)
        //岗位
        addItemType(1, R.layout.find_job_item)
        //工种
        addItemType(2, R.layout.find_group_item)
        //包工
        addItemType(3, R.layout.find_work_team_item)
        //项目
        addItemType(4, R.layout.find_object_item)
        //公司
        addItemType(5, R.layout.item_company_search)
        //用户
        addItemType(6, R.layout.item_recommend_add_contact)
        //圈子
        addItemType(7, R.layout.post_item_all)
    }

    /**
     * Runs for every bind of a recycled row view, so each branch sets a view's visibility in both
     * directions rather than only showing it.
     */
    override fun convert(helper: BaseViewHolder, item: SearchAllResultAdapterBean) {
        // Every registered layout has to contain mSearchTypeView and mSearchKeyTV, because these
        // three calls run before the type switch.
        helper.setVisible(R.id.mSearchTypeView, true)
        helper.setText(R.id.mSearchKeyTV, mSearchKeyWord)
        // Registers the header as a child-click target, so taps on it go to the host's
        // item-child-click listener.
        helper.addOnClickListener(R.id.mSearchTypeView)
        when (item.itemType) {
            0 -> {
                // A new inner adapter is made on every bind, so the listener set below belongs
                // only to this bind.
                val recyclerView = WorkExperienceListAdapter(null)
                bindWorker(helper, mContext, item.resume, recyclerView)

                // Any tap inside the nested list is forwarded as an item click on the outer row,
                // using the outer row's position rather than the inner one.
                recyclerView.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, view, _ ->
                    setOnItemClick(view, helper.adapterPosition)
                }
                // The divider is hidden only on the final row; with 5 items, position 4 hides it
                // and positions 0 to 3 show it.
                if (helper.adapterPosition == data.size - 1) {
                    helper.setVisible(R.id.mItemDecoration, false)
                } else {
                    helper.setVisible(R.id.mItemDecoration, true)
                }

            }
            1 -> {
                val recruit = item.recruit
                bindJob(helper, recruit, mContext)
                if (helper.adapterPosition == data.size - 1) {
                    helper.setVisible(R.id.mItemDecoration, false)
                } else {
                    helper.setVisible(R.id.mItemDecoration, true)
                }
                // A status of 0 shows the covering overlay and replaces the apply-count text with
                // a fixed label; any other status removes the overlay from layout.
                if (recruit.status == 0) {
                    helper.setVisible(R.id.mHideView, true)
                    helper.setText(R.id.mApplyCountTV,"停止招工")
                } else {
                    helper.setGone(R.id.mHideView, false)
                }
            }
            2 -> {
                val recyclerView = JobListAdapter(null)
                bindGroup(helper, mContext, item.group, recyclerView)
                recyclerView.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, view, _ ->
                    setOnItemClick(view, helper.adapterPosition)
                }
                if (helper.adapterPosition == data.size - 1) {
                    helper.setVisible(R.id.mItemDecoration, false)
                } else {
                    helper.setVisible(R.id.mItemDecoration, true)
                }
            }
            3 -> {
                bindTeam(helper, mContext, item.team)
                if (helper.adapterPosition == data.size - 1) {
                    helper.setVisible(R.id.mItemDecoration, false)
                } else {
                    helper.setVisible(R.id.mItemDecoration, true)
                }
            }
            4 -> {
                val project = item.project
                bindProject(helper, mContext, project)
                if (helper.adapterPosition == data.size - 1) {
                    helper.setVisible(R.id.mItemDecoration, false)
                } else {
                    helper.setVisible(R.id.mItemDecoration, true)
                }
                // Status 0 shows both the state label and the overlay, and 1 removes both; other
                // status values change neither view.
                when (project.status) {
                    0 -> {
                        helper.setVisible(R.id.mStateTV, true)
                        helper.setVisible(R.id.mHideView, true)
                    }

                    1 -> {
                        helper.setGone(R.id.mStateTV, false)
                        helper.setGone(R.id.mHideView, false)

                    }
                }
            }
            // Company rows are bound inline, and the row click opens the company detail screen.
            5 -> {
                val company = item.company
                helper.setText(R.id.tv_name,company.company_name)
                // Counts are joined straight into the text, so a recruit_count of 3 yields the
                // prefix followed by "3" and the unit character.
                helper.setText(R.id.tv_hot_job,"热招岗位："+company.recruit_count+"个")
                helper.setText(R.id.tv_project,"发布项目："+company.project_count+"个")
                helper.setText(R.id.mUserNameTV,company.pca_text)
                // Scale and type arrive as codes, and the helper functions turn them into display
                // text.
                helper.setText(R.id.tv_scale,AppDataHelper.getScale(company.scale))
                helper.setText(R.id.tv_type,PositionUtil.getCompanyType(company.type))
                // The logo is loaded with 4-unit rounded corners into the row's head image.
                Glide.with(this.mContext)
                    .load(company.logo)
                    .apply(GlideUtils.getOptionsForCorners(4))
                    .into(helper.getView<View>(R.id.mUserHeadIV) as ImageView)

                // The tag list is bound only when it is non-null; inside run, this is the tag list
                // that is handed to the adapter.
                company.tag?.run {
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_tag)
                    // A flexbox manager wraps tag chips onto new lines from left to right and
                    // centres them vertically; a new manager and adapter are attached on each
                    // bind.
                    val manager = FlexboxLayoutManager(recyclerView.context)
                    manager.run {
                        this.flexWrap = FlexWrap.WRAP
                        this.alignItems = AlignItems.CENTER
                        this.flexDirection = FlexDirection.ROW
                    }
                    recyclerView.layoutManager = manager
                    recyclerView.adapter = TreatmentListAdapter(R.layout.job_detail_treatment_tag_item, this)

                }
                // A direct click listener on the row view sends company_id to the detail activity,
                // bypassing the adapter's item-click callback.
                helper.getView<RelativeLayout>(R.id.item_view).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(mContext, CompanyDetailsInfoActivity::class.java)
                        intent.putExtra("company_id", company.company_id)
                        mContext.startActivity(intent)
                    }

                })
            }
            6 -> {
                val user = item.user

                // Same last-row rule as the other types, but this layout's separator is mLine.
                if (helper.adapterPosition == data.size - 1) {
                    helper.setVisible(R.id.mLine, false)
                } else {
                    helper.setVisible(R.id.mLine, true)
                }
                GlideUtils.loadImage(mContext,user.user_icon,helper.getView(R.id.mContactIcon))

                helper.setText(R.id.mContactNameTV, user.nick_name)
                // The company name is shown only when the user has a company and its name is
                // neither null nor empty; otherwise the view is removed from layout.
                if (user.company != null) {
                    if (user.company.company_name.isNullOrEmpty()) {
                        helper.setGone(R.id.mCompanyNameTV, false)
                    } else {
                        helper.setVisible(R.id.mCompanyNameTV, true)
                        helper.setText(R.id.mCompanyNameTV, user.company.company_name)
                    }
                } else {
                    helper.setGone(R.id.mCompanyNameTV, false)
                }

                // When present, the phone-contact name is shown after a fixed prefix label.
                if (user.contact_name.isNullOrEmpty()) {
                    helper.setGone(R.id.mContactInPhoneNameTV, false)
                } else {
                    helper.setVisible(R.id.mContactInPhoneNameTV, true)
                    helper.setText(R.id.mContactInPhoneNameTV, "手机联系人：${user.contact_name}")
                }
                // 按好友状态切换已申请、加为联系人、发送消息图标
                when (user.friend_status) {
                    0 -> {
                        helper.setVisible(R.id.mHasApplyIcon, true)
                        helper.setVisible(R.id.mSendMessageIcon, false)
                        helper.setVisible(R.id.mAddContactIcon, false)
                    }
                    1 -> {
                        helper.setVisible(R.id.mHasApplyIcon, false)
                        helper.setVisible(R.id.mAddContactIcon, false)
                        helper.setVisible(R.id.mSendMessageIcon, true)
                    }
                    2 -> {
                        helper.setVisible(R.id.mHasApplyIcon, false)
                        helper.setVisible(R.id.mAddContactIcon, true)
                        helper.setVisible(R.id.mSendMessageIcon, false)
                    }
                }
                // The construction-manager badge takes precedence; the leader label can appear
                // only when the user is not a construction manager and group equals 1.
                if (user.construction_manager == 1) {
                    helper.setVisible(R.id.mContracticon, true)
                    helper.setGone(R.id.mLeaderLabelIcon, false)
                } else {
                    if (user.group == 1) {
                        helper.setVisible(R.id.mLeaderLabelIcon, true)
                    } else {
                        helper.setGone(R.id.mLeaderLabelIcon, false)
                    }
                    helper.setGone(R.id.mContracticon, false)
                }

                //赋值事件不可少
                helper.addOnClickListener(R.id.mAddContactIcon)
                helper.addOnClickListener(R.id.mContactIcon)
                helper.addOnClickListener(R.id.mSendMessageIcon)
            }
            // Post rows hold a photo grid, topic labels, a like count and an optional location,
            // and a tap anywhere on the row opens the post detail screen.
            7 -> {
                val post = item.post
                val tvJob = helper.getView<TextView>(R.id.mPostUserPositionTV)
                val imgMore = helper.getView<ImageView>(R.id.img_more)
                val llComment = helper.getView<LinearLayout>(R.id.ll_comment)

                val rvCollectTag = helper.getView<RecyclerView>(R.id.rv_post_tag)
                val rvPhoto = helper.getView<RecyclerView>(R.id.multiPictureView)

                val tvUpCount = helper.getView<TextView>(R.id.mPostUpCountTV)

                val llLocation = helper.getView<TextView>(R.id.ll_location)

                // The null check means the 3-column grid and its 4-unit spacing decoration are
                // installed only once per recycled view; adding the decoration on every bind would
                // stack the spacing again each time.
                if (rvPhoto.layoutManager == null) {
                    rvPhoto.layoutManager = GridLayoutManager(rvPhoto.context, 3)
                    rvPhoto.addItemDecoration(
                        GridListItemDecoration.Builder(mContext)
                            .setHorizontalSpan(R.dimen.dp_4)
                            .setVerticalSpan(R.dimen.dp_4)
                            .setShowLastLine(false)
                            .build()
                    )
                }

                // The post id is passed as the "post_id" extra through Anko's startActivity.
                helper.itemView.setOnClickListener {
                    mContext.startActivity<PostDetailActivity>("post_id" to post.post_id)
                }
                tvUpCount.text = "赞（${post.like_count}）"
                helper.setText(R.id.mPostCommentCountTV, "评论(${post.comment_count})")
                // The count view is activated whenever is_like is nonzero, so a state-based
                // background or text colour can show the liked state.
                tvUpCount.isActivated = post.is_like != 0

                // A location that is empty or equal to "0" is treated as no location, and the view
                // is removed from layout.
                if (post.location.isEmpty() || post.location == "0") {
                    llLocation.visibility = View.GONE
                } else {
                    llLocation.visibility = View.VISIBLE
                    llLocation.text = post.location ?: ""
                    // A tap opens the map helper with the post's coordinates and location text.
                    llLocation.setOnClickListener {
                        MapUtils.openMap(
                            mContext,
                            post.lat,
                            post.lng,
                            post.location
                        )
                    }
                }

                // Author icon, role label, company and name are bound only when the post has a
                // user.
                post.user?.let { user ->
                    GlideUtils.loadImage(mContext,user.user_icon,helper.getView(R.id.mPostUserIcon))

                    // The construction-manager flag wins over project_manager; when neither flag
                    // equals 1, the role label is removed from layout.
                    if (user.construction_manager == 1) {
                        tvJob.visibility = View.VISIBLE
                        tvJob.text = "施工经理"
                        tvJob.background = mContext.resources.getDrawable(R.drawable.bg_post_blue)
                    } else if (user.project_manager == 1) {
                        tvJob.visibility = View.VISIBLE
                        tvJob.text = "班组长"
                        tvJob.background = mContext.resources.getDrawable(R.drawable.bg_btn_gradient_postion_group)
                    } else {
                        tvJob.visibility = View.GONE
                    }
                    helper.setText(R.id.mPostUserCompanyTV, user.company?.company_name)
                    helper.setText(R.id.mPostUserNameTV, user.nick_name)
                }
                helper.setText(R.id.mPostTitleTV, post.content)

                // A null image list becomes an empty one, so the grid adapter always receives a
                // list.
                val data = post.images ?: mutableListOf()
                val mImgAdapter = PostPhotoAdapter(data)
                // A tapped photo opens the preview screen with the tapped index and the adapter's
                // full image list, so the preview can start at that photo.
                mImgAdapter.setOnItemClickListener { _, _, position ->
                    mContext.startActivity<PicReviewActivity>(
                        "param1" to position,
                        "param2" to mImgAdapter.data
                    )
                }
                rvPhoto.adapter = mImgAdapter

                // Topic labels fall back to an empty list in the same way and are laid out in the
                // same wrapping flexbox style as the company tags.
                val qzoneSubjectLabelAdapter =
                    QzoneSubjectLabelAdapter(
                        post.subject ?: mutableListOf()
                    )

                rvCollectTag.let {
                    val manager = FlexboxLayoutManager(mContext)
                    manager.run {
                        this.flexWrap = FlexWrap.WRAP
                        this.alignItems = AlignItems.CENTER
                        this.flexDirection = FlexDirection.ROW
                    }
                    it.layoutManager = manager
                    it.adapter = qzoneSubjectLabelAdapter
                }

            }
        }
    }

    /**
     * Only stores the keyword and triggers no refresh, so rows already on screen keep the old text
     * until the caller rebinds or reloads the list.
     */
    fun updateKeyWord(keyword: String) {
        mSearchKeyWord = keyword
    }

}
