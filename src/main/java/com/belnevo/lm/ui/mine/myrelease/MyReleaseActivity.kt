/*
 * Hosts the user's own releases on two pages, recruitment and project, and keeps a tab bar and a
 * ViewPager in sync. Selecting a tab moves the pager, and swiping the pager selects the matching
 * tab. The view callbacks from MyReleaseContract do nothing in this activity.
 */
package com.belnevo.lm.ui.mine.myrelease

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.MyReleaseContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.data.model.UserMobileBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.MyReleasePresenter
import com.belnevo.lm.ui.widget.flycotablayout.listener.CustomTabEntity
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener

import kotlinx.android.synthetic.main.activity_my_release.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class MyReleaseActivity : BaseAbstractMVPCompatActivity<MyReleasePresenter>(),MyReleaseContract.View {
    /**
     * This list is replaced in initEventAndData. The pager adapter reads it by position, so its
     * order must match the tab entries: index 0 is recruitment and index 1 is project.
     */
    private var mFragments:MutableList<Fragment> = mutableListOf()
    override fun showMobileResult(userMobileBean: UserMobileBean) {
    }

    override fun updateJobList(jobs: List<JobItemBean>) {
    }

    override fun updateProjectList(list: List<ObjectItemBean>) {
    }

    override fun initToolbar() {
        mBackIcon.onClick {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_release
    }

    override fun initEventAndData() {
        mFragments =mutableListOf(MyReleaseWorkFragment.newInstance(),MyReleaseProjectFragment.newInstance())
        val mTabEntities = arrayListOf<CustomTabEntity>()
       mTabEntities.add(
           TabEntity(getString(R.string.recruitment), "", false)
       )
        mTabEntities.add(
            TabEntity(getString(R.string.project), "", false)
        )

        mRootViewPager.apply{
            adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int) = mFragments[position]
                // The count is fixed at two to match mFragments and the two tab entries. Adding a
                // page means changing all three.
                override fun getCount() = 2
            }
        }
        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mRootViewPager.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        mTabLayout.setTabData(mTabEntities)
        // The tab data is set before the current tab is chosen. Tab 0 matches the pager's initial
        // page.
        mTabLayout.currentTab=0
        mRootViewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mTabLayout.currentTab = position
            }
        })
        // With a limit of 2 and only two pages, both fragments stay attached once created.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the visible one.
        mRootViewPager.offscreenPageLimit = 2


    }
}
