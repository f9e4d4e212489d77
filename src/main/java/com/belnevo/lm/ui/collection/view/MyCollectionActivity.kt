/*
 * Shows a collection screen whose horizontal row of tags is kept in step with a ViewPager of
 * fragments. No tabs or pages exist until initEventAndData asks the presenter for the login user.
 * The presenter then calls updateLoginUserInfoView, which picks six tabs and six fragments by
 * current_identify, installs the pager adapter and marks the first tag. A page swipe and a tag
 * click share mSelectPosition and each TabEntity's isSelect flag: both unmark the old tag, mark
 * the new one and call updateSlideTabView.
 */
package com.belnevo.lm.ui.collection.view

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

import kotlinx.android.synthetic.main.activity_mycollect.*

import me.yokeyword.fragmentation.ISupportFragment

import org.jetbrains.anko.sdk27.coroutines.onClick

class MyCollectionActivity : BaseAbstractMVPCompatActivity<CommonPresenter>(), CommonContract.View {

    /**
     * Index of the tag marked selected, read by both listeners to unmark the previous tag; it
     * starts at 0 to match the first tab marked in updateLoginUserInfoView.
     */
    private var mSelectPosition = 0
    private var mFragments: List<ISupportFragment> = mutableListOf()
    /**
     * Built with null data, so the tag row stays empty until replaceData supplies the tabs.
     */
    private val mCommentTagAdapter = CommentTagAdapter(null)
    private var mTabEntities: List<TabEntity> = mutableListOf<TabEntity>()

    override fun initToolbar() {
        mBackIcon.onClick { onBackPressedSupport() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mycollect
    }

    override fun initEventAndData() {

        mTabRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mTabRV.adapter = mCommentTagAdapter

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The old tag is unmarked and rebound through setData so its view redraws, before
                // the new position is marked the same way.
                val model = mCommentTagAdapter.data[mSelectPosition] as TabEntity
                model.isSelect = false
                mCommentTagAdapter.setData(mSelectPosition, mCommentTagAdapter.data[mSelectPosition])

                val model2 = mCommentTagAdapter.data[position] as TabEntity
                model2.isSelect = true
                mCommentTagAdapter.setData(position, mCommentTagAdapter.data[position])
                mSelectPosition = position
                updateSlideTabView(mSelectPosition)
            }
        })


        mCommentTagAdapter.setOnItemClickListener { adapter, view, i ->
            val tabEntity = mCommentTagAdapter.data[i] as TabEntity
            // Clicking the tag that is already selected changes nothing.
            if (tabEntity.isSelect) {
                return@setOnItemClickListener
            }
            //还原上一个选中项
            val model = mCommentTagAdapter.data[mSelectPosition] as TabEntity
            model.isSelect = false
            mCommentTagAdapter.setData(mSelectPosition, mCommentTagAdapter.data[mSelectPosition])
            //更新当前项
            val model2 = mCommentTagAdapter.data[i] as TabEntity
            model2.isSelect = true
            mCommentTagAdapter.setData(i, mCommentTagAdapter.data[i])
            mSelectPosition = i
            // Setting the current item also fires onPageSelected with the same index; since
            // mSelectPosition already equals i, that pass unmarks and then re-marks the same tag.
            mViewPager.currentItem = mSelectPosition

            updateSlideTabView(mSelectPosition)

        }

        // The tabs and pages are built only when the presenter answers through
        // updateLoginUserInfoView.
        mPresenter.getLoginUser()
    }


    /**
     * 重新布局
     */
    fun updateSlideTabView(selectPosition: Int) {
        //滑动到首位、末尾
        if (selectPosition < mCommentTagAdapter.data.size / 2) {
            // With six tags the split is 6 / 2 = 3, so positions 0 to 2 scroll the row to its
            // first tag and positions 3 to 5 scroll it to its last.
            mTabRV.scrollToPosition(0)
        } else {
            mTabRV.scrollToPosition(mCommentTagAdapter.data.size - 1)
        }
    }

    override fun updateLoginUserInfoView(loginUser: LoginUser) {
        // Only identities "1" and "2" are handled; any other value leaves both lists as they were,
        // which at first means empty.
        when (loginUser.current_identify) {
            "1" -> {
                mTabEntities = arrayListOf<TabEntity>(
                        TabEntity(getString(R.string.good_worker), "", false),
                        TabEntity(getString(R.string.group), "", false),
                        TabEntity(getString(R.string.work_team), "", false),
                        TabEntity(getString(R.string.project), "", false),
                        TabEntity(getString(R.string.company), "", false),
                        TabEntity(getString(R.string.worker_circle), "", false))

                // The fragment order must match the tab order index by index, because a page
                // position is used directly as a tag position. The project and company tabs use
                // the same fragment type, built with arguments 4 and 7.
                mFragments = mutableListOf<ISupportFragment>(
                        CollectWorkerFragment.newInstance(),
                        CollectGroupFragment.newInstance(),
                        CollectTeamFragment.newInstance(),
                        CollectProjectFragment.newInstance(4),
                        CollectProjectFragment.newInstance(7),
                        CollectPostFragment.newInstance())

            }
            "2" -> {
                mTabEntities = arrayListOf<TabEntity>(
                        TabEntity(getString(R.string.recruitment), "", false),
                        TabEntity(getString(R.string.group), "", false),
                        TabEntity(getString(R.string.work_team), "", false),
                        TabEntity(getString(R.string.project), "", false),
                        TabEntity(getString(R.string.company), "", false),
                        TabEntity(getString(R.string.worker_circle), "", false))

                mFragments = mutableListOf<ISupportFragment>(
                        CollectJobFragment.newInstance(),
                        CollectGroupFragment.newInstance(),
                        CollectTeamFragment.newInstance(),
                        CollectProjectFragment.newInstance(4),
                        CollectProjectFragment.newInstance(7),
                        CollectPostFragment.newInstance())
            }
        }

        // The limit equals the page count, so every page stays attached once it has been created.
        mViewPager.offscreenPageLimit = mFragments.size
        // With this behavior only the visible page is resumed; the other pages are held at the
        // started state.
        mViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position] as Fragment
            }

            override fun getCount(): Int {
                return mFragments.size
            }
        }

        // The first tab is marked before replaceData so that the first bind already shows it
        // selected, in line with mSelectPosition 0.
        mTabEntities[0].isSelect = true
        mCommentTagAdapter.replaceData(mTabEntities)

    }
}
