/*
 * Shows one company's profile: a header with logo, name, location, scale, type, address, photos
 * and tags, followed by a tabbed list of sections drawn by CompanyDetailAdapter. initView, reached
 * from initToolbar, wires the list, tabs and buttons, and initEventAndData asks the presenter for
 * the company given by the company_id extra. showCompanyDetailBean then fills the header and
 * builds three lists in step: the section rows, the tab labels and tabPositionList, the adapter
 * index where each tab's section starts. Tab taps scroll to that index, and scrolling moves the
 * selected tab back. Collect requests go through the presenter, and only its success callbacks
 * change isCollect and redraw the icon.
 */
package com.belnevo.lm.ui.prefect.company

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PostContract
import com.belnevo.lm.data.model.BaseCompanyDetailBean
import com.belnevo.lm.data.model.CompanyBaseBean
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.model.CompanyDetailBusinessBean
import com.belnevo.lm.data.model.CompanyDetailMoreItemBean
import com.belnevo.lm.data.model.CompanyDetailsBean
import com.belnevo.lm.data.model.EssentialInformationBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.present.PostPresenter
import com.belnevo.lm.ui.map.AddressActivity
import com.belnevo.lm.ui.publish.TreatmentListAdapter
import com.belnevo.lm.ui.team_.team.DetailPhotoReviewAdapter
import com.belnevo.lm.ui.widget.flycotablayout.listener.CustomTabEntity
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener
import com.belnevo.lm.util.PositionUtil
import com.belnevo.lm.util.imageutils.GlideUtils
import kotlinx.android.synthetic.main.company_details_info.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Keys for the two boolean extras; they hold the same strings that isMyCompany and isToJoin read
 * as literals.
 */
const val IS_MY_COMPANY:String = "is_my_company"
const val ACTION_TO_JOIN:String = "action_to_join"

class CompanyDetailsInfoActivity : BaseAbstractMVPCompatActivity<PostPresenter>(),PostContract.View {
    override fun showSearchKeyWordHistoryList(searchHistoryData: List<TopicBean>) {
        TODO("Not yet implemented")
    }

    override fun sendPostSuc() {
        TODO("Not yet implemented")
    }

    override fun deleteTopicEvent(content: String) {
        TODO("Not yet implemented")
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String?) {
        TODO("Not yet implemented")
    }

    override fun updatePostBaseInfo(postBean: PostBean) {
        TODO("Not yet implemented")
    }

    override fun updateTopicSearchResult(topicBeans: List<TopicBean>) {
        TODO("Not yet implemented")
    }

    override fun updatePicFail() {
        TODO("Not yet implemented")
    }

    /**
     * Everything on the page comes from this single response. initAdapterData only appends to
     * mTabEntities, mDataList and tabPositionList and never clears them, so this expects one
     * response per activity instance. The tab data and the adapter list are set from the same
     * build, which keeps tab i aligned with tabPositionList[i].
     */
    override fun showCompanyDetailBean(companyDetailsBean: CompanyDetailsBean) {
        isCollect = companyDetailsBean.is_collection != 0
        initTitle(companyDetailsBean)
        initAdapterData(companyDetailsBean)
        tab_layout.setTabData(mTabEntities)
        companyDetailAdapter.setData(mDataList)
        // Opens the map screen with the company's coordinates and address. Clickability is turned
        // off for 300 ms so that a fast second tap does not start a second map screen.
        rl_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rl_address.isClickable = false
                startActivity<AddressActivity>("lat" to companyDetailsBean.lat,
                        "lng" to companyDetailsBean.lng, "select_address_location" to companyDetailsBean.address)
                rl_address.postDelayed({ rl_address.isClickable = true }, 300)
            }
        })
    }

    override fun showSearchResult(list: List<CompanyColumnBean>) {
        TODO("Not yet implemented")
    }

    override fun showCompanyBase(companyBaseBean: CompanyBaseBean) {
        TODO("Not yet implemented")
    }


    /**
     * isCollect follows the server state only once the presenter reports success, and the icon is
     * redrawn from it.
     */
    override fun collectSuccess() {
        isCollect = true
        loadCollectStatus()
    }

    override fun delCollectSuccess() {
        isCollect = false
        loadCollectStatus()
    }

    /**
     * 添加收藏状态渲染图
     */
    private fun loadCollectStatus() {
        // Picks one of two drawables from isCollect. It runs from initTitle on first load and
        // again after each collect or uncollect success.
        if (isCollect) {
            Glide.with(this).load(R.drawable.collect_icon).into(img_collect)
        } else {
            Glide.with(this).load(R.drawable.uncollect_icon).into(img_collect)
        }
    }


    private lateinit var mDetailPhotoReviewAdapter: DetailPhotoReviewAdapter
    private lateinit var companyDetailAdapter: CompanyDetailAdapter
    /**
     * Read once, on first use, and reused for loading, editing, collecting and the claim flow.
     */
    private val companyId by lazy { intent.getStringExtra("company_id") }
    private val isMyCompany: Boolean by lazy { intent.getBooleanExtra("is_my_company", false) }//是否为我的公司点击
    private val isToJoin: Boolean by lazy { intent.getBooleanExtra("action_to_join", false) }//是否为我入驻的
    private var isCollect = false
    /**
     * Start index in mDataList of each tab's section, in the same order as mTabEntities. For
     * example, with three jobs, no projects and related companies, the list is [0, 1, 4, 5].
     */
    private val tabPositionList = ArrayList<Int>()

    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun getLayoutId(): Int = R.layout.company_details_info

    override fun initToolbar() {
        toolbar.setNavigationOnClickListener { finish() }
        initView()
    }

    /**
     * The result arrives in showCompanyDetailBean, and the collect callbacks arrive in
     * collectSuccess and delCollectSuccess.
     */
    override fun initEventAndData() {
        mPresenter.getCompanyMessage(companyId)
    }

    private fun initView() {
        linearLayoutManager = LinearLayoutManager(this)
        recycler_content.layoutManager = linearLayoutManager
        companyDetailAdapter = CompanyDetailAdapter(this)
        recycler_content.adapter = companyDetailAdapter
        // In owner mode the edit button and title replace the bottom bar and the collect icon;
        // visitors get the reverse.
        if (isMyCompany) {//我的公司进入进行初始化
            fl_bottom.visibility = View.GONE
            img_collect.visibility = View.GONE
            mTitleTV.visibility = View.VISIBLE
            mEditIV.visibility = View.VISIBLE
        } else {
            fl_bottom.visibility = View.VISIBLE
            img_collect.visibility = View.VISIBLE
            mTitleTV.visibility = View.GONE
            mEditIV.visibility = View.GONE
        }
        mBackIcon.onClick {
            onBackPressedSupport()
        }
        // Editing opens EditCompanyInfoActivity and closes this page; that screen's editComplete
        // opens a fresh detail page in owner mode.
        mEditIV.onClick {//公司编辑状态
            startActivity<EditCompanyInfoActivity>("company_id" to companyId)
            onBackPressedSupport()
        }

        recycler_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each time the scroll state changes, the first visible row is matched to the tab
                // whose range, from its start up to the next tab's start, contains it. With [0, 1,
                // 4, 5] and first visible row 2, tab 1 is chosen. Once the loop reaches the last
                // tab, that tab is chosen without a test, so row 7 selects tab 3. With an empty
                // list, nothing changes.
                val visibleNum = linearLayoutManager.findFirstVisibleItemPosition()

                // The labelled run lets return@subBreak leave forEachIndexed entirely, acting as a
                // break after the first match.
                run subBreak@{
                    tabPositionList.forEachIndexed { index, it ->
                        if (index >= tabPositionList.size - 1) {//最有一个
                            tab_layout.currentTab = index
                            return@subBreak
                        }
                        if (visibleNum >= it && visibleNum < tabPositionList[index + 1]) {
                            tab_layout.currentTab = index
                            return@subBreak
                        }
                    }
                }

            }

        })

        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                // Puts the first row of the chosen section at the very top of the list, with
                // offset 0.
                linearLayoutManager.scrollToPositionWithOffset(tabPositionList[position], 0)
            }

        })

        tv_request.setOnClickListener { startActivity<RequestCooperationActivity>() }
        // Sends either an uncollect or a collect request based on the current flag. After a tap,
        // isCollect changes only when the presenter calls collectSuccess or delCollectSuccess.
        img_collect.setOnClickListener {
            if (isCollect) {
                mPresenter.delCollectCompany(companyId)
            } else {
                mPresenter.collectCompany(companyId)
            }
        }
    }

    private fun initTitle(companyDetailsBean: CompanyDetailsBean) {
        loadCollectStatus()
        // Claim mode hides the bottom bar and shows img_btn, which passes the id, the displayed
        // name, the scale and the type to AddBusinesslicenseActivity and then closes this page.
        // The name is read from tv_company_name at tap time, by which point this method has
        // already set it.
        if (isToJoin) {//如果是认领过来的
            ll_bottom.visibility = View.GONE
            img_btn.visibility = View.VISIBLE
            img_btn.setOnClickListener {
                val intent = Intent(this, AddBusinesslicenseActivity::class.java)
                intent.putExtra("companyid", companyId)
                intent.putExtra("companyname", tv_company_name.text.toString())
                intent.putExtra("userpseron", companyDetailsBean.scale.toString())
                intent.putExtra("companytype", companyDetailsBean.type.toString())
                startActivity(intent)
                finish()
            }
        }
        Glide.with(this).load(companyDetailsBean.logo)
                .apply(GlideUtils.getOptionsForCorners(10))
                .into(img_logo)
        tv_company_name.text = companyDetailsBean.company_name
        tv_city.text = companyDetailsBean.pca_text
        tv_scale.text = PositionUtil.getCompanyScale(companyDetailsBean.scale)
        tv_type.text = PositionUtil.getCompanyType(companyDetailsBean.type)
        tv_address.text = companyDetailsBean.address

        mDetailPhotoReviewAdapter = DetailPhotoReviewAdapter(companyDetailsBean.images as List<String>)
        mDetailPhotoReviewAdapter.bindToRecyclerView(recycler_img as RecyclerView)

        // The tag list is set up only when tag is non-null; the flexbox manager wraps the tags
        // into centred rows.
        companyDetailsBean.tag?.let { dataList ->
            val mAdapter = TreatmentListAdapter(R.layout.job_detail_treatment_tag_item, dataList)
            recycler_tag.layoutManager = FlexboxLayoutManager(recycler_tag.context).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
            }
            recycler_tag.adapter = mAdapter
        }

    }

    /**
     * 基本信息添加列表数据
     */
    val mTabEntities = ArrayList<CustomTabEntity>()
    val mDataList = ArrayList<BaseCompanyDetailBean>()
    /**
     * Adds one tab entry per section and, with it, the adapter index where that section starts, so
     * all three lists must grow together. Basic info and business info are always added, jobs and
     * projects only when non-empty, and related companies only when both the parent name and the
     * sub list are non-empty.
     */
    private fun initAdapterData(companyDetailsBean: CompanyDetailsBean) {

        mTabEntities.add(TabEntity("基本信息", "", true))
        tabPositionList.add(0)
        mDataList.add(EssentialInformationBean(companyDetailsBean.desc))

        //在招职位
        companyDetailsBean.recruit?.let {
            if (it.isNotEmpty()) {
                mTabEntities.add(TabEntity("在招职位", "", false))
                // Marks the response beans in place: the first job gets the header with its count
                // (three jobs give "在招职位（3）"), and the last job gets showMore. With a single job,
                // both marks land on the same item.
                it[0].titleContent = "在招职位（" + it.size + "）"
                it[it.size - 1].showMore = true
                // The start index is recorded before addAll, so it equals the position of the
                // section's first job.
                tabPositionList.add(mDataList.size)
                mDataList.addAll(it)
            }
        }
        //项目信息
        companyDetailsBean.project?.let {
            if (it.isNotEmpty()) {
                mTabEntities.add(TabEntity("项目信息", "", false))
                it[0].titleContent = "项目信息（" + it.size + "）"
                it[it.size - 1].showMore = true
                tabPositionList.add(mDataList.size)
                mDataList.addAll(it)
            }
        }

        //工商信息
        mTabEntities.add(TabEntity("工商信息", "", false))
        val companyBusinessBean = CompanyDetailBusinessBean(
            companyDetailsBean.company_name,
            companyDetailsBean.pca_text,
            companyDetailsBean.registered_capital,
            companyDetailsBean.legal_people
        )
        // Recorded before the add, so it is the index of the business-info row.
        tabPositionList.add(mDataList.size)
        mDataList.add(companyBusinessBean)
        //相关企业
        companyDetailsBean.parent_company_name?.let {
            // The related-companies section is added only when both values are non-null and
            // non-empty.
            companyDetailsBean.sub_company?.let { sub ->
                if (it.isNotEmpty() && sub.isNotEmpty()) {
                    mTabEntities.add(TabEntity("相关企业", "", false))
                    val companyDetailMoreItemBean = CompanyDetailMoreItemBean()
                    companyDetailMoreItemBean.parent_company_name = it
                    companyDetailMoreItemBean.sub_company = sub
                    tabPositionList.add(mDataList.size)
                    mDataList.add(companyDetailMoreItemBean)
                }
            }
        }
    }

}
