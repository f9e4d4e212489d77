/*
 * Shows recommended jobs, workers or groups as swipeable card stacks, with one stack visible at a
 * time chosen from three tabs in a drop-down selector. Tab clicks in initToolbar switch stack
 * visibility and tab selection, reset the shared page counter and ask the presenter for the first
 * page. The presenter's update callbacks then append the results to the matching stack adapter.
 * Each stack's swipe listener asks for another page when few cards remain, advancing the same page
 * counter that all three stacks share. Adapters and listeners are lateinit and are assigned by the
 * ini*View methods, which must run before any update or swipe reaches them.
 */
package com.belnevo.lm.ui.work.recommend

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.FindRecruitContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.present.FindRecruitPresenter
import com.belnevo.lm.ui.widget.card.CardView
import com.belnevo.lm.ui.work.widget.StackLayout
import com.belnevo.lm.ui.work.widget.transformer.AlphaTransformer
import com.belnevo.lm.ui.work.widget.transformer.AngleTransformer
import com.belnevo.lm.ui.work.widget.transformer.StackPageTransformer
import org.jetbrains.anko.sdk27.coroutines.onClick

class RecommendModeActivity : BaseAbstractMVPCompatActivity<FindRecruitPresenter>(), FindRecruitContract.View {

  private lateinit var mFindJobAdapter: FindJobStackAdapter
  private lateinit var mFindJobSwipeListener: StackLayout.OnSwipeListener
  private lateinit var mFindWorkerAdapter: FindWorkerStackAdapter
  private lateinit var mFindWorkerSwipeListener: StackLayout.OnSwipeListener
  private lateinit var mFindGroupAdapter: FindGroupStackAdapter
  private lateinit var mFindGroupSwipeListener: StackLayout.OnSwipeListener
  /**
   * Index of the chosen tab: 0 for jobs, 1 for workers, 2 for groups.
   */
  private var mSelectPosition = 0
  /**
   * Page number shared by all three stacks; a tab click resets it to 0, and each swipe-triggered
   * request sends the current value and then increments it.
   */
  internal var mPage = 0

  override fun getLayoutId(): Int {
    return R.layout.activity_recommend_mode
  }

  /**
   * Back finishes the activity outright instead of running the default back handling.
   */
  override fun onBackPressedSupport() {
    mActivity.finish()
  }

  override fun initEventAndData() {
  }

  override fun initToolbar() {
    findViewById<AppCompatImageView>(R.id.mBackIcon).onClick {
      onBackPressedSupport()
    }
    // The tab label toggles the selector card between shown and hidden.
    findViewById<TextView>(R.id.mTabTV).onClick {
      findViewById<CardView>(R.id.mSelectView).visibility = if (findViewById<CardView>(R.id.mSelectView).visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
    // Every tab handler follows the same order: it sets the label, shows its stack, hides the
    // other two and marks only its own tab selected. It then resets paging, closes the selector
    // and requests page 0.
    findViewById<TextView>(R.id.mJobTab).onClick {
      findViewById<TextView>(R.id.mTabTV).text = "找工作"
      mSelectPosition = 0
      findViewById<StackLayout>(R.id.mFindJobStackLayout).visibility = View.VISIBLE
      findViewById<StackLayout>(R.id.mFindWorkerStackLayout).visibility = View.GONE
      findViewById<StackLayout>(R.id.mFindGroupStackLayout).visibility = View.GONE
      findViewById<TextView>(R.id.mJobTab).isSelected = true
      findViewById<TextView>(R.id.mWorkerTab).isSelected = false
      findViewById<TextView>(R.id.mGroupTab).isSelected = false
      mPage = 0
      findViewById<CardView>(R.id.mSelectView).visibility = View.GONE
      // The null arguments leave every filter unset, so page 0 of the unfiltered list is
      // requested.
      mPresenter.getRecruitJobList(mPage, null, null, null, null, null, null,null)
    }
    findViewById<TextView>(R.id.mWorkerTab).onClick {
      findViewById<TextView>(R.id.mTabTV).text = "找工人"
      mSelectPosition = 1
      findViewById<StackLayout>(R.id.mFindJobStackLayout).visibility = View.GONE
      findViewById<StackLayout>(R.id.mFindWorkerStackLayout).visibility = View.VISIBLE
      findViewById<StackLayout>(R.id.mFindGroupStackLayout).visibility = View.GONE
      findViewById<TextView>(R.id.mJobTab).isSelected = false
      findViewById<TextView>(R.id.mWorkerTab).isSelected = true
      findViewById<TextView>(R.id.mGroupTab).isSelected = false
      mPage = 0
      findViewById<CardView>(R.id.mSelectView).visibility = View.GONE
      mPresenter.getRecruitWorkerList(mPage, null, null, null, null, null,null)
    }
    findViewById<TextView>(R.id.mGroupTab).onClick {
      findViewById<TextView>(R.id.mTabTV).text = "找班组"
      mSelectPosition = 2
      findViewById<StackLayout>(R.id.mFindJobStackLayout).visibility = View.GONE
      findViewById<StackLayout>(R.id.mFindWorkerStackLayout).visibility = View.GONE
      findViewById<StackLayout>(R.id.mFindGroupStackLayout).visibility = View.VISIBLE
      findViewById<TextView>(R.id.mJobTab).isSelected = false
      findViewById<TextView>(R.id.mWorkerTab).isSelected = false
      findViewById<TextView>(R.id.mGroupTab).isSelected = true
      mPage = 0
      findViewById<CardView>(R.id.mSelectView).visibility = View.GONE
      mPresenter.getRecruitGroupList(mPage, null, null, null, null, null)
    }
  }

  /**
   * Results are appended and the stack is refreshed, so successive pages pile up in the order
   * their responses arrive.
   */
  override fun updateRecruitJobList(jobItemBeanList: List<JobItemBean>) {
    mFindJobAdapter.mData.addAll(jobItemBeanList)
    mFindJobAdapter.notifyDataSetChanged()
  }

  override fun updateRecruitGroupList(groupItemBeanList: MutableList<GroupBean>?) {

  }

  /**
   * Whether the worker tab is selected decides which adapter gets this list: the worker adapter if
   * it is selected, otherwise the group adapter.
   */
  override fun updateRecruitWorkerList(jobItemBeanList: List<WorkerItemBean>) {
    if (findViewById<TextView>(R.id.mWorkerTab).isSelected){
      mFindWorkerAdapter.mData.addAll(jobItemBeanList)
      mFindWorkerAdapter.notifyDataSetChanged()
    }else {
      mFindGroupAdapter.mData.addAll(jobItemBeanList)
      mFindGroupAdapter.notifyDataSetChanged()
    }
  }

  override fun updateRecruitObjectList(objectList: MutableList<ObjectItemBean>?) {

  }

  private fun iniFindJobView() {
    mFindJobAdapter = FindJobStackAdapter(this)
    // The stack, alpha and angle transformers are attached together, so a card's position, opacity
    // and tilt all change with the swipe.
    findViewById<StackLayout>(R.id.mFindJobStackLayout).addPageTransformer(StackPageTransformer(), AlphaTransformer(), AngleTransformer())
    findViewById<StackLayout>(R.id.mFindJobStackLayout).setAdapter(mFindJobAdapter)
    // Further loading is driven by swipes rather than scroll position. For example, with mPage at
    // 1, a swipe that leaves 4 cards sends page 1 and sets mPage to 2. Every later swipe that
    // still leaves fewer than 5 cards sends another request with the next number.
    mFindJobSwipeListener = object : StackLayout.OnSwipeListener {
      override fun onSwiped(swipedView: View, swipedItemPos: Int, isSwipeLeft: Boolean, itemLeft: Int) {
        if (itemLeft < 5) {
          mPresenter.getRecruitJobList(mPage++, null, null, null, null, null, null,null)
        }
      }
    }
    findViewById<StackLayout>(R.id.mFindJobStackLayout).setOnSwipeListener(mFindJobSwipeListener)
  }

  private fun iniFindWorkerView() {
    mFindWorkerAdapter = FindWorkerStackAdapter(this)
    findViewById<StackLayout>(R.id.mFindWorkerStackLayout).addPageTransformer(StackPageTransformer(), AlphaTransformer(), AngleTransformer())
    findViewById<StackLayout>(R.id.mFindWorkerStackLayout).setAdapter(mFindWorkerAdapter)
    // Same threshold rule as the job stack, but it fetches worker pages with the worker query's
    // argument count.
    mFindWorkerSwipeListener = object : StackLayout.OnSwipeListener {
      override fun onSwiped(swipedView: View, swipedItemPos: Int, isSwipeLeft: Boolean, itemLeft: Int) {
        if (itemLeft < 5) {
          mPresenter.getRecruitWorkerList(mPage++, null, null, null, null, null,null)
        }
      }
    }
    findViewById<StackLayout>(R.id.mFindWorkerStackLayout).setOnSwipeListener(mFindWorkerSwipeListener)
  }

  private fun iniFindGroupView() {
    mFindGroupAdapter = FindGroupStackAdapter(this)
    findViewById<StackLayout>(R.id.mFindGroupStackLayout).addPageTransformer(StackPageTransformer(), AlphaTransformer(), AngleTransformer())
    findViewById<StackLayout>(R.id.mFindGroupStackLayout).setAdapter(mFindGroupAdapter)
    // Same threshold rule again, calling the group query with the shared mPage counter.
    mFindGroupSwipeListener = object : StackLayout.OnSwipeListener {
      override fun onSwiped(swipedView: View, swipedItemPos: Int, isSwipeLeft: Boolean, itemLeft: Int) {
        if (itemLeft < 5) {
          mPresenter.getRecruitGroupList(mPage++, null, null, null, null, null)
        }
      }
    }
    findViewById<StackLayout>(R.id.mFindGroupStackLayout).setOnSwipeListener(mFindGroupSwipeListener)
  }
}
