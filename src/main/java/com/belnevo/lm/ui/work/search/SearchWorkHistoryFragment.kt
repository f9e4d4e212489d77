/*
 * Shows saved search keywords as wrapping entries and passes a tapped keyword to the hosting
 * context. The presenter fills the list through showSearchKeyWordHistoryList and removes single
 * rows by index through deleteHistorySuc. A tap reads the keyword at the clicked position of the
 * adapter's current data and hands it to the listener captured in onAttach.
 */
package com.belnevo.lm.ui.work.search

import android.content.Context
import android.os.Bundle

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.SearchWorkContract
import com.belnevo.lm.data.model.history.SearchWorkHistoryData
import com.belnevo.lm.present.SearchWorkPresenter

import kotlinx.android.synthetic.main.fragment_search_work_history.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SearchWorkHistoryFragment : BaseAbstractMVPCompatFragment<SearchWorkPresenter>(), SearchWorkContract.View {

    interface HistorySelectListener {
        fun onSelectHistory(content: String)
    }

    /**
     * This is set only when the attaching context implements HistorySelectListener. Otherwise it
     * stays null and taps do nothing.
     */
    private var onHistorySelectListener: HistorySelectListener? = null

    /**
     * 搜索历史记录adapter
     */
    private lateinit var mWorkKeyWordSearchHistoryAdapter: WorkKeyWordSearchHistoryAdapter

    companion object {
        fun getInstance(param1: String, param2: String): SearchWorkHistoryFragment {
            val fragment = SearchWorkHistoryFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HistorySelectListener) {
            onHistorySelectListener = context
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_work_history

    override fun initEventAndData() {
        // The adapter is assigned before the history request so the presenter callbacks find this
        // lateinit field set. Calling them before this point throws.
        mWorkKeyWordSearchHistoryAdapter = WorkKeyWordSearchHistoryAdapter(null)
        mWorkKeyWordSearchHistoryAdapter.setOnItemClickListener { _, _, position ->
            onHistorySelectListener?.onSelectHistory(mWorkKeyWordSearchHistoryAdapter.data[position].keyword)
        }

        // Flexbox with wrapping in a row lets entries of different widths flow onto new lines,
        // centred vertically within each line.
        mWorkKeyWordHistoryRV.layoutManager =
            FlexboxLayoutManager(_mActivity).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
            }
        mWorkKeyWordHistoryRV.adapter = mWorkKeyWordSearchHistoryAdapter

        // This asks the presenter to clear every saved entry.
        mDeleteHistoryIcon.onClick { mPresenter.deleteAllHistory() }
        mPresenter.getSearchHistory()
    }

    override fun showSearchKeyWordHistoryList(searchHistoryData: List<SearchWorkHistoryData>) {
        mWorkKeyWordSearchHistoryAdapter.apply {
            // Footer views are removed first so a refill shows only the new history.
            removeAllFooterView()
            replaceData(searchHistoryData)
        }
    }

    override fun deleteHistorySuc(position: Int) {
        mWorkKeyWordSearchHistoryAdapter.remove(position)
    }
}
