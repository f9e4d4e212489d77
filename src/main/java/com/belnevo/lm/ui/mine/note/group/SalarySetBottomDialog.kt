/*
 * Shows a bottom sheet whose ViewPager holds two pages: GroupSalarySetFragment for entering a
 * group's salary and GroupSalarySeeFragment for viewing it. The constructor values are stored in
 * fields and passed to both pages when initEventAndData builds the pager. Two tab labels switch
 * pages, and a page listener keeps tab highlighting and the confirm controls in step with the
 * visible page. Confirm asks the set page to record; that page reports back through updateSetCount
 * and updateRecordSuc, and the latter refreshes the host activity and closes the sheet.
 */
package com.belnevo.lm.ui.mine.note.group

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.belnevo.lm.R
import com.belnevo.lm.base.fragment.BaseDialogFragment
import com.belnevo.lm.contact.CommonContract
import com.belnevo.lm.present.CommonPresenter
import com.belnevo.lm.util.CommonUtils

import kotlinx.android.synthetic.main.salary_set_dialog.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/*
    设置班组薪资的Dialog
 */
class SalarySetBottomDialog(recordType: Int = 0,groupID:Int = 0,user_id:Int = 0,date:ArrayList<String> = arrayListOf()) : BaseDialogFragment<CommonPresenter>(), CommonContract.View,GroupSalarySetFragment.CallBack {

    /**
     * These values are handed to the child pages in initEventAndData; the view page receives only
     * the group ID and the record type.
     */
    private val mRecordType = recordType
    private val mRecordGroupID = groupID
    private val mSelectUserId = user_id
    private val mWorkDate = date

    interface CallBack {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system after its screen was recreated: what its caller handed in is
        // gone, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.let {
            //获取window的LayoutParams
            val attributes = it.attributes
            //一句话概括就是设置对话框长宽属性
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The sheet is fixed at 480dp, converted to pixels for this context, whatever the
            // content height.
            attributes.height = CommonUtils.dip2px(context, 480f)  //高度可设置为内容的高度
            //获取dialog布局的Gravity属性
            attributes.gravity = Gravity.BOTTOM
            //将属性设置给窗体
            it.attributes = attributes
        }
    }
    override fun getLayout(): Int {
        return R.layout.salary_set_dialog
    }

    override fun initEventAndData() {
        val fragment1 = GroupSalarySetFragment.newInstance(mRecordType,mRecordGroupID,mSelectUserId,mWorkDate)
        fragment1.setCallBack(this)
        val fragment2 = GroupSalarySeeFragment.newInstance(mRecordGroupID,mRecordType)
        val list = arrayListOf<Fragment>(fragment1,fragment2)
        // A limit of 2 keeps both pages created, so fragment1 still exists when confirm is tapped
        // while the view page is showing.
        mRootView.vp.offscreenPageLimit = 2
        // The child fragment manager makes both pages belong to this dialog, and only the visible
        // page is resumed; getCount must stay equal to the list's size of 2.
        mRootView.vp.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return list.get(position)
            }

            override fun getCount(): Int {
                return 2
            }

        }
        mRootView.mSetSalaryTV.onClick {
            mRootView.vp.currentItem = 0
        }
        mRootView.mSeeSalaryTV.onClick {
            mRootView.vp.currentItem = 1
        }
        //联动
        mRootView.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            // The position is the leftmost page on screen, so a drag from page 1 toward page 0
            // reports 0 at once, while a drag from 0 to 1 keeps reporting 0 until page 1 fills the
            // screen.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                when(position){
                    0->{
                        mRootView.mSetSalaryTV.isSelected = true
                        mRootView.mSeeSalaryTV.isSelected = false
                        mRootView.mConfirmTV.visibility = View.VISIBLE
                        mRootView.mConfirmCountTV.visibility = View.VISIBLE
                    }
                    else->{
                        mRootView.mSetSalaryTV.isSelected = false
                        mRootView.mSeeSalaryTV.isSelected = true
                        mRootView.mConfirmTV.visibility = View.GONE
                        mRootView.mConfirmCountTV.visibility = View.GONE
                    }
                }
            }

            override fun onPageSelected(position: Int) {

            }

        })

        mRootView.vp.currentItem = 0
        //确定录入工资
        mRootView.mConfirmTV.onClick {
            // The outcome arrives later through updateRecordSuc, not here.
            fragment1.recordSalary()
        }
        mRootView.mCloseImgV.onClick {
            dismiss()
        }
    }

    //录入工资成功
    override fun updateRecordSuc() {
        //刷新上级页面
        (activity as GroupLeaderNoteJobActivity).updateGroupList()
        // Close only after asking the host to refresh; the cast above requires the host to be a
        // GroupLeaderNoteJobActivity.
        dismiss()
    }

    //人员选中数目变化
    override fun updateSetCount(selectCount: Int) {
        //当前设置人数
        if (selectCount == 0){
            // With none selected the label is blank; 3 selected shows "（3人）".
            mRootView.mConfirmCountTV.text = ""
        }else{
            mRootView.mConfirmCountTV.text = "（${selectCount}人）"
        }

    }

}
