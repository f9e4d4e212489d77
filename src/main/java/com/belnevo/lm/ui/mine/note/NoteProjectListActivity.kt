/*
 * Shows a paged list of note projects for the identifier passed in the launching intent. The user
 * can create, rename and delete projects, and tapping a project returns it to the caller as the
 * activity result. UI events call the presenter, and the presenter answers through the View
 * callbacks, mainly updateRecordList. Before every list request, mPage and isRefresh are set so
 * that the callback knows whether the page it receives replaces the list or is added to it.
 */
package com.belnevo.lm.ui.mine.note

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.RecordProjectContract
import com.belnevo.lm.data.model.PublishObjectBean
import com.belnevo.lm.present.RecordProjectPresenter
import com.belnevo.lm.ui.widget.TitleContentConfirmCancelDialog
import kotlinx.android.synthetic.main.activity_note_project_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.setTextResource

class NoteProjectListActivity : BaseAbstractMVPCompatActivity<RecordProjectPresenter>(), RecordProjectContract.View {
    lateinit var mCreateNoteProjectDialog: CreateNoteProjectDialog
    /**
     * When true, tapping an item does nothing. When false, tapping an item returns it to the
     * caller. The adapter is kept in step through changeMode.
     */
    private var mIsEditMode: Boolean = false
    val mNoteProjectListAdapter = NoteProjectListAdapter(null)

    /**
     * updateRecordList reads this flag: true replaces the adapter data and false appends to it. It
     * must be set before each request is made.
     */
    private var isRefresh = true
    /**
     * The page sent to the presenter starts at 1. Load-more increases it before the request, for
     * example from 1 to 2.
     */
    private var mPage = 1
    var identifyID: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_note_project_list
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // The extra "param1" supplies the identifier used by every list and create request on this
        // screen.
        identifyID = intent.getStringExtra("param1")
        mCreateTV.onClick {
            // A new dialog with an empty starting name is built on each tap. Its callback passes
            // the entered name on to createNoteProject.
            mCreateNoteProjectDialog = CreateNoteProjectDialog(object : CreateNoteProjectDialog.CallBack {
                override fun getName(name: String) {
                    mPresenter.createNoteProject(identifyID, name)
                }

            }, "")
            mCreateNoteProjectDialog.show(supportFragmentManager, "ConfirmCancelDialog")
        }
        mEditTV.onClick {
            if (mIsEditMode) {
                mIsEditMode = false
                mEditTV.setTextResource(R.string.edit)
            } else {
                mIsEditMode = true
                mEditTV.setTextResource(R.string.cancel)
            }
            mNoteProjectListAdapter.changeMode(mIsEditMode)
        }

        mProjectListRV.layoutManager = LinearLayoutManager(this)
        mNoteProjectListAdapter.bindToRecyclerView(mProjectListRV)
        mSmartRefreshLayout.setOnRefreshListener {
            mPage = 1
            isRefresh = true
            mPresenter.getRecordProjectList(identifyID, mPage)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            mPage++
            mPresenter.getRecordProjectList(identifyID, mPage)
        }
        // The first load uses the starting values, page 1 and isRefresh true, so its result
        // replaces the adapter data.
        mPresenter.getRecordProjectList(identifyID, mPage)
        mIsEditMode = false
        mEditTV.setTextResource(R.string.edit)
        mNoteProjectListAdapter.changeMode(mIsEditMode)
        mNoteProjectListAdapter.setOnItemClickListener { _, _, i ->
            if (mIsEditMode) {
            } else {
                var intent = Intent()
                // The result uses the keys "recruit_id" and "param1", the same keys this screen
                // reads from its own launching intent.
                intent.putExtra("recruit_id", (mNoteProjectListAdapter.data[i] as PublishObjectBean).project_id)
                intent.putExtra("param1", (mNoteProjectListAdapter.data[i] as PublishObjectBean).project_name)
                setResult(Activity.RESULT_OK, intent)
                onBackPressedSupport()
            }

        }
        mNoteProjectListAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.mDeleteIcon -> {
                    // The project is deleted only when the user confirms. After that,
                    // deleteRecordProjectSuc reloads the list.
                    TitleContentConfirmCancelDialog("提示", "删除项目后，所有数据不能找回\n确定要删除么？", object : TitleContentConfirmCancelDialog.DialogCallBack {
                        override fun confirm() {
                            mPresenter.deleteNoteProject((mNoteProjectListAdapter.data[i] as PublishObjectBean).project_id)
                        }

                    }).show(supportFragmentManager, "ConfirmCancelDialog")
                }
                R.id.mEditIcon -> {
                    // Renaming reuses the create dialog, filled in with the current name, and
                    // sends the new name to updateNoteProject.
                    mCreateNoteProjectDialog = CreateNoteProjectDialog(object : CreateNoteProjectDialog.CallBack {
                        override fun getName(name: String) {
                            mPresenter.updateNoteProject((mNoteProjectListAdapter.data[i] as PublishObjectBean).project_id, name)
                        }
                    }, (mNoteProjectListAdapter.data[i] as PublishObjectBean).project_name)
                    mCreateNoteProjectDialog.show(supportFragmentManager, "ConfirmCancelDialog")

                }

            }
        }

    }

    /**
     * Going back to page 1 with a refresh reloads the whole list so the new project appears. The
     * returned projectId is not used.
     */
    override fun createRecordProjectSuc(projectId: String) {
        mPage = 1
        isRefresh = true
        mPresenter.getRecordProjectList(identifyID, mPage)
    }

    override fun createRecordProjectFail() {
    }

    override fun updateRecordList(list: List<PublishObjectBean>) {
        // Mark the project passed in by the caller as selected
        if (list.isNotEmpty()) {
            list.map {
                // Each project id is compared with the int extra "recruit_id", which defaults to 0
                // when absent.
                if (it.project_id == intent.getIntExtra("recruit_id", 0)) {
                    it.isSelect = true
                }
            }
        }
        // On load-more, an empty page adds nothing and only stops the loading indicator.
        if (isRefresh) {
            mNoteProjectListAdapter.replaceData(list)
            mSmartRefreshLayout.finishRefresh()
        } else {
            if (list.isNotEmpty()) {
                mNoteProjectListAdapter.addData(list)
            }
            mSmartRefreshLayout.finishLoadMore()
        }


    }

    /**
     * As after a create, the list is reloaded from page 1 so the deleted project disappears.
     */
    override fun deleteRecordProjectSuc() {
        mPage = 1
        isRefresh = true
        mPresenter.getRecordProjectList(identifyID, mPage)
    }


}
