/*
 * Shows the worker's project experiences. The presenter fetches the list, and
 * showWorkerExperienceList fills the adapter and the title count. Adding an entry or tapping a row
 * opens UpdateExperienceActivity under request code 105. When that screen returns RESULT_OK, the
 * list is fetched again, so additions and edits appear. On back, the current item count is
 * returned to the caller.
 */
package com.belnevo.lm.ui.mine.namecard

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ExperienceContract
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.present.ExperiencePresenter
import kotlinx.android.synthetic.main.activity_experience_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

class WorkerExperienceListActivity : BaseAbstractMVPCompatActivity<ExperiencePresenter>(), ExperienceContract.View {
    override fun getLayoutId() = R.layout.activity_experience_list
    private lateinit var mExperienceListAdapter: ExperienceListAdapter
    //experience_status_update：更新  experience_status_add：添加
    private var mExperienceStatus = "experience_status_add"
    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    fun addExperience(view: View) {
        mExperienceStatus = "experience_status_add"
        // An experience_id of 0 is sent with the add status, while row clicks send the tapped
        // item's experience_id.
        startActivityForResult<UpdateExperienceActivity>(105, "experience_status" to mExperienceStatus, "experience_id" to 0)
    }

    override fun initEventAndData() {
        mPresenter.getExperienceList()
        mExperienceRV.layoutManager = LinearLayoutManager(mExperienceRV.context)
        mExperienceListAdapter = ExperienceListAdapter(R.layout.item_experience_list, null)
        mExperienceRV.adapter = mExperienceListAdapter
        mExperienceListAdapter.setOnItemClickListener { adapter, view, position ->
            mExperienceStatus = "experience_status_update"
            startActivityForResult<UpdateExperienceActivity>(105, "experience_status" to mExperienceStatus, "experience_id" to mExperienceListAdapter.data[position].experience_id)
        }
        // A child click opens the same update screen as a whole-row click.
        mExperienceListAdapter.setOnItemChildClickListener { adapter, view, position ->
            mExperienceStatus = "experience_status_update"
            startActivityForResult<UpdateExperienceActivity>(105, "experience_status" to mExperienceStatus, "experience_id" to mExperienceListAdapter.data[position].experience_id)
        }
    }

    /**
     * 展示数据
     */
    override fun showWorkerExperienceList(experienceList: List<ExperienceBean>) {
        // The list size is put into the title, so a list of 3 items gives a title ending in (3).
        mExperienceTitleTV.text = "项目经验(${experienceList.size})"
        mExperienceListAdapter.replaceData(experienceList)
        // attachToRoot is false, so the footer gets layout params from mRootRv without being added
        // to it. The adapter then holds the footer.
        val view = LayoutInflater.from(this)
                .inflate(R.layout.no_more_view, mRootRv, false)
        mExperienceListAdapter.setFooterView(view)
    }

    override fun showWorkerExperienceDetail(experience: ExperienceBean) {

    }

    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {

    }

    override fun updatePicFail() {


    }

    override fun onBackPressedSupport() {
        // The result is set before super runs, so the caller always gets RESULT_OK with the list
        // size under the experience_status_update key.
        setResult(Activity.RESULT_OK, Intent().putExtra("experience_status_update", mExperienceListAdapter.data.size))
        super.onBackPressedSupport()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with RESULT_OK and request code 105 trigger a new fetch. Cancelled results
        // and other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //修改项目
                105 -> {
                    mPresenter.getExperienceList()
                }
            }
        }
    }

    override fun deleteExSuc() {

    }

    override fun updateExSuc() {

    }


}
