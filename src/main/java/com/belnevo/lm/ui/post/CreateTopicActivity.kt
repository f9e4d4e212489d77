/*
 * Lets the user pick existing topics or create a new one, and returns them to the calling screen.
 * Typing in mSearchEt switches between two modes. When the trimmed keyword is empty, the history
 * and recommended lists are shown. Otherwise a "#keyword" label appears and the presenter is asked
 * for matching topics. The presenter fills the three Flexbox lists through the View callbacks, and
 * tapping an item in any list toggles its isSelect flag. Pressing mAddTv gathers the selected
 * beans for the current mode, puts them under "select_topic" with RESULT_OK and finishes.
 */
package com.belnevo.lm.ui.post

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CreateTopicContract
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.data.model.post.RecommendSubject
import com.belnevo.lm.present.CreateTopicPresenter
import com.belnevo.lm.util.KeyBoardUtils
import kotlinx.android.synthetic.main.activity_create_topic.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class CreateTopicActivity : BaseAbstractMVPCompatActivity<CreateTopicPresenter>(),
    CreateTopicContract.View {

    override fun getLayoutId() = R.layout.activity_create_topic

    /**
     * Holds the search history shown while the keyword is empty; its content comes from
     * showSearchKeyWordHistoryList.
     */
    private lateinit var mSearchTopicHistoryAdapter: SearchTopicResultAdapter

    /**
     * Holds the topics found for the current keyword; updateTopicSearchResult swaps its whole
     * content.
     */
    private lateinit var mSearchTopicResultAdapter: SearchTopicResultAdapter

    /**
     * Latest trimmed text of mSearchEt, set on every text change and read when mAddTv is pressed
     * to name the new topic.
     */
    private var keyword = ""
    /**
     * Backing list handed to mSearchTopicCommentAdapter; it starts empty and updateTabView appends
     * to it.
     */
    private val recommendSubject = ArrayList<TopicBean>()

    private lateinit var mSearchTopicCommentAdapter: SearchTopicResultAdapter

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard opens again after coming back from another screen.
        KeyBoardUtils.openKeyboard(this, mSearchEt)
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun onBackPressedSupport() {
        // The toolbar back icon calls this too, so both paths hide the keyboard before the screen
        // is left.
        KeyBoardUtils.closeKeyboard(this, mSearchEt)
        super.onBackPressedSupport()
    }

    @SuppressLint("SetTextI18n")
    override fun initEventAndData() {

        mPresenter.getRecommendSubject();
        //监听键盘 当键盘收起时保存搜索历史
        KeyBoardUtils.setListener(this, object : KeyBoardUtils.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            /**
             * 当键盘收起时保存搜索历史
             */
            override fun keyBoardHide(height: Int) {
                // The raw, untrimmed text is saved, so "  abc " is stored with its spaces; an
                // empty field saves nothing.
                if (!mSearchEt.text.isNullOrEmpty()) {
                    mPresenter.addHistoryData(mSearchEt.text.toString())
                }
            }
        })
        mSearchTopicResultAdapter = SearchTopicResultAdapter(null).apply {
            // Flipping isSelect and rebinding that position redraws the chip; a second tap
            // deselects it.
            setOnItemClickListener { adapter, view, position ->
                val keyword = data[position] as TopicBean
                keyword.isSelect = !keyword.isSelect
                setData(position, keyword)
            }
        }
        mTopicRv.apply {
            layoutManager = FlexboxLayoutManager(this@CreateTopicActivity).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
            }
            adapter = mSearchTopicResultAdapter
        }

        mSearchTopicHistoryAdapter = SearchTopicResultAdapter(null).apply {
            // Same toggle as the search results, so history selections survive until the history
            // list is replaced.
            setOnItemClickListener { adapter, view, position ->
                val keyword = data[position] as TopicBean
                keyword.isSelect = !keyword.isSelect
                setData(position, keyword)
            }
        }
        mHistoryTopicRv.apply {
            layoutManager = FlexboxLayoutManager(this@CreateTopicActivity).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
            }
            adapter = mSearchTopicHistoryAdapter
        }

        // Items appear here only after updateTabView fills recommendSubject and refreshes this
        // adapter.
        mSearchTopicCommentAdapter = SearchTopicResultAdapter(recommendSubject).apply {
            setOnItemClickListener { adapter, view, position ->
                val keyword = data[position] as TopicBean
                keyword.isSelect = !keyword.isSelect
                setData(position, keyword)
            }
        }
        mCommentTopicRv.apply {
            layoutManager = FlexboxLayoutManager(this@CreateTopicActivity).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
            }
            adapter = mSearchTopicCommentAdapter
        }

        mAddTv.onClick {
            val selectedList = ArrayList<TopicBean>()
            // mAddTopicTV is empty exactly when the trimmed keyword is empty, because the text
            // watcher sets both together. So this branch collects only history and recommended
            // selections.
            if (mAddTopicTV.text.isNullOrEmpty()) {
                mSearchTopicHistoryAdapter.data.forEach {
                    val topicBean = it as TopicBean
                    if (topicBean.isSelect) {
                        selectedList.add(topicBean)
                    }
                }
                mSearchTopicCommentAdapter.data.forEach {
                    val topicBean = it as TopicBean
                    if (topicBean.isSelect) {
                        selectedList.add(topicBean)
                    }
                }
            } else {
                // With a keyword, the new topic comes first, followed by selected search results.
                // Selections in the history and recommended lists are ignored in this mode.
                selectedList.add(TopicBean().apply {
                    // This takes the trimmed keyword, without the "#" prefix. For example,
                    // "  abc " is sent as "abc", while the label shows "#abc".
                    content = keyword
                })
                mSearchTopicResultAdapter.data.forEach {
                    val topicBean = it as TopicBean
                    if (topicBean.isSelect) {
                        selectedList.add(topicBean)
                    }
                }

            }
            // In the no-keyword branch the list is empty when nothing was selected; it is still
            // returned with RESULT_OK.
            setResult(Activity.RESULT_OK, Intent().putExtra("select_topic", selectedList))
            finish()
        }

        mSearchEt.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                // Drops every character up to a space from both ends, so "   " becomes empty and
                // the screen falls back to the history view.
                keyword = s.toString().trim { it <= ' ' }
                if (keyword.isNotEmpty()) {
                    mAddTopicTV.visibility = View.VISIBLE
                    mAddTopicTV.text = "#" + keyword
                    showSearchResultView(keyword)
                } else {
                    mAddTopicTV.visibility = View.INVISIBLE
                    mAddTopicTV.text = ""
                    showSearchHistoryView()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        mTopicRv.apply {
            layoutManager = FlexboxLayoutManager(this@CreateTopicActivity).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
            }
            adapter = mSearchTopicResultAdapter
        }

        mDeleteHistoryIcon.onClick {
            mPresenter.deleteHistory()
        }

        // History is requested once at startup, and the history view is shown first because the
        // field starts empty.
        mPresenter.getSearchHistory()
        showSearchHistoryView()
    }

    /**
     * 显示搜索结果页面
     */
    private fun showSearchResultView(keyword: String) {
        mHistoryTopicView.visibility = View.GONE
        mCreateNewTopicView.visibility = View.VISIBLE
        // Always requests page 1, so each text change restarts the search from the first page.
        mPresenter.getTopicSearchList(keyword, 1)
    }

    /**
     * 展示搜索历史界面
     */
    private fun showSearchHistoryView() {
        mHistoryTopicView.visibility = View.VISIBLE
        mCreateNewTopicView.visibility = View.GONE
    }

    override fun showSearchKeyWordHistoryList(searchHistoryData: List<TopicBean>) {
        // Replaces the whole list, so isSelect flags set on the previous items are no longer read
        // by mAddTv.
        mSearchTopicHistoryAdapter.replaceData(searchHistoryData)
    }

    override fun updateTopicSearchResult(topicBeans: List<TopicBean>) {
        // On an empty result the "more" label and list are hidden, and the old results are cleared.
        if (topicBeans.isNotEmpty()) {
            mMoreTopicTV.visibility = View.VISIBLE
            mTopicRv.visibility = View.VISIBLE
            mSearchTopicResultAdapter.replaceData(topicBeans)
        } else {
            mMoreTopicTV.visibility = View.GONE
            mTopicRv.visibility = View.GONE
            // Clearing with an empty list also drops any selections, so a later keyword cannot
            // send stale results.
            mSearchTopicResultAdapter.replaceData(emptyList<TopicBean>())
        }
    }

    override fun updateTabView(subjectList: ArrayList<RecommendSubject>) {
        // Each call appends without clearing recommendSubject, and every converted item starts
        // unselected; the comment adapter is then fully redrawn.
        for (item in subjectList) {
            recommendSubject.add(TopicBean().apply {
                // The subject id is converted to Long to fit TopicBean.
                id = item.id.toLong()
                content = item.content
                isSelect = false
            })
        }
        mSearchTopicCommentAdapter.notifyDataSetChanged()
    }
}
