/*
 * Hosts the four guide pages in a ViewPager. initToolbar puts the presenter into guide mode.
 * initEventAndData then creates the fragments in order, one through four, and serves them from
 * mFragments through a FragmentPagerAdapter.
 */
package com.belnevo.lm.ui.login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter

import java.util.ArrayList

class GuideActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {

    private var mFragments: List<Fragment> = ArrayList()

    override fun initToolbar() {
        mPresenter.setIsGuide(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initEventAndData() {
        // getItem and getCount read mFragments when they are called, so the adapter follows
        // whatever list this property holds at that moment.
        mFragments = mutableListOf(GuideOneFragment.newInstance(), GuideTwoFragment.newInstance(),
                GuideThreeFragment.newInstance(), GuideFourFragment.newInstance())
        val mViewPager = findViewById<ViewPager>(R.id.mViewPager)
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages below RESUMED, so only the
        // visible page reaches the resumed state.
        mViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }
        }

    }
}
