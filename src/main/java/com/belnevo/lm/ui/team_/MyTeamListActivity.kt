/*
 * Shows the user's groups and construction teams as two swipeable pages, with a custom tab header
 * above them. The presenter loads the login user once to learn the staff flag and reloads the
 * managed team list on every resume. Page scrolling drives updateViewState, which restyles the tab
 * header and sets what the create button opens. The team fragment reports through the
 * UpdateTeamList callback whether a team already exists, which limits non-staff users to one team.
 */
package com.belnevo.lm.ui.team_

import android.graphics.Typeface
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.GroupManagerContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.group.MyTeamItemBean
import com.belnevo.lm.data.model.login.UserCountBean
import com.belnevo.lm.present.GroupManagerPresenter
import com.belnevo.lm.ui.mine.apply.CreateGroupBasicActivity
import com.belnevo.lm.ui.team_.group.GroupListManagerFragment
import com.belnevo.lm.ui.team_.team.CreateTeamBasicActivity
import com.belnevo.lm.ui.team_.team.TeamListManagerFragment

import kotlinx.android.synthetic.main.activity_my_team_list.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 我的团队列表
 */
class MyTeamListActivity : BaseAbstractMVPCompatActivity<GroupManagerPresenter>(), GroupManagerContract.View
    , TeamListManagerFragment.UpdateTeamList {

    // Index 0 is the group page and index 1 the team page; the pager adapter reads pages by this
    // order.
    private var mFragments: MutableList<Fragment> = mutableListOf()

    // updateViewState treats 0 as the group tab and any other value as the team tab.
    private var mCurrentTabPosition = 0

    // False when the login user is null or is_staff is not 1.
    private var mIsStaff = false

    override fun getLayoutId(): Int {
        return R.layout.activity_my_team_list
    }

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getManagerTeamList()
    }

    override fun initEventAndData() {
        mPresenter.getLoginUser()
        mFragments = mutableListOf(
                GroupListManagerFragment.newInstance()
                , TeamListManagerFragment.newInstance(this as TeamListManagerFragment.UpdateTeamList)
        )

        val mPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = mFragments[position]
            // Fixed at 2, matching the two entries in mFragments.
            override fun getCount() = 2
        }
        mRootViewPager.adapter = mPagerAdapter
        // A limit of 2 keeps both pages alive, so neither fragment is destroyed when its tab is
        // hidden.
        mRootViewPager.offscreenPageLimit = 2// 设置ViewPager的最大缓存的页面个数
        mRootViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(index: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // onPageScrolled passes the leftmost visible page during a drag. Dragging from the
                // team page toward the group page therefore switches the header to the group style
                // before the drag ends.
                mCurrentTabPosition = index
                updateViewState()
            }

            override fun onPageSelected(position: Int) {
            }
        })

        // The header is restyled through the scroll callback that setCurrentItem triggers, not
        // here.
        mGroupTab.onClick { mCurrentTabPosition = 0;mRootViewPager.setCurrentItem(mCurrentTabPosition) }

        mTeamTab.onClick { mCurrentTabPosition = 1;mRootViewPager.setCurrentItem(mCurrentTabPosition) }
    }

    override fun updateTabView(countBean: UserCountBean) {

    }

    override fun updateLoginUserInfoView(loginUser: LoginUser?) {
        mIsStaff = loginUser?.is_staff == 1
    }

    private fun updateViewState() {
        if (mCurrentTabPosition==0){
            mGroupTabTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mTeamTabTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            mGroupTabTV.textSize = 18.0f
            mTeamTabTV.textSize = 16.0f

            mGroupTabIndicator.visibility = View.VISIBLE
            mTeamTabIndicator.visibility = View.GONE

            // Each call replaces the click listener, so the create button always follows the
            // current tab.
            mCreateTV.onClick { startActivity<CreateGroupBasicActivity>() }
        } else {
            mTeamTabTV.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mGroupTabTV.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            mGroupTabTV.textSize = 16.0f
            mTeamTabTV.textSize = 18.0f

            mGroupTabIndicator.visibility = View.GONE
            mTeamTabIndicator.visibility = View.VISIBLE

            mCreateTV.onClick {
                // Staff users may always create a team; non-staff users are blocked once a team
                // exists.
                if (!mIsStaff && mHadCreateTeam) {
                    showToast("最多只能创建一个施工队")
                } else {
                    startActivity<CreateTeamBasicActivity>()
                }
            }
        }
    }

    // Stays false until the team fragment reports an existing team.
    private var mHadCreateTeam = false
    override fun onHasCreateTeam(isCreateTeam: Boolean) {
        mHadCreateTeam = isCreateTeam
    }

    override fun updateTeamList(list: List<MyTeamItemBean>) {

    }

}
