/*
 * Lists the children of a ProjectClassBean as a wrapping grid with an index bar, and returns the
 * tapped child as the result. initEventAndData reads the class from the intent, sets up the
 * adapter and its single-choice click handler, and then gives the same children list to both the
 * index bar and the adapter. The first tap finishes the activity with RESULT_OK. The list of
 * choices goes back under "select_project_type". The EventContract.View callbacks at the end do
 * nothing here.
 */
package com.belnevo.lm.ui.event

import android.app.Activity
import android.content.Intent

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.EventContract
import com.belnevo.lm.data.model.ProjectType
import com.belnevo.lm.data.model.project.ProjectBean
import com.belnevo.lm.data.model.project.ProjectClassBean
import com.belnevo.lm.present.EventPresenter
import com.belnevo.lm.ui.publish.SelectObjectAdapter

import kotlinx.android.synthetic.main.activity_select_project_child.*

class SelectProjectChildActivity : BaseAbstractMVPCompatActivity<EventPresenter>(), EventContract.View {
    override fun initToolbar() {
        mBackIcon.setOnClickListener {
            this.finish()
        }
    }


    private lateinit var mSelectObjectAdapter : SelectObjectAdapter

    private var mSelectTypeList = ArrayList<ProjectType>()

    override fun getLayoutId(): Int = R.layout.activity_select_project_child

    private var mLayoutManager: FlexboxLayoutManager? = null

    override fun initEventAndData() {
        // Callers must put a ProjectClassBean under "param1". The cast is non-null, so a missing
        // extra throws here.
        val projectClass: ProjectClassBean = intent.extras?.get("param1") as ProjectClassBean
        toolbar_title.text = "选择[${projectClass.name}]详细类别"

        mSelectObjectAdapter = SelectObjectAdapter(null)
        mSelectObjectAdapter.setOnItemClickListener { adapter, _, position ->
            // Single choice: clear any previous selection before marking the tapped item
            for (index in 0 until mSelectObjectAdapter.data.size) {
                if (mSelectObjectAdapter.data[index].select) {
                    mSelectObjectAdapter.data[index].select = false
                    // Putting the item back through setData refreshes only that row, so its
                    // cleared state is drawn.
                    mSelectObjectAdapter.setData(index, mSelectObjectAdapter.data[index])
                }
            }
            mSelectObjectAdapter.data[position].select = true
            mSelectObjectAdapter.setData(position, mSelectObjectAdapter.data[position])
            // The activity finishes on this same tap, so the returned list always holds exactly
            // the one tapped item.
            mSelectTypeList.add(mSelectObjectAdapter.data[position])
            if (mSelectTypeList.isNotEmpty()) {
                setResult(Activity.RESULT_OK, Intent().putExtra("select_project_type", mSelectTypeList))
                finish()
            } else {
                finish()
            }
        }
        // Row direction with wrapping lays the items out left to right and starts a new line when
        // a row fills.
        mProjectTypeRecyclerView.layoutManager = FlexboxLayoutManager(this).apply {
            this.flexDirection = FlexDirection.ROW
            this.flexWrap = FlexWrap.WRAP
        }
        mSelectObjectAdapter.bindToRecyclerView(mProjectTypeRecyclerView)

        // The index bar uses the recycler's layout manager. It gets the same children list as the
        // adapter, so its entries line up with the adapter's positions.
        mIndexBar.setNeedRealIndex(true)
                .setmLayoutManager(mProjectTypeRecyclerView.layoutManager)
        mIndexBar.setmSourceDatas(projectClass.children)
                .invalidate()
        mSelectObjectAdapter.replaceData(projectClass.children)
    }

    // These three methods are required by EventContract.View, but this screen never uses them.
    override fun publishSuc(projectId: Int) {
    }

    override fun showProjectStep(list: ArrayList<ProjectBean>) {
    }

    override fun showProjectClassList(list: List<ProjectClassBean>) {
    }
}
