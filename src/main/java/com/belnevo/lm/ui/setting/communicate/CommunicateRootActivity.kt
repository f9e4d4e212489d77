/*
 * Shows a horizontal tab strip above a ViewPager and keeps the two showing the same index.
 * initEventAndData wires the listeners first and then asks the presenter for the login user. Tabs
 * and pages appear only when updateLoginUserInfoView answers, and they are chosen by the user's
 * identity value. Both the swipe listener and the tab-click listener update mSelectPosition, the
 * one piece of shared state. Each clears the old tab's flag before marking the new one, so that
 * one tab is highlighted.
 */
package com.belnevo.lm.ui.setting.communicate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.ui.collection.adapter.CommentTagAdapter
import kotlinx.android.synthetic.main.activity_commented.*
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.sdk27.coroutines.onClick

class CommunicateRootActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {

    /**
     * Index of the highlighted tab. Both listeners read it to unmark the previous tab, so it has
     * to track the ViewPager's current item.
     */
    private var mSelectPosition = 0

    /**
     * Pages in the same order as mTabEntities. The list is empty until updateLoginUserInfoView
     * replaces it.
     */
    private var mFragments: MutableList<ISupportFragment> = ArrayList()

    /**
     * Starts with no data; replaceData fills it once the login user is known.
     */
    private val mCommentTagAdapter = CommentTagAdapter(null, R.layout.communicate_tab)

    private var mTabEntities: MutableList<TabEntity> = mutableListOf()

    override fun getLayoutId(): Int
    {
        return R.layout.activity_commented
    }

    override fun initToolbar()
    {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun initEventAndData()
    {
        mTabRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mTabRV.adapter = mCommentTagAdapter

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int)
            {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
            {
            }

            // Runs on a swipe and also when the tab click below sets currentItem. In the second
            // case mSelectPosition already equals position, so the same tab is cleared and then
            // set again.
            override fun onPageSelected(position: Int)
            {
                // The old flag is cleared before the new one is set, and setData redraws each
                // changed row. For example, going from page 0 to page 2 unmarks tab 0 and marks
                // tab 2.
                mCommentTagAdapter.data[mSelectPosition].isSelect = false
                mCommentTagAdapter.setData(mSelectPosition, mCommentTagAdapter.data[mSelectPosition])
                mCommentTagAdapter.data[position].isSelect = true
                mCommentTagAdapter.setData(position, mCommentTagAdapter.data[position])
                mSelectPosition = position
            }
        })

        mCommentTagAdapter.setOnItemClickListener { _, _, position ->
            if (mCommentTagAdapter.data[position].isSelect) {
                return@setOnItemClickListener
            }
            mCommentTagAdapter.data[mSelectPosition].isSelect = false
            mCommentTagAdapter.setData(mSelectPosition, mCommentTagAdapter.data[mSelectPosition])
            mCommentTagAdapter.data[position].isSelect = true
            mCommentTagAdapter.setData(position, mCommentTagAdapter.data[position])
            mSelectPosition = position
            // Setting the page fires onPageSelected, which reapplies the selection that was just
            // made.
            mViewPager.currentItem = mSelectPosition
        }

        // Tab and page setup waits for the presenter's callback to updateLoginUserInfoView.
        mPresenter.getLoginUser()

    }

    override fun updateLoginUserInfoView(loginUser: LoginUser)
    {
        // Identity "1" puts a worker page first and "2" puts a job page first; the last three
        // pages are the same. Any other value leaves both lists as they were.
        when (loginUser.current_identify)
        {
            "1" ->
            {
                mTabEntities = arrayListOf(
                    TabEntity(getString(R.string.good_worker), "", false),
                    TabEntity(getString(R.string.group), "", false),
                    TabEntity(getString(R.string.work_team), "", false),
                    TabEntity(getString(R.string.project), "", false)
                )
                mFragments = mutableListOf(
                    CommunicateWorkerFragment.newInstance(),
                    CommunicateGroupFragment.newInstance(),
                    CommunicateTeamFragment.newInstance(),
                    CommunicateProjectFragment.newInstance()
                )
            }
            "2" ->
            {
                mTabEntities = arrayListOf(
                    TabEntity(getString(R.string.recruitment), "", false),
                    TabEntity(getString(R.string.group), "", false),
                    TabEntity(getString(R.string.work_team), "", false),
                    TabEntity(getString(R.string.project), "", false)
                )

                mFragments = mutableListOf(
                    CommunicateJobFragment.newInstance(),
                    CommunicateGroupFragment.newInstance(),
                    CommunicateTeamFragment.newInstance(),
                    CommunicateProjectFragment.newInstance()
                )
            }
        }

        // Each position returns the fragment at the same index as its tab, cast to Fragment for
        // the pager.
        mViewPager.adapter = object: FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        {
            override fun getItem(position: Int): Fragment
            {
                return mFragments[position] as Fragment
            }

            override fun getCount(): Int
            {
                return mFragments.size
            }

        }

        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // rebuild them.
        mViewPager.offscreenPageLimit = mFragments.size

        // Marks the first tab to match the initial mSelectPosition of 0 and the pager's first
        // page.
        mTabEntities[0].isSelect = true
        mCommentTagAdapter.replaceData(mTabEntities)

    }
}
