/*
 * Shows a paged list of companies of one type, optionally filtered by a city picked from a bottom
 * sheet. The type comes from the intent as an integer string. Pull-to-refresh and load-more change
 * the page counter and call loadData, which asks the presenter for that page. Results come back
 * through showCompanyColumn, which merges them into the adapter and stops both refresh indicators.
 */
package com.belnevo.lm.ui.work.search

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.SearchCompanyListContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.present.SearchCompanyListPresenter
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.util.PositionUtil
import kotlinx.android.synthetic.main.activity_company_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SearchCompanyListActivity : BaseAbstractMVPCompatActivity<SearchCompanyListPresenter>(), SearchCompanyListContract.View, SelectAddressBottomFragment.AddressSelectListener {

    /**
     * Set while a request started by loadData is pending, so overlapping refresh and load-more
     * gestures do not send a second request. It is cleared only in showCompanyColumn.
     */
    private var isLoad = false
    private val type: String by lazy { intent.getStringExtra("search_company_type") ?: "" }

    private val adapter = CompanyListAdapter(ArrayList())

    /**
     * Null means no city filter. It is sent with every request and handed to the address sheet as
     * the current selection.
     */
    private var mCityCode: String? = null
    private var  page =1
    override fun getLayoutId(): Int = R.layout.activity_company_list

    override fun initToolbar() {

        toolbar.setNavigationOnClickListener { finish() }
        this.tv_title.text = "${PositionUtil.getCompanyType(type.toInt())}公司"

        this.recycler_company.layoutManager = LinearLayoutManager(this)
        this.recycler_company.adapter = adapter

        smart_refresh.setOnRefreshListener {
            page=1
            loadData()
        }
        smart_refresh.setOnLoadMoreListener {
            // The page moves forward before loading. If that page comes back empty,
            // showCompanyColumn steps it back.
            page++
            loadData()
        }
    }

    override fun initEventAndData() {
        loadData()
        mAreaTV.onClick {
            // The chosen area comes back through onSelectAddress.
            SelectAddressBottomFragment(this@SearchCompanyListActivity,mCityCode).apply {
                this.isHideArea(true)
            }.show(supportFragmentManager,"mSelectAddressBottomFragment")
        }
    }


    private fun loadData() {
        if (isLoad) {
            return
        }
        mPresenter.getCompanyList(page.toString(),type, mCityCode)
        isLoad = true
    }

    override fun showCompanyColumn(list: ArrayList<CompanyColumnBean>) {
        // On page 1 the new rows replace any existing rows, so a refresh or a new city filter
        // shows only fresh results. Later pages are appended.
        if (page == 1) {
            if (this.adapter.data.isNotEmpty()) {
                this.adapter.replaceData(list)
            } else {
                this.adapter.addData(list)
            }
        } else {
            this.adapter.addData(list)
        }
        // Example: loading page 3 returns nothing, so page goes back to 2. The next load-more then
        // asks for page 3 again instead of 4.
        if (page>1&&list.isEmpty()){
            page--
        }
        isLoad = false
        smart_refresh.finishRefresh()
        smart_refresh.finishLoadMore()
    }


    override fun requestCompanyColumnFailed() {
        smart_refresh.finishRefresh()
        smart_refresh.finishLoadMore()
    }

    override fun onSelectAddress(mAreaBean: AreaBean) {
        // Picking the area named 全国 clears the filter. Any other area filters by its code.
        mCityCode= if(mAreaBean.name=="全国") null else mAreaBean.code.toString()
        page=1
        // This requests directly rather than through loadData, so the isLoad guard is neither
        // checked nor set here.
        mPresenter.getCompanyList(page.toString(),type,mCityCode)
    }

}
