/*
 * Hosts the post-circle screen: a sliding tab bar and a ViewPager with one PostListFragment for
 * each recommended subject, plus a notice badge and buttons that open the message and search
 * screens. initEventAndData asks NoticePresenter for the notice count and the subject list. The
 * presenter answers through updateNotice and updateTabView, and the latter rebuilds the pages and
 * connects the tabs to the pager.
 */
package com.belnevo.lm.ui.circle.worker_circle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractCompatFragment
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.NoticeContract
import com.belnevo.lm.data.model.post.RecommendSubject
import com.belnevo.lm.present.NoticePresenter
import com.belnevo.lm.ui.circle.PostListFragment
import com.belnevo.lm.ui.circle.PostMessageActivity
import com.belnevo.lm.ui.circle.PostSlidingTabLayout
import com.belnevo.lm.ui.circle.search.SearchPostActivity
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener
import java.util.ArrayList
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class GoodFriendCircleFragment : BaseAbstractMVPCompatFragment<NoticePresenter>(), NoticeContract.View {
    /**
     * Rebuilt by updateTabView in the same order as the subject list, so a page's index matches
     * its title in subjectList.
     */
    val mFragments = ArrayList<BaseAbstractCompatFragment>()

    companion object {
        fun newInstance(): GoodFriendCircleFragment {
            val fragment = GoodFriendCircleFragment()
            // Only an empty arguments Bundle is set here; nothing is stored in it.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun updateNotice(count: Int) {
        // Any count other than zero shows the badge, and zero hides it.
        this.requireView().findViewById<ImageView>(R.id.mNoticeIcon).visibility = if (count != 0) View.VISIBLE else View.GONE
    }

    override fun updateTabView(subjectList: List<RecommendSubject>) {
        // Clearing the list first means a repeated subject update replaces the pages instead of
        // adding more after them.
        mFragments.clear()
        subjectList.forEach {
            mFragments.add(PostListFragment.newInstance(it.id, ""))
        }
        // Choosing a tab sets currentTab to that position.
        this.requireView().findViewById<PostSlidingTabLayout>(R.id.mSlidingTabLayout)?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                this@GoodFriendCircleFragment.requireView().findViewById<PostSlidingTabLayout>(R.id.mSlidingTabLayout).currentTab = position
            }
        })
        // The child fragment manager is used because the pages are nested inside this fragment;
        // getItem returns the fragments already built above rather than creating new ones.
        this.requireView().findViewById<ViewPager>(R.id.mViewPager).adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = mFragments[position]

            override fun getCount(): Int = mFragments.size

            override fun getPageTitle(position: Int): CharSequence {
                // Titles come from the captured subjectList, which has the same length as
                // mFragments, so the two stay matched.
                return subjectList[position].content
            }

        }
        // Swiping to a page moves the selected tab to match it, which keeps both views in step in
        // both directions.
        this.requireView().findViewById<ViewPager>(R.id.mViewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                this@GoodFriendCircleFragment.requireView().findViewById<PostSlidingTabLayout>(R.id.mSlidingTabLayout).currentTab = position
            }
        })
        // Called after the adapter has been set, so the tab bar can read the page titles from it.
        this.requireView().findViewById<PostSlidingTabLayout>(R.id.mSlidingTabLayout).setViewPager(this.requireView().findViewById<ViewPager>(R.id.mViewPager))
    }

    override fun initEventAndData() {
        // Two separate requests whose results arrive later through updateNotice and updateTabView.
        mPresenter.getPostNotice()
        mPresenter.getRecommendSubject()
        this.requireView().findViewById<AppCompatImageButton>(R.id.mPostMessageIcon).onClick {
            // The badge is hidden as soon as the icon is tapped, before the message screen opens.
            requireView().findViewById<ImageView>(R.id.mNoticeIcon).visibility = View.GONE
            startActivity<PostMessageActivity>()
        }
        this.requireView().findViewById<TextView>(R.id.mSearchView).onClick {
            startActivity<SearchPostActivity>()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_circle
}
