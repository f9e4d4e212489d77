/*
 * Lets the user pick one of the groups they created and hands that choice back to the calling
 * screen. initEventAndData binds the adapter to the list, wires pull-to-refresh and row taps, then
 * asks the presenter for groups. The presenter answers through updateGroupList, which filters and
 * marks the rows and stops the refresh. A tap puts the row's id and name into the result and
 * closes the screen.
 */
package com.belnevo.lm.ui.mine.note.group

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.GroupListManagerContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.present.GroupListManagerPresenter
import kotlinx.android.synthetic.main.activity_note_group_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 说明：记账记工选择团队
 */
class NoteGroupListActivity : BaseAbstractMVPCompatActivity<GroupListManagerPresenter>(), GroupListManagerContract.View {

    private lateinit var mNoteGroupListAdapter: NoteGroupListAdapter
    /**
     * Holds only the groups whose user_id equals the presenter's loginUserID; it is cleared and
     * refilled on each load.
     */
    private val mCreateGroupList = arrayListOf<GroupBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_note_group_list
    }

    override fun initEventAndData() {

        mNoteGroupListAdapter = NoteGroupListAdapter(null)

        mGroupListRV.layoutManager = LinearLayoutManager(this)
        mNoteGroupListAdapter.bindToRecyclerView(mGroupListRV)
        setRefresh()

        //条目点击事件
        mNoteGroupListAdapter.setOnItemClickListener { _, _, position ->

            val intent = Intent()
            intent.putExtra("group_id", mNoteGroupListAdapter.data[position].group_id)
            intent.putExtra("param1", mNoteGroupListAdapter.data[position].group_name)
            // The result must be set before the screen closes, so the caller receives group_id
            // and, under param1, the group name.
            setResult(RESULT_OK, intent)
            onBackPressedSupport()
        }

        getManagerGroupList()
    }

    private fun setRefresh() {

        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {

                getManagerGroupList()
            }
        })
    }

    private fun getManagerGroupList() {

        mPresenter.getManagerGroupList()
    }

    override fun initToolbar() {

        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun updateGroupList(groupList: List<GroupBean>) {

        val activity = intent
        mCreateGroupList.clear()
        if (groupList.isNotEmpty()) {

            for (i in groupList.indices) {
                // For example, with loginUserID 7, groups owned by users 7 and 9 leave only the
                // first one.
                if (groupList[i].user_id == mPresenter.loginUserID) {
                    mCreateGroupList.add(groupList[i])
                }
            }
        }
        if (mCreateGroupList.isNotEmpty()) {

            // Marks the group whose id matches the group_id extra this screen was started with, so
            // the current choice shows its tick; without that extra the lookup uses 0.
            mCreateGroupList.map { groupBean ->

                if (groupBean.group_id == activity.getIntExtra("group_id", 0)) {

                    groupBean.isSelect = true
                }
                groupBean
            }
        }
        mNoteGroupListAdapter.replaceData(mCreateGroupList)
        // Runs even when no group is left, so the refresh indicator stops.
        mSmartRefreshLayout.finishRefresh()
    }
}
