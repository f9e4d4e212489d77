/*
 * Shows a paged list of feedback entries and opens a screen for adding a new one. The presenter is
 * asked for page mPage and replies through showOpinion with rows, or through noList; both stop the
 * refresh and load-more spinners. mPage picks the page to request. When the reply arrives, mPage
 * also decides whether the rows replace the list (page 1) or are appended. The isOpinion flag, set
 * through getOpinion, decides whether leaving closes the whole activity or only pops this
 * fragment.
 */
package com.belnevo.lm.ui.setting.view

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.OpinionListContract
import com.belnevo.lm.data.model.OpinionListBean
import com.belnevo.lm.present.OpinionListPresenter
import com.belnevo.lm.ui.setting.adapter.showOpinionListRecyclerViewAdapter
import com.belnevo.lm.util.OtherUtils
import java.util.ArrayList

class OpinionListFragment:BaseAbstractMVPCompatFragment<OpinionListPresenter>(), OpinionListContract.View {
    override fun getLayoutId(): Int =R.layout.fragment_oponion_list
    /**
     * Defaults to false, so back() pops the fragment until getOpinion reports true.
     */
    var isOpinion=false
    override fun getOpinion(opinion: Boolean) {
        this.isOpinion=opinion
    }

    override fun initEventAndData() {
        requireView().findViewById<AppCompatTextView>(R.id.include_tv_name).text=resources.getString(R.string.opinion_feedback)
        mPresenter.getOpinionList(mPage)
        mPresenter.isOpinion()

        requireView().findViewById<AppCompatImageView>(R.id.include_iv_back).setOnClickListener{
            this.back()
        }
        requireView().findViewById<AppCompatTextView>(R.id.include_tv_more).setOnClickListener{
            val addOpinionFragment = AddOponionFragment.newInstance()
            start(addOpinionFragment)

        }
        requireView().findViewById<TextView>(R.id.tv_copy).setOnClickListener{

        }
        requireView().findViewById<RecyclerView>(R.id.rv_opnions).layoutManager= LinearLayoutManager(context)
        adapter.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_opnions))
        OtherUtils.setSmartLayout(context!!,requireView().findViewById<SmartRefreshLayout>(R.id.srf))
        // The counter is raised before the request, so showOpinion sees the new page number and
        // appends; for example, the second load-more from a fresh list asks for page 3.
        requireView().findViewById<SmartRefreshLayout>(R.id.srf).setOnLoadMoreListener {
            mPage++
            mPresenter.getOpinionList(mPage)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srf).setOnRefreshListener{
            // Resetting to 1 makes showOpinion replace the adapter's rows instead of adding to
            // them.
            mPage=1
            mPresenter.getOpinionList(mPage)
        }
    }
    /**
     * Returning true marks the back press as handled, so only back() decides what happens.
     */
    override fun onBackPressedSupport(): Boolean {
        back()
        return true
    }


    fun back(){
        if(isOpinion){
            activity?.finish()
        }else{
            pop()
        }
    }

    companion object {
        fun newInstance() = OpinionListFragment()
    }
    var mPage=1
    override fun showOpinion(list: List<OpinionListBean>) {
        requireView().findViewById<SmartRefreshLayout>(R.id.srf).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srf).finishLoadMore()
        // mPage is read when the reply arrives, not when the request was sent, so it reflects the
        // most recent refresh or load-more.
        if(mPage==1){
            adapter.replaceData(list)
        }else{
            adapter.addData(list)
        }
    }
    val mList: MutableList<OpinionListBean> = ArrayList<OpinionListBean>()
    /**
     * Backed by mList and built when the fragment is constructed, before initEventAndData binds it
     * to the RecyclerView.
     */
    val adapter= showOpinionListRecyclerViewAdapter(mList)

    override fun noList() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srf).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srf).finishLoadMore()
    }

}
