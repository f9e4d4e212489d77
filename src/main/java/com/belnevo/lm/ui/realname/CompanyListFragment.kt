/*
 * Shows the user's company real-name submissions in a paged, refreshable list and sends each entry
 * to the screen for its status. getCompantList(mPage) on the presenter answers through
 * showListInfo, noList or error. mPage decides whether results replace the list (page 1) or are
 * appended, and every callback ends the refresh or load-more animation. When no companies come
 * back, the add screen opens with "0". The retry icon on an entry opens that same screen with the
 * entry's company id.
 */
package com.belnevo.lm.ui.realname

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CompanyRealNameContract
import com.belnevo.lm.data.model.CompanyListBean
import com.belnevo.lm.present.ComPanyRealNamePresenter
import com.belnevo.lm.util.OtherUtils
import kotlinx.android.synthetic.main.fragment_companylist.*

class CompanyListFragment :BaseAbstractMVPCompatFragment<ComPanyRealNamePresenter>(),CompanyRealNameContract.View{
    companion object{
        fun newInstance():CompanyListFragment{
            return CompanyListFragment()
        }
    }

    // Page sent to the presenter. Refresh resets it to 1, and load-more increments it before the
    // request.
    var mPage=1

    var mList= mutableListOf<CompanyListBean>()

    val recyclewViewAdapter = CompanyRealNameRecyclewViewAdapter(mList)
    var isJoin:Boolean=false

    override fun showListInfo(list: List<CompanyListBean>) {
        if(mPage==1){
            mrefresh.finishRefresh()
            recyclewViewAdapter.replaceData(list)
        } else{
            mrefresh.finishLoadMore()
            recyclewViewAdapter.addData(list)
        }

    }

    // Both animations are ended because an empty answer can come from either a refresh or a
    // load-more.
    override fun noList() {
         mrefresh.finishLoadMore()
         mrefresh.finishRefresh()
        isJoin=true
        start(CompanyAddRealNameFragment.newInstance("0"))
    }

    override fun error(throwable: Throwable) {
        mrefresh.finishLoadMore()
        mrefresh.finishRefresh()
    }

    override fun initEventAndData() {
        mPresenter.getCompantList(mPage)
        OtherUtils.setSmartLayout(context!!,mrefresh)

        include_iv_back.setOnClickListener {
            activity!!.finish()
        }
        include_tv_name.text=context!!.getString(R.string.real_name_company)

        mrefresh.setOnRefreshListener {
            mPage=1
            mPresenter.getCompantList(mPage)
        }
        mrefresh.setOnLoadMoreListener {
            mPage++
            mPresenter.getCompantList(mPage)
        }
        tv_review_other.setOnClickListener {
            isJoin=true
            start(CompanyAddRealNameFragment.newInstance("0"))
        }
        rv.layoutManager= LinearLayoutManager(context!!)
        recyclewViewAdapter.bindToRecyclerView(rv)
        // Status 0 opens the waiting-review screen. Status 2 opens the failure screen with the
        // company name and id. Any other status does nothing on tap.
        recyclewViewAdapter.onItemClickListener= BaseQuickAdapter.OnItemClickListener{ adapter, view, position ->
             when(recyclewViewAdapter.data[position].status){
                 0->start(CompanyRealNameWaitReviewFragment.newInstance())
                 2->start(CompanyRealNameFailFragment.newInstance(recyclewViewAdapter.data[position].company_name,
                     recyclewViewAdapter.data[position].company_id.toString()))
             }
        }

        recyclewViewAdapter.setOnItemChildClickListener { adapter, view, position ->
                when(view.id){
                    R.id.iv_review_agin->start(CompanyAddRealNameFragment.newInstance(recyclewViewAdapter.data[position].company_id.toString()))
                }
        }

    }

    // Back closes the whole host activity instead of popping a fragment, and returning true marks
    // the press as handled.
    override fun onBackPressedSupport(): Boolean {
        activity?.finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mList.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_companylist
    }
}
