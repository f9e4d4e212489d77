/*
 * Shows the screen that follows a successful project publish, with a paged list of recruitment
 * items loaded through the presenter. initEventAndData reads the id, title and class id from the
 * intent, sets up pull-to-refresh and load-more, binds the adapter and requests page 1. Every
 * request goes through updateWorkerList with the current mPage and mClassID. The presenter's
 * answer arrives in updateRecruitObjectList, where isRefresh decides between replacing and
 * appending. Refresh resets mPage to 1, while load-more increments it before requesting.
 */
package com.belnevo.lm.ui.event

import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.PublishProjectSucContract
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.PublishProjectSucPresenter
import com.belnevo.lm.ui.find.FindObjectActivity
import com.belnevo.lm.ui.find.FindObjectAdapter
import com.belnevo.lm.util.ShareUtils
import kotlinx.android.synthetic.main.activity_publish_job_suc.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 功能：发布项目成功的Activity
 */
class PublishProjectSucActivity : BaseAbstractMVPCompatActivity<PublishProjectSucPresenter>(), PublishProjectSucContract.View {

    /**
     * Set before each request and read when the result arrives to choose between replacing and
     * appending the list.
     */
    private var isRefresh: Boolean = true
    private var mPage = 1
    /**
     * Stays -1 when the intent has no "projectid" extra, and is passed to the presenter unchanged.
     */
    private var mClassID = -1

    private lateinit var mFindObjectAdapter: FindObjectAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_job_suc
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // Defaults to -1 if the "id" extra is missing, and both share buttons pass it on as it is.
        val projectId = intent.getIntExtra("id", -1)
        val projectName = intent.getStringExtra("title")
        mClassID = intent.getIntExtra("projectid", -1)
        // Listeners are set here, and the first page is requested once the adapter is bound.
        isRefresh = true
        setRefresh()

        mRootRv.layoutManager = LinearLayoutManager(this)
        mFindObjectAdapter = FindObjectAdapter(null)
        mFindObjectAdapter.run {
            bindToRecyclerView(mRootRv)
            setOnItemClickListener { _, _, position ->
                val objectBean = mFindObjectAdapter.data[position]
                startActivity<FindObjectActivity>("recruit_id" to objectBean.id)
            }
        }
        mWorkNameTV.text = "$projectName" + "项目\n发布成功"
        updateWorkerList()

        mShareIcon.setOnClickListener {
            ShareUtils.shareProject(this@PublishProjectSucActivity, projectId)
        }

        tv_one_share.setOnClickListener {
            ShareUtils.shareProject(this@PublishProjectSucActivity, projectId)
        }
    }

    private fun setRefresh() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            updateWorkerList()
            // The refresh animation ends after a fixed 500 ms delay, whether or not the data has
            // arrived by then.
            it.finishRefresh(500)
        }
        //监听加载
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // The page counter grows before the request, so after page 1 a load-more asks for page
            // 2, and it is not rolled back when that page comes back empty.
            mPage++
            updateWorkerList()
            it.finishLoadMore(500)
        }
    }

    private fun updateWorkerList() {
        mPresenter.getRecruitProjectList(mPage, mClassID)
    }

    override fun updateRecruitObjectList(objectList: List<ObjectItemBean>) {
        if (isRefresh) {
            // Replacing discards all rows, so an empty first page clears the list.
            mFindObjectAdapter.replaceData(objectList)
        } else {
            mFindObjectAdapter.run {
                // An empty later page leaves the current rows as they are.
                if (objectList.isNotEmpty()) addData(objectList)
            }
        }
    }

}
