/*
 * Turns a list of WorkerItemBean records into worker cards for a StackLayout. Each holder inflates
 * one card layout, and binding fills its avatar, name, years, address, salary, status, grade,
 * skills and experience list from the record at that position. The list lives in mData. setData
 * replaces it, and getItemCount, onBindViewHolder and the card click handler all read it. Each
 * newly created holder is also stored as the current one, so getCurrentViewHolder returns the most
 * recently created card. Tapping a card opens FindWorkerDetailActivity with that record's
 * resume_id.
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
import com.belnevo.lm.data.model.ExperienceBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.ui.find.FindWorkerDetailActivity
import com.belnevo.lm.ui.mine.namecard.NameCardExperienceListAdapter
import com.belnevo.lm.ui.work.widget.StackLayout
import com.belnevo.lm.util.imageutils.GlideUtils
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * StackLayout 适配器
 */
class FindWorkerStackAdapter(context: Activity) : StackLayout.Adapter<FindWorkerStackAdapter.ViewHolder>() {

    /**
     * Assigned only in onCreateViewHolder, so reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCurrentViewHolder: ViewHolder
    var mData: ArrayList<WorkerItemBean> = ArrayList()         //data数据
    var mContext: Activity = context                           //上下文

    fun getData(): ArrayList<WorkerItemBean> {
        return mData
    }

    fun setData(data: ArrayList<WorkerItemBean>) {
        // Stores the caller's list reference, so later changes the caller makes to that list show
        // up in the adapter.
        mData = data
    }

    /**
     * 创建 ViewHolder 并记为当前 ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recommend_card_item_worker_view, parent, false)
        // Overwritten on every creation, so only the newest holder is remembered.
        mCurrentViewHolder = ViewHolder(view)
        return mCurrentViewHolder
    }

    /**
     * 使用 Glide 加载并显示对应数据集内容
     */
    override fun onBindViewHolder(helper: ViewHolder, position: Int) {
        // The position must lie within mData, or the ArrayList lookup throws
        // IndexOutOfBoundsException.
        val data = mData[position]
        GlideUtils.loadImage(mContext, data.user.user_icon, helper.mFindWorkerHeardIcon)
        if (data.user != null) {
            data.user.user_detail.name?.apply {
                // An empty name leaves whatever text the view already shows.
                if (isNotEmpty()) {
                   helper.mWorkerName.text = this
                }
            }
            helper.mWorkTimeTV.text = "工龄${data.work_years}年"
            data.user.user_detail.pca_text.apply {
                // When pca_text is null or empty, both the address divider and the address text
                // are hidden; otherwise both are shown and the text is set.
                if(isNullOrEmpty()){
                    helper.mWorkerAddressLine.visibility = View.GONE
                    helper.mWorkerAddressTV.visibility = View.GONE
                }else{
                    helper.mWorkerAddressLine.visibility = View.VISIBLE
                    helper.mWorkerAddressTV.visibility = View.VISIBLE
                    helper.mWorkerAddressTV.text = data.user.user_detail.pca_text
                }
            }
        }

        // A salary_min of zero shows the negotiable label, whatever the salary_type or salary_max.
        if(data.salary_min == 0){
            helper.mWorkerSalaryTV.text = "面议"
        }else{
            // The type selects the unit: for example, salary_min 200, salary_max 300 and
            // salary_type 2 give "200~300元/天".
            when(data.salary_type){
                1 ->{
                    helper.mWorkerSalaryTV.text = "${data.salary_min.toString()}~${data.salary_max.toString()}元/小时"
                }
                2 ->{
                    helper.mWorkerSalaryTV.text = "${data.salary_min.toString()}~${data.salary_max.toString()}元/天"
                }
                3 ->{
                    helper.mWorkerSalaryTV.text = "${data.salary_min.toString()}~${data.salary_max.toString()}元/月"
                }
            }
        }

        // Any work_status outside 0 to 2 falls through to the unknown-status text.
        helper.mWorkerStatusTV.text = when(data.work_status){
            0 -> "未开工找工作"
            1 -> "已开工找工作"
            2 -> "目前不需要找工作"
            else -> "工作状态未知"
        }

        // Proficiency 1 to 3 sets the grade label, and any other value hides the grade divider.
        when(data.proficiency){
            1 -> helper.mWorkerTypeTV.text = "学徒工"
            2 -> helper.mWorkerTypeTV.text = "中级工"
            3 -> helper.mWorkerTypeTV.text = "高级工"
            else -> helper.mWorkerTypeLine.visibility = View.GONE
        }

        var canDoWork = ""
        data.work_type_text.apply {
            if(!isNullOrEmpty()){
                for (item in this){
                    canDoWork += "$item、"
                }
                // Cuts the trailing separator the loop appended: ["a", "b"] builds "a、b、" and
                // shows "a、b".
                helper.mCanDoWorkTV.text = canDoWork.substring(0, canDoWork.length - 1)
            }
        }

        val workExperienceList = data.experience
        //设置工作经历信息
        if(workExperienceList.isNullOrEmpty()){
            helper.mWorkExperienceRV.visibility = View.GONE
        }else{
            helper.mWorkExperienceRV.visibility = View.VISIBLE
        }
        // A new LinearLayoutManager is attached on every bind.
        val manager = LinearLayoutManager(helper.mWorkExperienceRV.context)
        helper.mWorkExperienceRV.layoutManager = manager
        val experienceAdapter: List<ExperienceBean>
        // Only a non-empty experience list gets a new NameCardExperienceListAdapter, which shows
        // that same list with item_detail_experience rows.
        if(!workExperienceList.isNullOrEmpty() && data.experience is List<*>){
            experienceAdapter = data.experience as List<ExperienceBean>
            helper.mWorkExperienceRV.adapter = NameCardExperienceListAdapter(R.layout.item_detail_experience,experienceAdapter)
        }

        //相应人才简历点击
        helper.mWorkerView.onClick {
            // The listener captures this bind's position and reads mData only when tapped, so the
            // id comes from whatever record is at that index at click time.
            mContext.startActivity<FindWorkerDetailActivity>("recruit_id" to getData()[position].resume_id)
        }

    }

    /**
     * 数据集个数
     */
    override fun getItemCount(): Int {
        // The count follows whichever list mData holds at the moment.
        return mData.size
    }

    /**
     * ViewHolder 中包含 item 中的各个控件
     */
    inner class ViewHolder(contentView: View) : StackLayout.ViewHolder(contentView) {
        val mFindWorkerHeardIcon: ImageView = contentView.findViewById(R.id.mFindWorkerHeardIcon)
        val mWorkerName: TextView = contentView.findViewById(R.id.mWorkerName)
        val mWorkTimeTV: TextView = contentView.findViewById(R.id.mWorkTimeTV)
        val mWorkerTypeLine: View = contentView.findViewById(R.id.mWorkerTypeLine)
        val mWorkerTypeTV: TextView = contentView.findViewById(R.id.mWorkerTypeTV)
        val mWorkerAddressLine: View = contentView.findViewById(R.id.mWorkerAddressLine)
        val mWorkerAddressTV: TextView = contentView.findViewById(R.id.mWorkerAddressTV)
        val mWorkerSalaryTV: TextView = contentView.findViewById(R.id.mWorkerSalaryTV)
        val mCanDoWorkTV: TextView = contentView.findViewById(R.id.mCanDoWorkTV)
        //暂未启用
        val mDesTagRv: RecyclerView = contentView.findViewById(R.id.mDesTagRv)
        //暂未启用
        val mDesTagRvLine: View = contentView.findViewById(R.id.mDesTagRvLine)
        val mWorkerStatusTV: TextView = contentView.findViewById(R.id.mWorkerStatusTV)
        val mWorkExperienceRV: RecyclerView = contentView.findViewById(R.id.mWorkExperienceRV)
        //暂未启用
        val mWorkerDesTV: TextView = contentView.findViewById(R.id.mWorkerDesTV)
        val mWorkerView: ConstraintLayout = contentView.findViewById(R.id.mWorkerView)
    }

    /**
     * 获取最近创建的 ViewHolder
     */
    fun getCurrentViewHolder(): ViewHolder {
        // Returns the holder from the latest onCreateViewHolder call, and throws if none has been
        // created yet.
        return mCurrentViewHolder
    }

}
