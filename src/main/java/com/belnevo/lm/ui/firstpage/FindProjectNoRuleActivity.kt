/*
 * Shows a paged list of projects from the presenter's getNoRuleProjectList, optionally narrowed to
 * one city picked in a bottom sheet. The state in mPage, isRefresh and mCityCode is shared by the
 * refresh and load-more listeners, the address callback and the result callback. Each caller sets
 * that state first and then calls updateWorkerList. updateRecruitObjectList later reads isRefresh
 * to decide whether the returned page replaces the list or is appended to it.
 */
package com.belnevo.lm.ui.firstpage

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.FindProjectContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.FindProjectPresenter
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.find.FindObjectAdapter
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import kotlinx.android.synthetic.main.activity_find_project.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class FindProjectNoRuleActivity : BaseAbstractMVPCompatActivity<FindProjectPresenter>(),
    FindProjectContract.View, SelectAddressBottomFragment.AddressSelectListener {
    private lateinit var mFindObjectAdapter: FindObjectAdapter
    /**
     * True makes the next result replace the list, false makes it append; every caller sets it
     * before sending a request.
     */
    private var isRefresh = true
    /**
     * 1-based page number. It is reset to 1 on refresh or area change and incremented on load
     * more.
     */
    private var mPage: Int = 1
    /**
     * Null means no city filter. It is sent with every request and handed to the bottom sheet as
     * the current selection.
     */
    private var mCityCode: String? = null
    override fun initEventAndData() {
        isRefresh = true
        mRootRv.layoutManager = LinearLayoutManager(this)
        mFindObjectAdapter = FindObjectAdapter(null).apply {
            bindToRecyclerView(mRootRv)
            // The click reads the adapter's own data at the clicked position, so it always matches
            // what is displayed.
            setOnItemClickListener { _, _, position ->
                startActivity<FindObjectActivity>("recruit_id" to mFindObjectAdapter.data[position].id)
            }
        }
        setRefresh()
        mAreaTV.onClick {
            SelectAddressBottomFragment(this@FindProjectNoRuleActivity, mCityCode).apply {
                isHideArea(true)
                show(supportFragmentManager, "mSelectAddressBottomFragment")
            }
        }
    }

    override fun toTop(top: Boolean) {

    }

    private fun setRefresh() {
        // The first page-1 request is sent only when a presenter exists, but the listeners below
        // are registered either way.
        if (mPresenter != null) {
            mPage = 1
            updateWorkerList()
        }
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            updateWorkerList()
            // Hides the indicator after 500 ms whether or not the response has arrived yet.
            it.finishRefresh(500)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // The page advances before the request, so after a refresh two pulls ask for pages 2
            // and then 3.
            mPage++
            updateWorkerList()
            it.finishLoadMore(500)
        }
    }

    private fun updateWorkerList() {
        mPresenter.getNoRuleProjectList(mPage, mCityCode)
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_find_project
    }

    override fun updateAreaRefreshEvent() {

    }

    override fun updateRecruitObjectList(objectList: MutableList<ObjectItemBean>) {
        if (isRefresh) {
            mFindObjectAdapter.replaceData(objectList)
        } else {
            // An empty page while loading more leaves the list unchanged, whereas an empty refresh
            // clears it.
            if (objectList.isNotEmpty()) {
                mFindObjectAdapter.addData(objectList)
            }
        }
    }

    override fun onSelectAddress(mAreaBean: AreaBean) {
        // "全国" (nationwide) means no city filter
        mCityCode = if (mAreaBean.name == "全国") {
            null
        } else {
            // The area's code is sent to the presenter as a string.
            mAreaBean.code.toString()
        }
        // A new area always restarts from page 1 and replaces the current list.
        mPage = 1
        isRefresh = true
        updateWorkerList()
    }
}
