/*
 * Shows two lists, groups and work teams, as pages of a ViewPager, and lets the user filter them
 * by area through a bottom-sheet picker. The custom tab layout and the pager drive each other: a
 * tab tap sets the pager page, and a page swipe sets the tab. The chosen area code is kept in
 * mCityCode and handed to the next picker. It is also sent as an UpdateAreaRefreshEvent on RxBus,
 * which the group fragment's updateAreaRefreshEvent takes to reload. initEventAndData must fill
 * mFragments before the pager adapter reads it.
 */
package com.belnevo.lm.ui.firstpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.data.model.AreaBean
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.ui.map.SelectAddressBottomFragment
import com.belnevo.lm.ui.widget.flycotablayout.TextChangeTabLayout
import com.belnevo.lm.ui.widget.flycotablayout.listener.CustomTabEntity
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_find_group.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 描述：找班组 工队
 */
class FindGroupActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(),
    CommonContract.View, SelectAddressBottomFragment.AddressSelectListener {

    /**
     * Indexed by pager position, with 0 for groups and 1 for work teams; initEventAndData replaces
     * this list.
     */
    private var mFragments = mutableListOf<Fragment>()
    /**
     * Null means no area filter, both before any pick and after the "全国" entry is picked.
     */
    private var mCityCode: String? = null

    override fun getLayoutId(): Int = R.layout.activity_find_group
    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun initEventAndData() {
        mFragments = mutableListOf<Fragment>(FindGroupNoRuleFragment.newInstance(),
            FindWorkTeamNoRuleFragment.newInstance())
        // Titles are in the same order as mFragments, so a tab index always equals its page index.
        val mTitleTabEntities = arrayListOf<CustomTabEntity>(TabEntity(getString(R.string.group), "", false),
            TabEntity(getString(R.string.work_team), "", false))


        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the other
        // page stays merely started.
        mRootViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = mFragments[position]
            // The count is fixed at 2 and must match the sizes of mFragments and the tab data, or
            // getItem indexes past the list.
            override fun getCount(): Int = 2
        }

        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mRootViewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
        mTabLayout.setTabData(mTitleTabEntities)
        // Selects the group tab to match the pager's default page 0.
        mTabLayout.currentTab = 0

        mRootViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                mTabLayout.currentTab = position
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }
        })


        // There are only two pages, so a limit of 2 keeps the hidden page's view alive while the
        // user switches tabs.
        mRootViewPager.offscreenPageLimit = 2
        //选择地区
        mAreaTV.onClick {
            // Passes this activity as the AddressSelectListener, so a pick comes back through
            // onSelectAddress, along with the current code.
            val mSelectAddressBottomFragment = SelectAddressBottomFragment(this@FindGroupActivity, mCityCode)
            mSelectAddressBottomFragment.isHideArea(true)
            mSelectAddressBottomFragment.show(supportFragmentManager, "mSelectAddressBottomFragment")
        }

    }


    override fun onSelectAddress(area: AreaBean) {
        // For example, an area with code 42 becomes "42", while the "全国" entry clears the filter
        // to null.
        mCityCode = if (area.name == "全国") null else area.code.toString()
        RxBus.get().send(UpdateAreaRefreshEvent(mCityCode))
    }

}
