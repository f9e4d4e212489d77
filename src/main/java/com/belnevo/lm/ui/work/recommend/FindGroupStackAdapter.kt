/*
 * Shows each WorkerItemBean in the list as a card in a StackLayout. onCreateViewHolder inflates
 * the card and remembers the newest holder, and onBindViewHolder fills it with the avatar, name,
 * group size, address, salary, work status, work types and experience list. A tap on a card opens
 * WorkerGroupDetailActivity. setData only swaps the list reference, so the caller must refresh the
 * layout afterward.
 */
package com.belnevo.lm.ui.work.recommend

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnevo.lm.R
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.ui.mine.namecard.NameCardExperienceListAdapter
import com.belnevo.lm.ui.team_.group.WorkerGroupDetailActivity
import com.belnevo.lm.ui.work.widget.StackLayout
import com.belnevo.lm.util.imageutils.GlideUtils

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class FindGroupStackAdapter(context: Activity) : StackLayout.Adapter<FindGroupStackAdapter.ViewHolder>() {
  /**
   * Holds only the most recently created holder. Reading it through getCurrentViewHolder before
   * the first onCreateViewHolder throws, because it is lateinit.
   */
  private lateinit var mCurrentViewHolder: ViewHolder

  var mData: ArrayList<WorkerItemBean> = arrayListOf()

  var mContext: Activity = context

  /**
   * The list is stored by reference with no change notification, so later edits to the caller's
   * list show up in this adapter too.
   */
  fun setData(data: ArrayList<WorkerItemBean>) {
    mData = data
  }

  fun getData(): ArrayList<WorkerItemBean> {
    return mData
  }


  override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
    // Each new holder replaces the previous one in mCurrentViewHolder.
    mCurrentViewHolder = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(
                R.layout.recommend_card_item_group_view
                , parent, false
            )
    )
    return mCurrentViewHolder
  }

  override fun onBindViewHolder(helper: ViewHolder, position: Int) {
    val dataItem = mData[position]

    dataItem.let { data ->
      val  url = data.user.user_icon

      GlideUtils.loadImage(mContext, url, helper.mFindWorkerHeardIcon)
      data.user?.let { user ->
        user.user_detail.let {

          // When the name is null or empty, the view keeps whatever text it already had.
          if (!it.name.isNullOrEmpty()) {
            helper.mWorkerName.text = it.name
          }
          helper.mGroupNumTV.text = "队伍${data.people_num}人"
          // The divider line and the address text are always shown or hidden together.
          if (it.pca_text.isNullOrEmpty()) {
            helper.mWorkerAddressLine.visibility = View.GONE
            helper.mWorkerAddressTV.visibility = View.GONE
          } else {
            helper.mWorkerAddressLine.visibility = View.VISIBLE
            helper.mWorkerAddressTV.visibility = View.VISIBLE
            helper.mWorkerAddressTV.text = it.pca_text
          }

        }

      }

      // A minimum of 0 shows the negotiable label whatever the salary type is. A type other than
      // 1, 2 or 3 leaves the previous salary text in place.
      if (data.salary_min == 0) {
        helper.mWorkerSalaryTV.text = "面议"
      } else {

        when (data.salary_type) {
          1 -> {
            helper.mWorkerSalaryTV.text = "${data.salary_min}~${data.salary_max}元/小时"
          }
          2 -> {
            helper.mWorkerSalaryTV.text = "${data.salary_min}~${data.salary_max}元/天"
          }
          3 -> {
            // Drops the last three digits, so a monthly value of 8000 shows as "8k" and 12000 as
            // "12k"; below 1000 shows "0k".
            val minT = data.salary_min / 1000
            val maxT = data.salary_max / 1000
            helper.mWorkerSalaryTV.text = "${minT}k~${maxT}k元/月"
          }
        }
      }
      // Only codes 0, 1 and 2 have their own labels, and any other code gets the unknown-status
      // label.
      helper.mWorkerStatusTV.text = when (data.work_status) {
        0 -> "未开工找工作"
        1 -> "已开工找工作"
        2 -> "目前不需要找工作"
        else -> "工作状态未知"
      }

      // Each work type is followed by "、" and the last separator is then cut off, so ["a","b"]
      // builds "a、b、" and shows "a、b". A null or empty list leaves the text unchanged.
      var canDoText = ""
      if (!data.work_type_text.isNullOrEmpty()) {
        data.work_type_text.forEach {
          canDoText = "${canDoText}${it}、"
        }
        helper.mCanDoWorkTV.text = canDoText.substring(
            0,
            canDoText.length - 1
        )
      }





      helper.mWorkExperienceRV.visibility =
        if (!data.experience.isNullOrEmpty()) View.VISIBLE else View.GONE
      // A new layout manager is created on every bind.
      helper.mWorkExperienceRV.layoutManager =
          LinearLayoutManager(helper.mWorkExperienceRV.context)
      // An adapter is only attached when there are experiences. An empty list hides the view but
      // keeps the old adapter.
      data.experience?.let {
        if (!it.isNullOrEmpty()) helper.mWorkExperienceRV.adapter =
            NameCardExperienceListAdapter(
                R.layout.item_detail_experience,
                it
            )
      }


    }
    // The item is looked up in the current list when the tap happens, not when the card was bound.
    // Its resume_id is sent under the "group_id" extra.
    helper.mWorkerView.onClick {
      val resumeId = getData()[position].resume_id
      mContext.startActivity<WorkerGroupDetailActivity>(
          Pair(
            "group_id",
            resumeId
          )
      )
    }
  }

  fun getCurrentViewHolder(): ViewHolder {
    return mCurrentViewHolder
  }

  override fun getItemCount(): Int {
    return mData.size
  }


  /**
   * Each holder looks up its views once, when it is created, so binds can reuse them.
   */
  inner class ViewHolder(contentView: View) : StackLayout.ViewHolder(contentView) {
    //头像
    val mFindWorkerHeardIcon: ImageView = contentView.findViewById(R.id.mFindWorkerHeardIcon)
    //姓名
    val mWorkerName: TextView = contentView.findViewById(R.id.mWorkerName)

    val mGroupNumTV: TextView = contentView.findViewById(R.id.mGroupNumTV)
    //地址
    val mWorkerAddressLine: View = contentView.findViewById(R.id.mWorkerAddressLine)
    //地址
    val mWorkerAddressTV: TextView = contentView.findViewById(R.id.mWorkerAddressTV)
    //待遇
    val mWorkerSalaryTV: TextView = contentView.findViewById(R.id.mWorkerSalaryTV)

    //能做的工作
    val mCanDoWorkTV: TextView = contentView.findViewById(R.id.mCanDoWorkTV)

    //描述标签
    val mDesTagRv: RecyclerView = contentView.findViewById(R.id.mDesTagRv)
    val mDesTagRvLine: View = contentView.findViewById(R.id.mDesTagRvLine)

    //状态
    val mWorkerStatusTV: TextView = contentView.findViewById(R.id.mWorkerStatusTV)
    //工作经验
    val mWorkExperienceRV: RecyclerView = contentView.findViewById(R.id.mWorkExperienceRV)
    //描述
    val mWorkerDesTV: TextView = contentView.findViewById(R.id.mWorkerDesTV)
    /**
     * The card's root layout, which takes the tap that opens the detail screen.
     */
    val mWorkerView: ConstraintLayout = contentView.findViewById(R.id.mWorkerView)


  }


}
