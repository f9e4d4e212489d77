/*
 * Search screen that switches the content of fl_search_container between a history fragment and a
 * result fragment as the text in mSearchEt changes. A blank trimmed query shows history, and any
 * other text loads a new result fragment for that text. When the soft keyboard hides, non-empty
 * text goes to the presenter's addHistoryData, so typed queries are recorded. Choosing a history
 * entry fills the field and shows its results.
 */
package com.belnevo.lm.ui.work.search

import android.text.Editable
import android.text.TextWatcher

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.SearchWorkContract
import com.belnevo.lm.data.model.history.SearchWorkHistoryData
import com.belnevo.lm.present.SearchWorkPresenter
import com.belnevo.lm.util.KeyBoardUtils

import kotlinx.android.synthetic.main.activity_worker_search.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class MainSearchActivity : BaseAbstractMVPCompatActivity<SearchWorkPresenter>(), SearchWorkContract.View,
    SearchWorkHistoryFragment.HistorySelectListener {
    override fun getLayoutId(): Int = R.layout.activity_worker_search
    override fun initToolbar() {
        // Cancel goes through onBackPressedSupport, so the keyboard is closed before the screen
        // finishes.
        mCancelTv.onClick { onBackPressedSupport() }
    }
    override fun onBackPressedSupport() {
        KeyBoardUtils.closeKeyboard(this,mSearchEt)
        finish()
    }

    override fun showSearchKeyWordHistoryList(searchHistoryData: List<SearchWorkHistoryData>) {
    }
    override fun deleteHistorySuc(position: Int) {
    }
    override fun initEventAndData() {
        // History is shown first, before anything has been typed.
        showSearchHistoryFragment()
        KeyBoardUtils.setListener(this, object : KeyBoardUtils.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {}
            override fun keyBoardHide(height: Int) {
                //添加搜索历史
                if (!mSearchEt.text.isNullOrEmpty()) {
                    mPresenter.addHistoryData(mSearchEt.text.toString())
                }
            }
        })
        //搜索结果
        mSearchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(content: Editable) {
                // Strips leading and trailing characters at or below a space, so "  java " becomes
                // "java" and "   " becomes empty, which shows history.
                val txt =  content.toString().trim { it <= ' ' }
                // This runs after every edit, so typing "ab" loads results for "a" and then for
                // "ab".
                if (txt.isEmpty()) {
                    //展示历史搜索
                    showSearchHistoryFragment()
                } else {
                    //展示搜索结果
                    showSearchResultFragment(txt)
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }
    private fun showSearchResultFragment(txt: String) {
        loadRootFragment(R.id.fl_search_container, SearchResultRootFragment.newInstance(txt, ""))
    }
    private fun showSearchHistoryFragment() {
        loadRootFragment(R.id.fl_search_container, SearchWorkHistoryFragment.getInstance("", ""))
    }
    override fun onSelectHistory(content: String) {
        // setText fires the TextWatcher, which already loads results for the trimmed content, or
        // history if it is blank, before the call below runs.
        mSearchEt.setText(content)
        // Moves the cursor to the end of the inserted text.
        mSearchEt.setSelection(content.length)
        showSearchResultFragment(content)
    }
}
