/*
 * Shows one work group's details, using the group id taken from the launching Intent.
 * initEventAndData asks the presenter to load the group, and the presenter hands the result back
 * through updateGroupDetail, which fills every section. The edit buttons open other screens with
 * request codes 107, 111 and 105, and onActivityResult reloads the group when any of them returns
 * RESULT_OK. The last loaded group is kept in mGroupBean for the share button, and the more-menu's
 * click handler is rebuilt on each load from the group's status.
 */
package com.belnevo.lm.ui.team_.group

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WorkGroupDetailContract
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.group.ApplyGroupBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.present.WorkGroupDetailPresenter
import com.belnevo.lm.ui.login.PerfectProjectAdapter
import com.belnevo.lm.ui.mine.apply.CreateGroupBasicActivity
import com.belnevo.lm.ui.mine.apply.InviteGroupPosterDialog
import com.belnevo.lm.ui.team_.team.DetailPhotoReviewAdapter
import com.belnevo.lm.ui.user.UserInfoActivity
import com.belnevo.lm.ui.widget.TitleContentConfirmCancelDialog
import com.belnevo.lm.util.ShareUtils
import kotlinx.android.synthetic.main.activity_group_info.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class GroupInfoActivity :
    BaseAbstractMVPCompatActivity<WorkGroupDetailPresenter>(),WorkGroupDetailContract.View{


    override fun showMobileResult(mobileBean: UserMobileBean) {
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
    }

    /**
     * Read on first use and cached from then on. It is null when the Intent has no "group_id"
     * extra, and review() parses it as an Int, so there it must hold a decimal number.
     */
    val mGroupID by lazy{ intent.getStringExtra("group_id")}
    /**
     * Holds an empty GroupBean until the first load arrives, so sharing before then passes that
     * empty bean.
     */
    private var mGroupBean = GroupBean()
    /**
     * Both adapters start with no data and are attached to their RecyclerViews in
     * initEventAndData.
     */
    private val mDetailPhotoReviewAdapter = DetailPhotoReviewAdapter(null)
    private val mGroupMemberListAdapter = GroupDetailMemberListAdapter(null)

    override fun sendApplyJoinGroupMessage(mApplyGroupBean: ApplyGroupBean) {
    }

    override fun getLayoutId(): Int = R.layout.activity_group_info

    /**
     * The request codes used here must match the cases in onActivityResult or the screen won't
     * refresh after an edit.
     */
    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }

        mEditNameIB.onClick {
            startActivityForResult<CreateGroupBasicActivity>(107,"group_id" to mGroupID)
        }
        mEditDesIB.onClick {
            startActivityForResult<UpdateGroupDesActivity>(111,"group_id" to mGroupID)
        }
        mAddExIcon.onClick {
            startActivityForResult<GroupExperienceListActivity>(105,"group_id" to mGroupID)
        }
        // Opened without a request code, so membership changes made there don't reload this
        // screen.
        mGroupMemberCountTV.onClick {
            startActivity<UpdateGroupMemberActivity>("group_id" to mGroupID)
        }

        mShareIcon.onClick {
            ShareUtils.shareGroup(this@GroupInfoActivity,mGroupBean)
        }
    }

    override fun initEventAndData() {

        mReviewPhotoRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mReviewPhotoRv.setHasFixedSize(true)
        mDetailPhotoReviewAdapter.bindToRecyclerView(mReviewPhotoRv)

        mMemberRV.layoutManager = GridLayoutManager(this,5)
        mMemberRV.setHasFixedSize(true)
        mGroupMemberListAdapter.bindToRecyclerView(mMemberRV)



        // Starts the load after both adapters are bound, so updateGroupDetail can put data into
        // them.
        mPresenter.getWorkGroupInfo(mGroupID)


        mGroupMemberListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {

                // Position i indexes the adapter's own list, which holds at most the first five
                // members, so it always maps to a shown MemberBean.
                startActivity<UserInfoActivity>("user_id" to (mGroupMemberListAdapter.data[i] as MemberBean).user_id)
            }
        })

        mInviteJoinTV.onClick {
            //邀请好友加入
            startActivity<AddGroupMemberActivity>("group_id" to mGroupID)
        }
    }

    /**
     * Nothing is sent until the user confirms; a successful delete ends in deleteGroupSuc, which
     * leaves the screen.
     */
    fun removeGroup(){
        val ConfirmCancelDialog = TitleContentConfirmCancelDialog("确认解散此班组吗","解散后将通知已加入的其他成员",object :TitleContentConfirmCancelDialog.DialogCallBack{
            override fun confirm() {
                mPresenter.deleteGroup(mGroupID)
            }
        })
        ConfirmCancelDialog.show(supportFragmentManager, "ConfirmCancelDialog")
    }


    override fun updateGroupDetail(groupBean: GroupBean) {
        mGroupBean = groupBean
        mGroupNameTV.text = mGroupBean.group_name
        // Status 0 builds the menu dialog with false and any other status with true; the callbacks
        // are the same in both branches. Each load replaces the click handler, so the most
        // recently loaded status decides.
        if (mGroupBean.status==0){
            mMoreIB.onClick {
                val moreDialog = CreateGroupMoreDialog(false,object :CreateGroupMoreDialog.CreateGroupMoreDialogCallBack{
                    override fun review() {
                        startActivity<WorkerGroupDetailActivity>("group_id" to Integer.parseInt(mGroupID),"is_review" to true)
                    }

                    override fun groupid() {
                        startActivity<GroupIDActivity>("group_id" to mGroupID)
                    }

                    override fun groupcode() {
                        val dialog = InviteGroupPosterDialog(mGroupID)
                        dialog.show(supportFragmentManager, "InviteBottomDialog")
                    }

                    override fun deleteGroup() { removeGroup() }
                })
                moreDialog.show(supportFragmentManager, "ConfirmCancelDialog")
            }
        }else{
            mMoreIB.onClick {
                val moreDialog = CreateGroupMoreDialog(true,object : CreateGroupMoreDialog.CreateGroupMoreDialogCallBack{
                    override fun review() {
                        startActivity<WorkerGroupDetailActivity>("group_id" to Integer.parseInt(mGroupID),"is_review" to true)
                    }

                    override fun groupid() {
                        startActivity<GroupIDActivity>("group_id" to mGroupID)
                    }

                    override fun groupcode() {
                        val dialog = InviteGroupPosterDialog(mGroupID)
                        dialog.show(supportFragmentManager, "InviteBottomDialog")
                    }

                    override fun deleteGroup() { removeGroup()}
                })
                moreDialog.show(supportFragmentManager, "ConfirmCancelDialog")
            }
        }


        // When the list is null or empty, mWorkTypeTV keeps whatever text it had before.
        mGroupBean.work_type_text.let {
            if (!it.isNullOrEmpty()){
                var lab = ""
                // Joins the entries with " | " and then trims two characters: ["A","B"] gives "A |
                // B | " (8 chars), and substring(0,6) gives "A | B ".
                it.map { lab = lab + it + " | " }
                mWorkTypeTV.text = lab.substring(0,lab.length-2)
            }
        }

        mWorkAddressTV.text = mGroupBean.pca_text

        // The photo strip is hidden when there are no images, so stale images from an earlier load
        // are not shown.
        if (mGroupBean.images.isNullOrEmpty()){
            mReviewPhotoRv.visibility = View.GONE
        }else{
            mReviewPhotoRv.visibility = View.VISIBLE
            mDetailPhotoReviewAdapter.replaceData(mGroupBean.images)
        }

        // An empty description leaves the earlier or layout text in place.
        if (mGroupBean.desc.isNotEmpty()){
            mDesTV.text = mGroupBean.desc
        }

        // The counts come from people_num, not from the list size, but an empty member list forces
        // "0人" whatever people_num holds.
        if (mGroupBean.member.isNullOrEmpty()){
            mMemberCountTV.text = "0人"
            mGroupMemberCountTV.text = "0人"
        }else{
            mMemberCountTV.text = mGroupBean.people_num.toString() + "人"
            mGroupMemberCountTV.text = mGroupBean.people_num.toString() + "人"
            // The grid has five columns, so only one row is shown: with 8 members, subList(0,5)
            // passes the first five.
            if (mGroupBean.member.size>5){
                mGroupMemberListAdapter.replaceData(mGroupBean.member.subList(0,5))
            }else{
                mGroupMemberListAdapter.replaceData(mGroupBean.member)
            }

        }

        if (mGroupBean.experience.isNullOrEmpty()){
            mEmptyExTV.visibility = View.VISIBLE
            mExperienceRV.visibility = View.GONE
        }else{
            mExperienceRV.visibility = View.VISIBLE
            mEmptyExTV.visibility = View.GONE
            // A new adapter is built on every load. The cast requires the experience list to be an
            // ArrayList at runtime.
            mExperienceRV.layoutManager = LinearLayoutManager(this@GroupInfoActivity)
            val adapter = PerfectProjectAdapter(this@GroupInfoActivity ,2)
            mExperienceRV.adapter = adapter
            adapter.experiences = mGroupBean.experience as ArrayList<ExperienceBean>
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed edits skip the reload.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // All three edit screens lead to the same full reload, not a partial update.
        when (requestCode) {
            107-> mPresenter.getWorkGroupInfo(mGroupID)
            111-> mPresenter.getWorkGroupInfo(mGroupID)
            105-> mPresenter.getWorkGroupInfo(mGroupID)
        }
    }

    override fun collectSuc() {

    }

    override fun deleteCollectSuc() {
    }

    /**
     * Leaving and deleting both close the screen, because the group no longer applies to this
     * user.
     */
    override fun leaveGroupSuc() {
        onBackPressedSupport()
    }

    override fun deleteGroupSuc() {
        onBackPressedSupport()
    }

    override fun shieldSuc() {
    }
}
