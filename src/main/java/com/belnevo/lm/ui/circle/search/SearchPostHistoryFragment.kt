/*
 * Shows either saved search keywords or topic search results, switching between two RecyclerViews,
 * and reports the user's picks to the host through two listener interfaces. At setup, a keyword
 * passed in the arguments starts a topic search at once; with no keyword, the saved history is
 * loaded instead. The presenter fills and trims the lists through showSearchTopicHistoryList,
 * updateTopicSearchResult and deleteHistorySuc. Tapping a history row searches for its keyword and
 * switches to the results list. The footer clears all history and appears only while the history
 * list has entries.
 */
package com.belnevo.lm.ui.circle.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.SearchPostContract
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.data.model.history.SearchPostHistoryData
import com.belnevo.lm.present.SearchPostPresenter
import kotlinx.android.synthetic.main.fragment_search_post_history.*

class SearchPostHistoryFragment : BaseAbstractMVPCompatFragment<SearchPostPresenter>(), SearchPostContract.View {


    private var onHistorySelectListener: HistorySelectListener? = null
    private var onTopicSelectListener: TopicSelectListener? = null
    interface HistorySelectListener {
        fun onSelectHistory(content: String)
    }

    interface TopicSelectListener {
        fun onSelectTopic(content: String)
    }
    companion object {
        /**
         * The value under "param1" becomes the initial search keyword that getBundleData reads.
         */
        fun getInstance(param1: String, param2: String) =
            SearchPostHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each listener is set only if the host context implements it; otherwise it stays null and
        // those picks are not reported.
        if(context is HistorySelectListener) onHistorySelectListener = context
        if (context is TopicSelectListener) onTopicSelectListener = context
    }


    private lateinit var mTopicSearchHistoryAdapter: TopicSearchHistoryAdapter
    private lateinit var mTopicSearchResultAdapter: TopicSearchResultAdapter


    override fun getLayoutId() = R.layout.fragment_search_post_history
    private var mSearchKeyWord = ""
    private lateinit var mHistoryFootView : View

    override fun showSearchTopicHistoryList(loadAllPostPostHistoryData: List<SearchPostHistoryData>) {
        //显示历史记录
        mTopicSearchHistoryAdapter.removeAllFooterView()
        mTopicSearchHistoryAdapter.replaceData(loadAllPostPostHistoryData)
        if (loadAllPostPostHistoryData.isNotEmpty()) mTopicSearchHistoryAdapter.addFooterView(mHistoryFootView)
    }

    override fun updateTopicSearchResult(topicBeans: List<TopicBean>) {
        mTopicSearchResultAdapter.replaceData(topicBeans)

        // mSearchKeyWord holds the keyword of the latest search started here, and the results
        // adapter highlights it in each row.
        mTopicSearchResultAdapter.updateKeyWord(mSearchKeyWord)
    }



    private fun getBundleData() {
        arguments?.let {
            mSearchKeyWord = it.getString("param1").toString()
        }
    }

    private fun getHistoryFooterView(listener: View.OnClickListener): View {
        val inflater = layoutInflater
        // Inflating against the list's parent without attaching gives the footer that parent's
        // layout params; the adapter then owns the view.
        val parent = mPostKeyWordHistoryRV.parent as ViewGroup
        val footerView = inflater.inflate(R.layout.history_footer_view, parent, false)
        footerView.setOnClickListener(listener)
        return footerView
    }

    override fun initEventAndData() {
        // This must run before the branch below, which picks the first list to show from
        // mSearchKeyWord.
        getBundleData()

        // The footer is built before the adapters because showSearchTopicHistoryList attaches this
        // same view.
        mHistoryFootView = getHistoryFooterView(View.OnClickListener {
            mPresenter.deleteAllHistory()
        })

        //历史记录Adapter
        mTopicSearchHistoryAdapter = TopicSearchHistoryAdapter(null).apply {
            setOnItemClickListener { adapter, view, position ->
                val item = mTopicSearchHistoryAdapter.data[position]
                mSearchKeyWord = item.keyword!!
                mPresenter.searchTopicList(mSearchKeyWord)

                // The display switches to the results list, and the host receives the chosen
                // keyword.
                mPostKeyWordResultRV.visibility = View.VISIBLE
                mPostKeyWordHistoryRV.visibility = View.GONE
                onHistorySelectListener?.onSelectHistory(mSearchKeyWord)
            }
            setOnItemChildClickListener { adapter, view, position ->
                when(view.id) {
                    R.id.mDeleteHistoryView -> {
                        // The position goes along with the row id so that deleteHistorySuc can
                        // remove the same row once the presenter reports success.
                        val id = mTopicSearchHistoryAdapter.data[position].id
                        mPresenter.deleteItemHistory(id,position)
                    }
                }
            }
        }

        mTopicSearchResultAdapter = TopicSearchResultAdapter(null).apply {
            setOnItemClickListener { adapter, view, position ->
                onTopicSelectListener?.onSelectTopic(mTopicSearchResultAdapter.data[position].content)
            }
        }

        mPostKeyWordHistoryRV.layoutManager = LinearLayoutManager(_mActivity)
        mPostKeyWordHistoryRV.adapter = mTopicSearchHistoryAdapter

        mPostKeyWordResultRV.layoutManager = LinearLayoutManager(_mActivity)
        mPostKeyWordResultRV.adapter = mTopicSearchResultAdapter

        // A non-empty keyword opens on the results list; an empty one opens on the saved history.
        if(mSearchKeyWord.isNotEmpty()) {
            mPresenter.searchTopicList(mSearchKeyWord)
            mPostKeyWordResultRV.visibility = View.VISIBLE
            mPostKeyWordHistoryRV.visibility = View.GONE

        } else {
            mPresenter.getSearchHistory()
            mPostKeyWordResultRV.visibility = View.GONE
            mPostKeyWordHistoryRV.visibility = View.VISIBLE
        }

        isInnerFragment = true
    }

    override fun deleteHistorySuc(position: Int) {
        mTopicSearchHistoryAdapter.remove(position)
        // When the last entry is removed, the footer goes too, matching the rule in
        // showSearchTopicHistoryList.
        if(mTopicSearchHistoryAdapter.data.isEmpty()) {
            mTopicSearchHistoryAdapter.removeAllFooterView()
        }
    }

}
