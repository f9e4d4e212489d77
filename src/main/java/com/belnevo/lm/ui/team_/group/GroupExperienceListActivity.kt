/*
 * Shows a group's list of experience records and lets the user add a new one or open an existing
 * one for editing. The group id comes from the launching intent and is used to request the list
 * from the presenter, which calls back into showWorkerExperienceList to fill the adapter. Adding
 * and editing both open UpdateGroupExperienceActivity with request code 105, and an OK result for
 * that code reloads the whole list. Pressing back returns the current item count to the caller.
 */
package com.belnevo.lm.ui.team_.group

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ExperienceContract
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.present.ExperiencePresenter
import com.belnevo.lm.ui.mine.namecard.ExperienceListAdapter

import kotlinx.android.synthetic.main.activity_experience_list.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

class GroupExperienceListActivity : BaseAbstractMVPCompatActivity<ExperiencePresenter>(),
    ExperienceContract.View {


    /**
     * Set to add or update just before each launch of the editor, so the editor knows which mode
     * it is in.
     */
    private var mExperienceStatus: String = "experience_status_add"
    /**
     * Read from the intent once in initEventAndData; used both to load the list and to pass on to
     * the editor.
     */
    private var mGroupID: String = ""
    private lateinit var mExperienceListAdapter: ExperienceListAdapter


    /**
     * Presenter callback with the full list: the title shows the count, so 3 records give a title
     * ending in "(3)", and replaceData swaps out all old rows.
     */
    override fun showWorkerExperienceList(experienceList: List<ExperienceBean>) {
        mExperienceTitleTV.text = "施工业绩(${experienceList.size})"

        mExperienceListAdapter.replaceData(experienceList)
        // The root view is passed only for layout params; attachToRoot is false because the
        // adapter attaches the footer itself.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.no_more_view, findViewById<RecyclerView>(R.id.mRootRv), false)

        mExperienceListAdapter.setFooterView(view)
    }

    override fun getLayoutId(): Int { return R.layout.activity_experience_list }

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    fun addExperience(view: View) {
        mExperienceStatus = "experience_status_add"
        // A new record has no id yet, so experience_id is sent as 0.
        AnkoInternals.internalStartActivityForResult(
            this,
            UpdateGroupExperienceActivity::class.java,
            105,
            arrayOf(
                "experience_status" to mExperienceStatus,
                "experience_id" to 0,
                "group_id" to mGroupID
            )
        )


    }

    override fun initEventAndData() {
        mGroupID = intent.getStringExtra("group_id")
        mPresenter.getGroupExperienceList(mGroupID)

        mExperienceRV.layoutManager = LinearLayoutManager(mExperienceRV.context)
        mExperienceListAdapter =
            ExperienceListAdapter(R.layout.item_experience_list, null)

        mExperienceRV.adapter = mExperienceListAdapter


        // The position indexes the adapter's current data, so the editor gets the id of the tapped
        // record.
        mExperienceListAdapter.setOnItemClickListener { adapter, view, position ->
            mExperienceStatus = "experience_status_update"
            AnkoInternals.internalStartActivityForResult(
                this@GroupExperienceListActivity,
                UpdateGroupExperienceActivity::class.java,
                105,
                arrayOf(
                    "experience_status" to mExperienceStatus,
                    "experience_id" to mExperienceListAdapter.data[position].experience_id,
                    "group_id" to mGroupID
                )
            )

        }
    }

    override fun updateExSuc() {

    }

    override fun deleteExSuc() {
    }

    override fun showWorkerExperienceDetail(experience: ExperienceBean) {
    }


    override fun onBackPressedSupport() {
        // Hand the current number of experiences back to the caller
        setResult(Activity.RESULT_OK, Intent().putExtra("experience_status_update", mExperienceListAdapter.data.size))
        // The result is set before the base call so that it is already in place when the activity
        // finishes.
        super.onBackPressedSupport()
    }

    override fun updatePicFail() {
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit leaves the list as it is, with no reload.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Request code 105 covers both add and edit launches, so either one triggers a full
        // reload.
        if (requestCode == 105) {
            mPresenter.getGroupExperienceList(mGroupID)
        }
    }


}
