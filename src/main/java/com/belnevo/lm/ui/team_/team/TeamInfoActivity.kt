/*
 * Shows one team's details. It reads the team id from the launching intent, asks
 * CreateTeamPresenter for the team on start, and fills every section from the WorkTeamBean that
 * comes back in updateTeamBaseInfo. Toolbar icons open edit screens for the name, description and
 * experience with request codes, and a successful result from those screens fetches the same data
 * again and repaints the whole screen. The loaded bean is kept in mWorkTeamBean, which the share
 * and more-menu handlers read when tapped. Deleting the team goes through a confirm dialog and the
 * presenter, and deleteTeamSuc then leaves the screen.
 */
package com.belnevo.lm.ui.team_.team

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CreateTeamContract
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.present.CreateTeamPresenter
import com.belnevo.lm.ui.login.PerfectProjectAdapter
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.TitleContentConfirmCancelDialog
import com.belnevo.lm.util.AppDataHelper
import com.belnevo.lm.util.ShareUtils
import com.belnevo.lm.util.imageutils.GlideUtils

import kotlinx.android.synthetic.main.activity_team_info.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.sdk27.coroutines.onClick

class TeamInfoActivity : BaseAbstractMVPCompatActivity<CreateTeamPresenter>(),
    CreateTeamContract.View {
    /**
     * The id arrives as an Int extra and is kept as a String for the presenter and child screens;
     * a missing extra gives "0".
     */
    val mTeamID: String by lazy {
        intent.getIntExtra("team_id", 0).toString()
    }
    /**
     * Created with no data and attached to mReviewPhotoRv only once a loaded team has images;
     * replaceData then swaps its whole list on each load.
     */
    private val mDetailPhotoReviewAdapter: DetailPhotoReviewAdapter =
        DetailPhotoReviewAdapter(null)

    override fun getLayoutId(): Int {
        return R.layout.activity_team_info
    }

    /**
     * Set by updateTeamBaseInfo and replaced on every reload; click handlers read it at tap time,
     * so they see the latest load.
     */
    private lateinit var mWorkTeamBean: WorkTeamBean


    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
        // The request codes 107, 111 and 105 used here are the ones onActivityResult matches to
        // fetch the team again.
        mEditNameIB.onClick {
            startActivityForResult<CreateTeamBasicActivity>(107, "team_id" to mTeamID)
        }
        mEditDesIB.onClick {
            startActivityForResult<UpdateTeamDesActivity>(111, "team_id" to mTeamID)
        }
        mAddExIcon.onClick {
            startActivityForResult<TeamExperienceListActivity>(
                105,
                "team_id" to mTeamID
            )
        }

        // Member screens are started without a result, so changes made there are not shown here
        // until the team is fetched again.
        mTeamMemberCountTV.onClick { startActivity<UpdateTeamMemberActivity>("team_id" to mTeamID) }


        //分享至
        mShareIcon.onClick {
            // The share needs team info to have loaded: mWorkTeamBean is lateinit, so a tap
            // before updateTeamBaseInfo runs does nothing.
            if (this@TeamInfoActivity::mWorkTeamBean.isInitialized) {
                ShareUtils.shareWorkTeam(this@TeamInfoActivity, mWorkTeamBean)
            }

        }
        mInviteJoinTV.onClick { startActivity<UpdateTeamMemberActivity>("team_id" to mTeamID) }
        mAddMemberIV.onClick {
            startActivity<AddTeamMemberGroupActivity>("team_id" to mTeamID)
        }
    }

    override fun initEventAndData() {
        // The answer arrives through updateTeamBaseInfo; nothing from mWorkTeamBean is shown
        // before then.
        mPresenter.getTeamInfoForUpdate(mTeamID)
    }

    override fun updateTeamInfoSuc() {

    }

    override fun updateTeamBaseInfo(teamInfo: WorkTeamBean) {
        this.mWorkTeamBean = teamInfo
        // An empty name leaves whatever text the view already holds.
        if (mWorkTeamBean.team_name.isNotEmpty()) {
            mTeamNameTV.text = mWorkTeamBean.team_name
        }

        val constructionExperience = mWorkTeamBean.construction_experience
        // Only 1 to 4 are accepted and map to list indices 0 to 3, e.g. 3 shows expList[2]; 0 or
        // any other value hides the label.
        if (1 > constructionExperience || 4 < constructionExperience) {
            mTeamExpTV.visibility = View.GONE
        } else {
            mTeamExpTV.visibility = View.VISIBLE
            val expList = AppDataHelper.workExperienceList()
            mTeamExpTV.text = expList[mWorkTeamBean.construction_experience - 1]
        }
        var mProjectType: String = ""

        if (mWorkTeamBean.project_type_text.isNullOrEmpty().not()) {
            mWorkTeamBean.project_type_text.forEach {
                mProjectType += it + " | "
            }
            mTeamObjectTV.visibility = View.VISIBLE
            // Each type gets " | " appended and the last two characters are cut, so ["A","B"]
            // builds "A | B | " (8 chars) and shows "A | B " (6 chars).
            mTeamObjectTV.text =
                mProjectType.substring(0, mProjectType.length - 2)
        } else {
            mTeamObjectTV.visibility = View.GONE
        }

        if (mWorkTeamBean.pca_text.isNullOrEmpty().not()) {
            mWorkAddressTV.visibility = View.VISIBLE
            mWorkAddressTV.text =
                mWorkTeamBean.pca_text
        } else {
            mWorkAddressTV.visibility = View.GONE
        }

        //处理更多菜单
        mMoreIB.onClick {
            // This listener is set again on every load; any status other than 0 passes true as the
            // dialog's rightMenu flag.
            val rightMenu = if (mWorkTeamBean.status == 0) false else true

            CreateTeamMoreDialog(rightMenu, object : CreateTeamMoreDialog.MoreDialogCallBack {
                override fun review() {
                    // WorkTeamDetailActivity takes the id as an Int, so the String id is parsed
                    // back here.
                    startActivity<WorkTeamDetailActivity>("team_id" to mTeamID.toInt(), "is_review" to true)
                }

                override fun teamid() {
                    startActivity<TeamIDActivity>("team_id" to mTeamID)
                }

                override fun removeTeam() {
                    TitleContentConfirmCancelDialog(
                        "确认解散此施工队吗",
                        "解散后将通知已加入的其他成员",
                        object : TitleContentConfirmCancelDialog.DialogCallBack {
                            override fun confirm() {
                                // On success the presenter calls deleteTeamSuc, which closes this
                                // screen.
                                mPresenter.deleteTeam(mTeamID)
                            }
                        }).show(
                        supportFragmentManager,
                        "ConfirmCancelDialog"
                    )
                }

            }).show(
                supportFragmentManager,
                "ConfirmCancelDialog"
            )
        }


        //反单相册

        if (mWorkTeamBean.images.isNullOrEmpty().not()) {
            mReviewPhotoRv.visibility = View.VISIBLE
            mReviewPhotoRv.layoutManager =
                LinearLayoutManager(
                    this@TeamInfoActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

            mReviewPhotoRv.setHasFixedSize(true)
            // The same adapter is bound again on each load; replaceData then shows the new image
            // list.
            mDetailPhotoReviewAdapter.bindToRecyclerView(mReviewPhotoRv)
            mDetailPhotoReviewAdapter.replaceData(mWorkTeamBean.images)
        } else {
            mReviewPhotoRv.visibility = View.GONE
        }
        if (mWorkTeamBean.desc.isNullOrEmpty().not()) {
            mDesTV.text = mWorkTeamBean.desc
        }
        //用户模块
        mUserNameTV.text = mWorkTeamBean.user.nick_name
        if (mWorkTeamBean.user.user_icon.isNotEmpty()) {
            GlideUtils.loadImage(this@TeamInfoActivity, mWorkTeamBean.user.user_icon, mUserIconIV)
        }

        // A null company hides the line instead of showing an empty name.
        if (mWorkTeamBean.user.company == null) {
            mUserCompanyTV.visibility = View.GONE
        } else {
            mUserCompanyTV.visibility = View.VISIBLE
            mUserCompanyTV.text = mWorkTeamBean.user.company.company_name
        }

        mTeamMemberCountTV.text = mWorkTeamBean.people_num.toString() + "人"
        // manager_count, not the size of the manager list, decides whether the manager grid is
        // shown.
        if (mWorkTeamBean.manager_count == 0) {
            mManagerCountTV.text = "管理人员（0人）"
            mManagerMemberView.visibility = View.GONE

        } else {
            mManagerMemberView.visibility = View.VISIBLE
            mManagerCountTV.text = "管理人员（${mWorkTeamBean.manager_count}人）"
            val managerTeamAdapter = TeamDetailMemberListAdapter(mWorkTeamBean.manager)
            // Five members per row; a tap opens the profile of the member at that position via its
            // user_id.
            mManagerMemberRV.layoutManager = GridLayoutManager(this@TeamInfoActivity, 5)
            mManagerMemberRV.adapter = managerTeamAdapter
            managerTeamAdapter.setOnItemClickListener { adapter, view, position ->
                val mMemberBean = managerTeamAdapter.data[position] as MemberBean
                startActivity<UserInfoActivity>("user_id" to mMemberBean.user_id)
            }

        }
        //班组
        if (mWorkTeamBean.group_count == 0) {
            // With no groups, the add icon takes the grid's place; with any group, the grid shows
            // and the icon is hidden.
            mGroupCountTV.text = "队伍班组"
            mGroupMemberRV.visibility = View.GONE
            mAddMemberIV.visibility = View.VISIBLE
        } else {
            mGroupCountTV.text = "队伍班组（${mWorkTeamBean.group_count}个班组）"
            mGroupMemberRV.visibility = View.VISIBLE
            mAddMemberIV.visibility = View.GONE
            val groupListAdapter = TeamDetailGroupListAdapter(mWorkTeamBean.group)
            mGroupMemberRV.layoutManager = GridLayoutManager(this@TeamInfoActivity, 5)
            mGroupMemberRV.adapter = groupListAdapter
            groupListAdapter.setOnItemClickListener { adapter, view, position ->
                val mGroupBean = groupListAdapter.data[position] as GroupBean
                // A tap opens the group's detail screen by group_id.
                startActivity<WorkerGroupDetailActivity>("group_id" to mGroupBean.group_id)
            }
        }

        //施工经验
        if (mWorkTeamBean.experience.isNullOrEmpty()) {
            mEmptyExTV.visibility = View.VISIBLE
            mExperienceRV.visibility = View.GONE
        } else {
            mExperienceRV.visibility = View.VISIBLE
            mEmptyExTV.visibility = View.GONE
            mExperienceRV.layoutManager = LinearLayoutManager(this@TeamInfoActivity)
            // A new adapter is created on each load, so the previous experience list is dropped
            // rather than merged.
            val list = PerfectProjectAdapter(this@TeamInfoActivity, 2)
            mExperienceRV.adapter = list
            // The cast needs the bean to hold an ArrayList; any other List type would throw
            // ClassCastException here.
            list.experiences = mWorkTeamBean.experience as ArrayList<ExperienceBean>
        }

    }

    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {
    }

    override fun createSuc(teamId: Int) {
    }

    override fun updateNameSuc() {
    }

    /**
     * Leaving or deleting the team both end by going back out of this screen, since the team it
     * shows is no longer the user's to view.
     */
    override fun leaveTeamSuc() {
        onBackPressedSupport()
    }

    override fun deleteTeamSuc() {
        onBackPressedSupport()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The super call runs first so fragments hosted by the activity still get their results.
        super.onActivityResult(requestCode, resultCode, data)
        // Only the three screens started for a result (105 experience,
        // 107 name, 111 description) trigger a reload, so cancelled edits skip the network call.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            105, 107, 111 -> {
                mPresenter.getTeamInfoForUpdate(mTeamID)
            }
        }

    }
}
