/*
 * Builds the circle tab once its view exists. Three prebuilt post-list fragments go into a
 * ViewPager, the custom tab strip is linked to that pager, and three header icons each start an
 * activity. The strip and the pager stay in step both ways: a tab tap moves the pager, and a swipe
 * moves the strip's selection. No presenter calls are made here.
 */
package com.belnevo.lm.ui.circle

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.ui.circle.search.SearchPostActivity
import com.belnevo.lm.ui.circle.worker_circle.CommentWorkerCircleFragment
import com.belnevo.lm.ui.post.SendPostActivity
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener
import org.jetbrains.anko.support.v4.startActivity

/**
 * 圈子: the circle tab of the main screen. A tab strip over three post lists: recommended posts
 * (with friend suggestions), friends' posts and all posts. The header opens the post search, the
 * post messages and the post editor.
 */
class FindRootFragment : BaseAbstractMVPCompatFragment<CommonPresenter>(), CommonContract.View {

    /**
     * Titles by page index. Their count must match pages, since getPageTitle indexes this list
     * with the pager's positions.
     */
    private val mTitles = arrayListOf("推荐", "好友", "全部")

    override fun getLayoutId(): Int = R.layout.fragment_find_root

    override fun initEventAndData() {
        val root = requireView()
        // Index i of the pages goes with mTitles[i].
        val pages = arrayListOf<Fragment>(
            CommentWorkerCircleFragment.newInstance(0),
            CommentWorkerCircleFragment.newInstance(1),
            PostListFragment.newInstance("", "")
        )
        val viewPager = root.findViewById<ViewPager>(R.id.mFindViewPager)
        // A limit of 3 with three pages keeps every page alive while switching tabs, so none is
        // rebuilt.
        viewPager.offscreenPageLimit = pages.size
        // Uses the child fragment manager, since the pages live inside this fragment.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = pages[position]

            override fun getCount(): Int = pages.size

            override fun getPageTitle(position: Int): CharSequence = mTitles[position]
        }
        val tabLayout = root.findViewById<PostSlidingTabLayout>(R.id.mFindTabLayout)
        // This must come after the adapter is set. The strip builds its tabs from the adapter's
        // titles, and it returns with no tabs if there is no adapter.
        tabLayout.setViewPager(viewPager)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The strip's currentTab setter has already moved the pager, so this lands on the
                // same page.
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        root.findViewById<View>(R.id.mFindSearchIcon).setOnClickListener {
            startActivity<SearchPostActivity>()
        }
        root.findViewById<View>(R.id.mFindMessageIcon).setOnClickListener {
            startActivity<PostMessageActivity>()
        }
        root.findViewById<View>(R.id.mFindSendPostIcon).setOnClickListener {
            startActivity<SendPostActivity>()
        }
    }
}
