/*
 * Shows a two-page pager for one team, whose id comes from the "team_id" intent extra. The group
 * page comes first and the manager page second, and each is a fragment built with that id. The two
 * tab views and the pager are kept in step in both directions. A tab click selects that tab and
 * moves the pager, while pager scrolling records the page index and updates the tabs through
 * updateViewState.
 */
package com.belnevo.lm.ui.team_.team

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.TeamMemberContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.TeamMemberRootBean
import com.belnevo.lm.present.TeamMemberPresenter

import kotlinx.android.synthetic.main.activity_update_team_member.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class UpdateTeamMemberActivity: BaseAbstractMVPCompatActivity<TeamMemberPresenter>(),
    TeamMemberContract.View {
    /**
     * Index of the page being shown, 0 for the group tab and 1 for the manager tab; both tab
     * clicks and pager scrolling write it.
     */
    private var mCurrentTabPosition = 0;
    private var mFragments: MutableList<Fragment> = mutableListOf();
    override fun getLayoutId() = R.layout.activity_update_team_member;

    override fun initToolbar() {
        mBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        // getStringExtra yields null when the extra is absent, and that value reaches both
        // fragments unchanged.
        val teamId = intent.getStringExtra("team_id");
        mFragments = mutableListOf(
            UpdateTeamMemberGroupFragment.newInstance(teamId),
            UpdateTeamMemberManagerFragment.newInstance(teamId)
        )
        mRootViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
            // Must match the size of mFragments, since getItem indexes that list directly.
            override fun getCount() = 2

            override fun getItem(position: Int) = mFragments[position]
        }
        mRootViewPager.offscreenPageLimit = 2;
        mRootViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // position is the leftmost visible page, so a swipe from 0 to 1 reports 0 with a
                // growing offset and the manager tab is highlighted only once the pager lands on
                // 1.
                mCurrentTabPosition = position;
                updateViewState()
            }

            override fun onPageSelected(position: Int) {

            }

        })
        mGroupTab.onClick {
            mGroupTab.isSelected = true;
            mManagerTab.isSelected = false;
            mCurrentTabPosition = 0;
            // Setting currentItem also fires onPageScrolled, which applies the same selection
            // again through updateViewState.
            mRootViewPager.currentItem = 0;
        }
        mManagerTab.onClick {
            mManagerTab.isSelected = true;
            mGroupTab.isSelected = false;
            mCurrentTabPosition = 1;
            mRootViewPager.currentItem = 1;
        }
    }

    private fun updateViewState(){
        // Any position other than 0 selects the manager tab.
        if(mCurrentTabPosition == 0){
            mGroupTab.isSelected = true;
            mManagerTab.isSelected = false;
        }else{
            mGroupTab.isSelected = false;
            mManagerTab.isSelected = true;
        }
    }

    override fun inviteJoinTeamSuc() {

    }

    override fun updateRecruitGroupList(groupItemBeanList: List<GroupBean>) {

    }

    override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {

    }

    override fun updateTeamMember(mTeamMemberRootBean: TeamMemberRootBean) {

    }

    override fun removeMemberSuc() {

    }

    override fun removeMemberFail() {

    }

    override fun showManagerUniList(managerTypeListBeanList: List<ManagerTypeListBean>) {

    }
}
