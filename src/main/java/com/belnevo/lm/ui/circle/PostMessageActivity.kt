/*
 * Shows a paged list of post notifications in a pull-to-refresh list and lets the user clear them.
 * Pages are requested through the presenter using mCurrentPage. The view callbacks
 * updatePostMessageList and clearMessageSuc then rebuild the adapter and switch between the list
 * and the empty layout. The isLoadData flag is shared by the initial load, refresh and load-more
 * paths so only one request runs at a time. Tapping an item opens the profile of the user who
 * acted.
 */
package com.belnevo.lm.ui.circle

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PostMessageContract
import com.belnevo.lm.data.model.PostMessageBean
import com.belnevo.lm.present.PostMessagePresenter
import com.belnevo.lm.ui.user.UserInfoActivity

import kotlinx.android.synthetic.main.activity_post_message.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class PostMessageActivity : BaseAbstractMVPCompatActivity<PostMessagePresenter>(), PostMessageContract.View, ClearPostMessageBottomDialog.PostMessageClearCallBack {

    /**
     * Set in loadData and cleared only in updatePostMessageList; while it is set, refresh and
     * load-more gestures are ended at once without a request.
     */
    private var isLoadData = false
    private lateinit var mClearPostMessageBottomDialog:ClearPostMessageBottomDialog
    private lateinit var mPostMessageAdapter: PostMessageAdapter
    /**
     * 1-based page number, reset to 1 on refresh, raised on load-more and stepped back when a
     * later page comes back empty.
     */
    private var mCurrentPage = 1

    override fun getLayoutId(): Int =R.layout.activity_post_message

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
        mClearMessageView.onClick {
            // A new dialog is built on each tap, with this activity as the callback that receives
            // onClearMessage.
            mClearPostMessageBottomDialog= ClearPostMessageBottomDialog(this@PostMessageActivity)
            mClearPostMessageBottomDialog.show(supportFragmentManager,"ClearPostMessageBottomDialog")
        }
    }

    override fun initEventAndData() {
        loadData()
        mSmartRefreshLayout.setOnRefreshListener {
            if (isLoadData) {
                mSmartRefreshLayout.finishRefresh()
                return@setOnRefreshListener
            }
            mCurrentPage=1
            loadData()
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            if (isLoadData) {
                mSmartRefreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            mCurrentPage ++
            loadData()
        }
        // Starts with no items; every row comes from updatePostMessageList.
        mPostMessageAdapter= PostMessageAdapter(null)
        mPostMessageRV.layoutManager=LinearLayoutManager(this)
        mPostMessageRV.adapter=mPostMessageAdapter
        // Reads the clicked position from the adapter's current list and passes that item's acting
        // user id under the "user_id" extra.
        mPostMessageAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<UserInfoActivity>("user_id" to mPostMessageAdapter.data[position].operate_user.user_id)
        }
    }

    private fun loadData() {
        if (isLoadData) return
        mPresenter.getPostMessageList(mCurrentPage)
        isLoadData =true
    }

    override fun onClearMessage() {
      mPresenter.clearPostMessage()
    }

    override fun updatePostMessageList(postList: List<PostMessageBean>) {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
        isLoadData =false
        // Page 1 replaces the whole list, so a refresh drops old rows, while later pages append.
        // An empty later page undoes the increment: if page 3 is empty, mCurrentPage returns to 2
        // and the next load-more asks for page 3 again.
        if (mCurrentPage==1){
            mPostMessageAdapter.replaceData(postList)
        }else{
            if (postList.isNotEmpty()){
                mPostMessageAdapter.addData(postList)
            }else{
                mCurrentPage--
                showToast(getString(R.string.no_more_data))
            }
        }
        // Visibility follows the adapter's whole list, not just this page, so an empty page 2
        // keeps the rows already shown.
        if (mPostMessageAdapter.data.isEmpty()){
            showEmpty()
        }else{
            empty_layout.visibility = View.GONE
            mPostMessageRV.visibility = View.VISIBLE
        }
    }

    override fun clearMessageSuc() {
      // Empties the list locally without reloading; mCurrentPage is left unchanged.
      mPostMessageAdapter.replaceData(ArrayList())
      showEmpty()
    }

    private fun showEmpty() {
        empty_layout.visibility = View.VISIBLE
        mPostMessageRV.visibility = View.GONE
    }
}
