/*
 * Hosts a tabbed search-results screen, with a horizontal strip of tag rows from SearchTagAdapter
 * above a ViewPager of result pages. The tabs and pages are built only after the presenter answers
 * getLoginUser, in updateLoginUserInfoView, and which ones appear depends on the user's
 * current_identify. Selection is kept in step both ways: swiping a page moves the tag highlight,
 * tapping a tag moves the pager, and the All page can move the pager through TabSelectCallBack.
 * mSelectPosition is the shared record of the highlighted tag and should match the one entry whose
 * isSelect is true.
 */
package com.belnevo.lm.ui.work.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.data.model.LoginUser
import com.belnevo.lm.data.model.TabEntity
import com.belnevo.lm.present.CommonPresenter
import kotlinx.android.synthetic.main.search_result_main.*

class SearchResultRootFragment : BaseAbstractMVPCompatFragment<CommonPresenter>(), CommonContract.View,
    SearchResultAllFragment.TabSelectCallBack {
    // Index of the highlighted tag. It starts at 0 to match the first tab, which
    // updateLoginUserInfoView marks as selected.
    private var mSelectPosition = 0
    private var mFragments: MutableList<Fragment> = ArrayList()
    // Read from the arguments in getBundleData and handed unchanged to each child page.
    private var param1: String = ""
    private val mSearchTagAdapter = SearchTagAdapter(null)
    private var mTabEntities: MutableList<TabEntity> = ArrayList()
    override fun initEventAndData() {
        getBundleData()
        mTabRV.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false)
        mTabRV.adapter = mSearchTagAdapter
        mRootViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Clear the old tag first and rebind its row through setData so the strip redraws,
                // then mark the new tag. When old and new are the same index, setting last leaves
                // that tag selected.
                mSearchTagAdapter.data[mSelectPosition].isSelect = false
                mSearchTagAdapter.setData(mSelectPosition, mSearchTagAdapter.data[mSelectPosition])

                mSearchTagAdapter.data[position].isSelect = true
                mSearchTagAdapter.setData(position, mSearchTagAdapter.data[position])

                mSelectPosition = position
                updateSlideTabView(mSelectPosition)
            }

        })


        // Taps on a tag that is already selected are ignored. Otherwise the selection moves as in
        // onPageSelected, and the pager follows. Setting currentItem also fires onPageSelected,
        // which by then finds mSelectPosition equal to position and leaves the same tag selected.
        mSearchTagAdapter.setOnItemClickListener { adapter, view, position ->
            if (mSearchTagAdapter.data[position].isSelect) {
                return@setOnItemClickListener
            }
            mSearchTagAdapter.data[mSelectPosition].isSelect = false
            mSearchTagAdapter.setData(mSelectPosition, mSearchTagAdapter.data[mSelectPosition])

            mSearchTagAdapter.data[position].isSelect = true
            mSearchTagAdapter.setData(position, mSearchTagAdapter.data[position])

            mSelectPosition = position
            mRootViewPager.currentItem = mSelectPosition
            updateSlideTabView(mSelectPosition)
        }
        // The tag list and pager are still empty here; they are filled when the presenter calls
        // back updateLoginUserInfoView.
        mPresenter.getLoginUser()
    }

    // Scrolls the strip to one end depending on which half the chosen tag is in. With 8 tags the
    // half is 4, so positions 0 to 3 scroll to the first tag and positions 4 to 7 scroll to the
    // last tag (index 7).
    fun updateSlideTabView(selectPosition: Int) {
        if (selectPosition < mSearchTagAdapter.data.size / 2) {
            mTabRV.scrollToPosition(0)
        } else {
            mTabRV.scrollToPosition(mSearchTagAdapter.data.size - 1)
        }
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        // Identify "1" puts a worker tab second and identify "2" puts a recruitment tab there; the
        // other seven tabs and pages are the same. Each tab index lines up with the page at the
        // same index in mFragments.
        when(loginUser.current_identify){
            "1"->{
                mTabEntities = mutableListOf<TabEntity>(
                    TabEntity(getString(R.string.all_search_type), "", false),
                    TabEntity(getString(R.string.good_worker), "", false),
                    TabEntity(getString(R.string.group), "", false),
                    TabEntity(getString(R.string.work_team), "", false),
                    TabEntity(getString(R.string.project), "", false),
                    TabEntity(getString(R.string.company), "", false),
                    TabEntity(getString(R.string.circle), "", false),
                    TabEntity(getString(R.string.user), "", false)
                )

                mFragments = mutableListOf<Fragment>(
                    SearchResultAllFragment.newInstance(
                        this,
                        param1,
                        loginUser.current_identify
                    ),
                    SearchWorkerResultFragment.newInstance(param1, ""),
                    SearchGroupResultFragment.newInstance(param1, ""),
                    SearchWorkTeamResultFragment.newInstance(param1, ""),
                    SearchResultProjectFragment.newInstance(param1, ""),
                    SearchResultCompanyFragment.newInstance(param1, ""),
                    SearchResultPostFragment.newInstance(param1, ""),
                    SearchResultUserFragment.newInstance(param1, "")
                )

            }
            "2"->{
                mTabEntities = mutableListOf<TabEntity>(
                    TabEntity(getString(R.string.all_search_type), "", false),
                    TabEntity(getString(R.string.recruitment), "", false),
                    TabEntity(getString(R.string.group), "", false),
                    TabEntity(getString(R.string.work_team), "", false),
                    TabEntity(getString(R.string.project), "", false),
                    TabEntity(getString(R.string.company), "", false),
                    TabEntity(getString(R.string.circle), "", false),
                    TabEntity(getString(R.string.user), "", false)
                )
                mFragments = mutableListOf<Fragment>(
                    SearchResultAllFragment.newInstance(
                        this,
                        param1,
                        loginUser.current_identify
                    ),
                    SearchJobResultFragment.newInstance(param1, ""),
                    SearchGroupResultFragment.newInstance(param1, ""),
                    SearchWorkTeamResultFragment.newInstance(param1, ""),
                    SearchResultProjectFragment.newInstance(param1, ""),
                    SearchResultCompanyFragment.newInstance(param1, ""),
                    SearchResultPostFragment.newInstance(param1, ""),
                    SearchResultUserFragment.newInstance(param1, "")
                )
            }
            else->{

            }
        }
        // Pages come straight from mFragments. With this behavior only the visible page is moved
        // to the resumed state.
        mRootViewPager.adapter = object :
            FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }
        }


        // Marks the first tag so it agrees with mSelectPosition being 0 before the list is handed
        // to the strip.
        mTabEntities[0].isSelect = true
        mSearchTagAdapter.replaceData(mTabEntities)

        // Keeps every page attached, so a page's view is not destroyed when the user swipes away
        // from it.
        mRootViewPager.offscreenPageLimit = mFragments.size
    }

    private fun getBundleData() {
        arguments?.let {
            // A missing key gives null, and toString turns that into the text "null" instead of
            // keeping the empty default.
            param1 = it.getString("param1").toString()
        }
    }

    // Called by the All page. Changing currentItem fires onPageSelected, which moves the tag
    // highlight and scrolls the strip.
    override fun updateSelectTab(position: Int) {
        mRootViewPager.currentItem = position
    }

    companion object {

        fun newInstance(param1: String, param2: String) =
            SearchResultRootFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.search_result_main
    }
}
