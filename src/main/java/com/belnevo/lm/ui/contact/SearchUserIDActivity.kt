/*
 * Lets the user look up other users by typed text and act on the results. Each text change sends
 * the trimmed keyword to SearchLumenIDAdapter and, if the box is not empty, asks
 * SearchLumenIDPresenter to search. The presenter answers through updateSearchResult(list), which
 * replaces the adapter rows. Tapping a row opens the friend-request screen, the profile screen or
 * a private chat, each keyed by that row's user_id.
 */
package com.belnevo.lm.ui.contact

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.SearchLumenIDContract
import com.belnevo.lm.data.model.contact.ContactUser
import com.belnevo.lm.data.model.contact.InviteContactUser
import com.belnevo.lm.present.SearchLumenIDPresenter
import com.belnevo.lm.ui.im.IMManager
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.util.KeyBoardUtils
import kotlinx.android.synthetic.main.activity_search_user_id.*
import org.jetbrains.anko.startActivity

class SearchUserIDActivity : BaseAbstractMVPCompatActivity<SearchLumenIDPresenter>(),
        SearchLumenIDContract.View {

    /**
     * Created with no data. Rows arrive only through replaceData in updateSearchResult(list), and
     * the adapter is attached to mSearchResultRv at the end of initEventAndData.
     */
    private val mSearchLumenIDAdapter = SearchLumenIDAdapter(null)
    private lateinit var mEmptyView: View

    private var isRefresh = true
    private var mCurrentPage: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_search_user_id
    }

    override fun initToolbar() {
        mBackIcon.setOnClickListener {
            finish()
        }
    }

    private fun setRefresh(){
        // Refresh resets the page to 1 and load-more adds one to it. Both then rerun the current
        // search and close their indicator after 500 ms.
        mSmartRefreshLayout.setOnRefreshListener { refreshlayout ->
            mCurrentPage=1
            isRefresh=true
            updateSearchResult()
            refreshlayout.finishRefresh(500)
        }

        mSmartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            isRefresh=false
            mCurrentPage=mCurrentPage+1
            updateSearchResult()
            refreshLayout.finishLoadMore(500)
        }
    }

    private fun updateSearchResult(){
        // Null or empty text sends no request, so the last results stay on screen. The text goes
        // to the presenter untrimmed: "  ab " is searched as "  ab ", while the adapter receives
        // "ab".
        if(mSearchEt.text?.isNotEmpty()==true) {
            mPresenter.searchFriendWithKeyWord(mSearchEt.text.toString())
        }
    }

    override fun initEventAndData() {
        //设置无数数据提示UI
        mEmptyView =LayoutInflater.from(this).inflate(R.layout.search_empty,mRootRv,false)

        //添加搜索框文本变化事件
        mSearchEt.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Typing turns the cursor back on after it was hidden at startup or by the
                // keyboard's search action.
                mSearchEt.isFocusableInTouchMode=true
                mSearchEt.isFocusable=true
                mSearchEt.isCursorVisible=true

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val keyWord =s.toString().trim()
                //更新UI
                mSearchLumenIDAdapter.updateKeyWord(keyWord)
                updateSearchResult()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        mSearchEt.isCursorVisible = false
        //添加键盘搜索搜索事件
        mSearchEt.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
            //隐藏键盘
            KeyBoardUtils.closeKeyboard(this,mSearchEt)
            //让搜索框失去焦点
            mSearchEt.clearFocus()
            mSearchEt.isCursorVisible = false
            // Returning true consumes the action, so the search key only hides the keyboard and
            // drops focus. The search itself has already run on each text change.
            return@OnEditorActionListener true
        })

        //添加点击事件
        mSearchLumenIDAdapter.setOnItemClickListener { _, _, position ->
            startActivity<SendAddFriendRequestActivity>("user_id" to mSearchLumenIDAdapter.data[position].user_id)
        }

        mSearchLumenIDAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.mContactIcon -> {
                    //点击icon查看用户资料
                    startActivity<UserInfoActivity>("user_id" to mSearchLumenIDAdapter.data[position].user_id)
                }
                R.id.mSendMessageIcon -> {
                    // The chat is opened with the user_id converted to a string, along with the
                    // row's nick_name.
                    IMManager.getInstance().startPrivateChat(this, mSearchLumenIDAdapter.data[position].user_id.toString(), mSearchLumenIDAdapter.data[position].nick_name)
                }
                R.id.mAddToConnectionRL -> {
                    //添加好友
                    startActivity<SendAddFriendRequestActivity>("user_id" to mSearchLumenIDAdapter.data[position].user_id)
                }

            }
        }

        mSearchLumenIDAdapter.bindToRecyclerView(mSearchResultRv )
    }

    override fun updateSearchResult(contactUserList: List<ContactUser>) {
        mSearchLumenIDAdapter.replaceData(contactUserList)

        //添加空View
        if (mSearchLumenIDAdapter.data.isEmpty()) {
            mSearchLumenIDAdapter.emptyView = mEmptyView
        }
    }

    override fun updateSearchMyfriendResult(contactUserList: List<InviteContactUser>) {

    }
}
