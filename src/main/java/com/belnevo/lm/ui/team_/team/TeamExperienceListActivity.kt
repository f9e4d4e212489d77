/*
 * Shows one team's work-experience records and lets the user open an editor to add or change them.
 * After initEventAndData reads the team id and asks the presenter for the list, the presenter
 * answers through showWorkerExperienceList, which fills the adapter and the title count. Adding
 * and item taps both open UpdateTeamExperienceActivity with request code 105. Any result of
 * RESULT_OK for that code reloads the whole list with the same team id. Pressing back hands the
 * current entry count to the caller.
 */
package com.belnevo.lm.ui.team_.team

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

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

class TeamExperienceListActivity : BaseAbstractMVPCompatActivity<ExperiencePresenter>(), ExperienceContract.View {
    override fun showWorkerExperienceDetail(experience: ExperienceBean) {

    }

    override fun deleteExSuc() {
    }

    override fun updateExSuc() {
    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
    }

    override fun updatePicFail() {
    }

    override fun getLayoutId(): Int = R.layout.activity_experience_list

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun showWorkerExperienceList(experienceList: List<ExperienceBean>) {
        // The entry count is appended in brackets, so 3 entries give a title ending in "(3)".
        mExperienceTitleTV.text = "施工业绩" + "(${experienceList.size})"
        // replaceData swaps in the whole list rather than appending, so a reload after editing
        // shows no duplicates.
        mExperienceListAdapter.replaceData(experienceList)
        val layoutInflater = LayoutInflater.from(this)
        // With attachToRoot false, the RecyclerView only supplies layout params, and the footer is
        // added by the adapter, not by the inflater.
        val noMoreView = layoutInflater.inflate(R.layout.no_more_view, findViewById<RecyclerView>(R.id.mRootRv), false)
        mExperienceListAdapter.setFooterView(noMoreView)
    }

    fun addExperience(view: View) {
        // experience_id 0 goes with a new entry; the status is set back to add before sending.
        mExperienceStatus = "experience_status_add"
        startActivityForResult<UpdateTeamExperienceActivity>(105, "experience_status" to mExperienceStatus,//判断是添加还是查看
                "experience_id" to 0, "team_id" to mTeamID)
    }

    override fun initEventAndData() {
        // mTeamID is kept for the list reload in onActivityResult and for every editor launch.
        mTeamID = intent.getStringExtra("team_id")
        // The result callback uses mExperienceListAdapter, which is created a few lines below, so
        // it must not run before this method returns.
        mPresenter.getTeamExperienceList(mTeamID)
        mExperienceRV.layoutManager = LinearLayoutManager(mExperienceRV.context)
        mExperienceListAdapter = ExperienceListAdapter(R.layout.item_experience_list, null)
        mExperienceRV.adapter = mExperienceListAdapter
        // The position i indexes the adapter's current data, so the id sent is the one of the row
        // as now shown.
        mExperienceListAdapter.setOnItemClickListener { _, _, i ->
            mExperienceStatus = "experience_status_update"
            startActivityForResult<UpdateTeamExperienceActivity>(105, "experience_status" to mExperienceStatus,//判断是添加还是查看
                    "experience_id" to mExperienceListAdapter.data[i].experience_id, "team_id" to mTeamID)// 更新
        }

    }

    /**
     * setResult runs before super closes the screen, so the caller gets RESULT_OK with the entry
     * count, e.g. 4 for four rows.
     */
    override fun onBackPressedSupport() = setResult(Activity.RESULT_OK, Intent().putExtra("experience_status_update", mExperienceListAdapter.data.size)).also {
        super.onBackPressedSupport()
    }


    private var mTeamID = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Add and update share code 105, so both end in a full reload.
            105 -> {
                //班组刷新
                mPresenter.getTeamExperienceList(mTeamID)
            }
        }
    }

    /**
     * Overwritten before each editor launch and only sent as an extra.
     */
    private var mExperienceStatus: String = "experience_status_add"//状态  默认是添加

    private lateinit var mExperienceListAdapter: ExperienceListAdapter
}
