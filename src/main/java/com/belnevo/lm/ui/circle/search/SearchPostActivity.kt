/*
 * Runs post search, with one text field deciding which fragment fills the search container. Each
 * edit reloads the history fragment with the trimmed text. Picking a topic or a history entry
 * writes that text into the field and loads a post list for it. When the soft keyboard hides with
 * non-blank text, the presenter is asked to record that text as history.
 */
package com.belnevo.lm.ui.circle.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.SearchPostContract
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.data.model.history.SearchPostHistoryData
import com.belnevo.lm.present.SearchPostPresenter
import com.belnevo.lm.ui.circle.PostListFragment
import com.belnevo.lm.util.KeyBoardUtils

import kotlinx.android.synthetic.main.activity_post_search.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SearchPostActivity : BaseAbstractMVPCompatActivity<SearchPostPresenter>(), SearchPostContract.View, SearchPostHistoryFragment.HistorySelectListener, SearchPostHistoryFragment.TopicSelectListener {

    override fun onSelectTopic(content: String) {
        mSearchView.setText(content)
        mSearchView.setSelection(content.length)
        // Must come after setText, because setText fires the text watcher, which first loads the
        // history fragment; this call then loads the results over it.
        showSearchResultFragment(content)
    }


    override fun updateTopicSearchResult(topicBeans: List<TopicBean>) {
    }

    override fun showSearchTopicHistoryList(loadAllPostPostHistoryData: List<SearchPostHistoryData>) {
    }

    override fun deleteHistorySuc(position: Int) {
    }

    override fun onSelectHistory(content: String) {
        mSearchView.setText(content)
        mSearchView.setSelection(content.length)
        showSearchResultFragment(content)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_post_search
    }


    override fun initToolbar() {
        mCancelTv.onClick { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Opens the keyboard on every resume, so the user can type at once after returning to the
        // screen.
        KeyBoardUtils.openKeyboard(this, mSearchView)
    }

    override fun onBackPressedSupport() {
        KeyBoardUtils.closeKeyboard(this, mSearchView)
        super.onBackPressedSupport()
    }

    override fun initEventAndData() {
        // An empty keyword shows the plain history list before anything is typed.
        showSearchHistoryFragment("")
        KeyBoardUtils.setListener(this, object : KeyBoardUtils.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            override fun keyBoardHide(height: Int) {
                // Trimming means "  cats " is saved as "cats", and text made only of spaces is not
                // saved at all.
                if (!TextUtils.isEmpty(mSearchView.text.toString().trim())) {
                    mPresenter.addHistoryData(mSearchView.text.toString().trim())
                }
            }
        })
        // The editor action only closes the keyboard and returns true to consume it; saving the
        // query then happens through keyBoardHide.
        mSearchView.setOnEditorActionListener { v, actionId, event ->
            KeyBoardUtils.closeKeyboard(this, mSearchView)
            true
        }

        mSearchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This runs on every edit, including the setText calls made when a topic or
                // history entry is picked.
                showSearchHistoryFragment(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun showSearchResultFragment(keyword: String) {
        loadRootFragment(
                R.id.fl_search_container, PostListFragment.newInstance("", keyword))
    }

    private fun showSearchHistoryFragment(keyword: String) {
        loadRootFragment(
                R.id.fl_search_container, SearchPostHistoryFragment.getInstance(keyword, ""))
    }
}
