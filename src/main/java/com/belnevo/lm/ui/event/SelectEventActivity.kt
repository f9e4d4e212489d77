/*
 * Lets the user pick an event type from the list returned by EventPresenter.getEventType, then
 * opens EditEventActivity with it. showProjectClassList preselects the type whose id matches the
 * parent id of the class carried in the "project" extra, then hands the list to
 * SelectEventAdapter. Tapping a row clears the other selections, marks the tapped row, forwards it
 * with the original "project" extra and leaves this screen.
 */
package com.belnevo.lm.ui.event

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.EventContract
import com.belnevo.lm.data.model.`object`.ObjectDetailBean
import com.belnevo.lm.data.model.project.ProjectBean
import com.belnevo.lm.data.model.project.ProjectClassBean
import com.belnevo.lm.present.EventPresenter
import kotlinx.android.synthetic.main.activity_select_event_type.*
import org.jetbrains.anko.startActivity

class SelectEventActivity : BaseAbstractMVPCompatActivity<EventPresenter>(), EventContract.View {

    private lateinit var mSelectEventAdapter: SelectEventAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_select_event_type
    }

    override fun initToolbar() {
        mBackIcon.setOnClickListener {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        mSelectEventAdapter = SelectEventAdapter(null)
        // Keeps a single selection by clearing and redrawing each selected row through setData
        // before marking the tapped one. For example, tapping row 2 while row 0 is selected
        // redraws both rows.
        mSelectEventAdapter.setOnItemClickListener { _, _, position ->
            for (index in mSelectEventAdapter.data.indices) {
                if (mSelectEventAdapter.data[index].select) {
                    mSelectEventAdapter.data[index].select = false
                    mSelectEventAdapter.setData(index, mSelectEventAdapter.data[index])
                }
            }
            mSelectEventAdapter.data[position].select = true
            mSelectEventAdapter.setData(position, mSelectEventAdapter.data[position])
            // Sends the tapped ProjectClassBean as "param1" and the incoming "project" extra
            // unchanged as "param2".
            startActivity<EditEventActivity>( "param1" to  mSelectEventAdapter.data[position] ,
                    "param2" to intent.getParcelableExtra<Parcelable>("project") )
            // Runs the back handling right after starting the editor.
            onBackPressedSupport()
        }
        mEventTypeRecyclerView.layoutManager = LinearLayoutManager(this)
        mEventTypeRecyclerView.setHasFixedSize(true)
        mSelectEventAdapter.run {
            bindToRecyclerView(mEventTypeRecyclerView)
        }
        // The result comes back in showProjectClassList.
        mPresenter.getEventType()
    }

    override fun showProjectClassList(list: List<ProjectClassBean>) {
        // Each top-level id is compared with class_info.parent_id, and every matching entry gets
        // marked.
        val projectBean = intent.getParcelableExtra<ObjectDetailBean>("project")
        if (projectBean != null) {
            for (data in list) {
                if (projectBean.class_info.parent_id == data.id) {
                    data.select = true
                }
            }
        }
        // Replacing the data after marking lets the preselected row show the selected background
        // on its first bind.
        mSelectEventAdapter.replaceData(list)
    }

    override fun publishSuc(projectId: Int) {

    }

    override fun showProjectStep(list: ArrayList<ProjectBean>) {

    }

}
