package com.belnevo.lm.ui.circle

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belnevo.lm.ui.widget.flycotablayout.listener.OnTabSelectListener

/**
 * 圈子的标签栏: one text tab per page of the linked ViewPager, titled by the adapter's page
 * titles. A tap on another tab moves the pager and calls onTabSelect; a tap on the current tab
 * calls onTabReselect. The current tab is bold and dark, the others grey.
 */
class PostSlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val mTabsContainer = LinearLayout(context)
    private var mViewPager: ViewPager? = null
    private var mListener: OnTabSelectListener? = null

    private val mPageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentTab = position
        }
    }

    /**
     * Setting it selects that tab and moves the linked pager to the same page.
     */
    var currentTab: Int = 0
        set(value) {
            field = value
            updateTabSelection()
            mViewPager?.let { if (it.currentItem != value) it.currentItem = value }
            scrollToCurrentTab()
        }

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        mTabsContainer.orientation = LinearLayout.HORIZONTAL
        addView(mTabsContainer, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        mListener = listener
    }

    /**
     * Links the pager (its adapter must be set) and rebuilds the tabs from its page titles. A
     * second call replaces the previous link.
     */
    fun setViewPager(viewPager: ViewPager) {
        mViewPager?.removeOnPageChangeListener(mPageListener)
        mViewPager = viewPager
        viewPager.addOnPageChangeListener(mPageListener)
        notifyDataSetChanged()
    }

    private fun notifyDataSetChanged() {
        mTabsContainer.removeAllViews()
        val adapter = mViewPager?.adapter ?: return
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        for (i in 0 until adapter.count) {
            val tab = TextView(context)
            tab.text = adapter.getPageTitle(i) ?: ""
            tab.gravity = Gravity.CENTER
            tab.setPadding(padding, 0, padding, 0)
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            tab.setOnClickListener {
                if (currentTab != i) {
                    currentTab = i
                    mListener?.onTabSelect(i)
                } else {
                    mListener?.onTabReselect(i)
                }
            }
            mTabsContainer.addView(tab, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // A rebuilt strip keeps the pager's page as its current tab.
        currentTab = mViewPager?.currentItem ?: 0
    }

    private fun updateTabSelection() {
        for (i in 0 until mTabsContainer.childCount) {
            val tab = mTabsContainer.getChildAt(i) as TextView
            val selected = i == currentTab
            tab.isSelected = selected
            tab.setTextColor(if (selected) Color.parseColor("#333333") else Color.parseColor("#999999"))
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    private fun scrollToCurrentTab() {
        val tab = mTabsContainer.getChildAt(currentTab) ?: return
        smoothScrollTo(tab.left - (width - tab.width) / 2, 0)
    }
}
