/*
 * Shows the user's legal-aid requests as a paged list and opens LawHelpActivity to submit a new
 * one. Every load asks the presenter for the current page. The answer returns in
 * updateLawHelpList(list), where isRefresh decides whether it replaces the list or is appended.
 * onResume resets to page 1 and reloads, so the list refreshes each time the screen comes back
 * into view, including after a submission.
 */
package com.belnevo.lm.ui.mine.law

import androidx.recyclerview.widget.LinearLayoutManager

import com.luck.picture.lib.entity.LocalMedia
import com.xiaozhi.cangbao.core.bean.login.LawHelpBean
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.LawHelpContract
import com.belnevo.lm.present.LawHelpPresenter

import kotlinx.android.synthetic.main.activity_law_help_list.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * Describe : 法律援助列表
 */
class LawHelpListActivity : BaseAbstractMVPCompatActivity<LawHelpPresenter>(), LawHelpContract.View {

    private val mLawHelpListAdapter = LawHelpListAdapter(null)
    /**
     * Page number sent to the presenter; it starts at 1 and grows by one on each load more.
     */
    private var mPage = 1
    /**
     * True when the next response should replace the list, false when it should be appended; it is
     * set before each request.
     */
    private var isRefresh: Boolean = true

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    /**
     * 下拉刷新
     */
    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            updateLawHelpList()
            // The indicator closes after 500 ms whether or not the response has arrived.
            it.finishRefresh(500)
        }

        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // The page advances even if the previous page came back empty.
            mPage++
            updateLawHelpList()
            it.finishLoadMore(500)
        }
    }


    private fun updateLawHelpList() {
        mPresenter.getLawHelpList(mPage)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_law_help_list
    }

    override fun initEventAndData() {
        mLawHelpRV.layoutManager = LinearLayoutManager(this@LawHelpListActivity)
        mLawHelpRV.setHasFixedSize(true)
        mLawHelpListAdapter.bindToRecyclerView(mLawHelpRV)
        setRefresh()

        mSendLawHelpTV.onClick {
            startActivity<LawHelpActivity>()
        }
    }

    override fun onResume() {
        super.onResume()
        mPage = 1
        isRefresh = true
        updateLawHelpList()
    }

    override fun updateLawHelpList(list: List<LawHelpBean>) {
        if (isRefresh) {
            mLawHelpListAdapter.replaceData(list)
        } else {
            // On load more, an empty page leaves the list unchanged.
            if (list.isNotEmpty()) {
                mLawHelpListAdapter.addData(list)
            }
        }
    }

    override fun updatePicFail() {
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String?) {
    }

    override fun saveSuc() {
    }
}
