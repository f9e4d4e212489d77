/*
 * Sets up a tab strip over three fragment pages, wires the back, message and post icons, and
 * refreshes the unread dot each time the screen resumes. The dot is set from two sides. A tap on
 * the message icon hides it at once, and upDateNotice sets it from the count that onResume asks
 * the presenter for.
 */
package com.belnevo.lm.ui.circle.worker_circle

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.WorkerCircleRootContract
import com.belnevo.lm.present.WorkerCircleRootPresenter
import com.belnevo.lm.ui.circle.PostMessageActivity
import com.belnevo.lm.ui.post.SendPostActivity
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_worker_circle_root.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 工友圈: recommended posts, friends' posts and the topic pages, under a tab strip. The message
 * icon carries a dot while there are unread post messages.
 */
class WorkerCircleRootActivity : BaseAbstractMVPCompatActivity<WorkerCircleRootPresenter>(), WorkerCircleRootContract.View {

    private val mTitles = arrayListOf("推荐", "好友", "话题")

    override fun getLayoutId(): Int = R.layout.activity_worker_circle_root

    override fun initToolbar() {
        mCircleBackIcon.onClick {
            onBackPressedSupport()
        }
    }

    override fun initEventAndData() {
        val pages = arrayListOf<Fragment>(
            CommentWorkerCircleFragment.newInstance(0),
            CommentWorkerCircleFragment.newInstance(1),
            GoodFriendCircleFragment.newInstance()
        )
        // With three pages, a limit of 3 keeps all of them alive, so swiping back does not rebuild
        // a list.
        mCircleViewPager.offscreenPageLimit = pages.size
        // supportFragmentManager holds the pages, since they belong to this activity.
        mCircleViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = pages[position]

            override fun getCount(): Int = pages.size

            override fun getPageTitle(position: Int): CharSequence = mTitles[position]
        }
        // Called after the adapter is set, since the strip reads its titles from the adapter when
        // linked.
        mCircleTabLayout.setViewPager(mCircleViewPager)
        mCircleTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // The strip has already moved the pager before calling this, so the page does not
            // change again.
            override fun onTabSelect(position: Int) {
                mCircleViewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        mCircleMessageIcon.onClick {
            // The dot goes at once; the next onResume asks for the count again.
            mCircleNoticeDot.visibility = View.GONE
            startActivity<PostMessageActivity>()
        }
        mCircleSendIcon.onClick {
            startActivity<SendPostActivity>()
        }
    }

    /**
     * Runs again on return from PostMessageActivity, so the dot is asked for anew after messages
     * were viewed there.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getPostNotice()
    }

    /**
     * Only a positive count shows the dot. For example, 2 shows it and 0 hides it.
     */
    override fun upDateNotice(noticeCount: Int) {
        mCircleNoticeDot.visibility = if (noticeCount > 0) View.VISIBLE else View.GONE
    }
}
