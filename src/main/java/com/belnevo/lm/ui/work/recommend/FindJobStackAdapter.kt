/*
 * Builds the cards of a stacked job-recommendation view from a list of JobItemBean records.
 * StackLayout asks for a card through onCreateViewHolder, then onBindViewHolder fills its text,
 * icons and nested lists from the record at that position. The adapter and its callers share
 * mData, which can be read or swapped through the data property. Tapping a card opens the detail
 * screen for that record's recruit_id.
 */
package com.belnevo.lm.ui.work.recommend

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belnevo.lm.R
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.ui.find.FindJobDetailActivity
import com.belnevo.lm.ui.publish.ItemPhotoReviewAdapter
import com.belnevo.lm.ui.publish.TreatmentListAdapter
import com.belnevo.lm.ui.work.widget.StackLayout
import com.belnevo.lm.util.imageutils.GlideUtils
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The Activity is kept so that image loading and starting the detail screen run against it.
 */
class FindJobStackAdapter(context: Activity) : StackLayout.Adapter<FindJobStackAdapter.ViewHolder>() {
    var mData= arrayListOf<JobItemBean>()
    var mContext: Activity = context
    /**
     * Holds only the holder made by the latest onCreateViewHolder call. Reading it before any card
     * is created throws, because the property is lateinit.
     */
    private lateinit var mCurrentViewHolder:ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.recommend_card_item_job_view, parent, false)
        mCurrentViewHolder= ViewHolder(view)
        return mCurrentViewHolder
    }

    /**
     * Returns the newest holder that was created. This is not necessarily the holder bound to the
     * card on top of the stack.
     */
    fun getCurrentViewHolder(): ViewHolder{
        return mCurrentViewHolder
    }

    /**
     * Every view is set from the record at this position, except where a branch below leaves a
     * view unchanged.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var jobItemBean=mData[position]
        // When the work name is missing or empty, the label keeps whatever text the view held
        // before.
        if (jobItemBean.work != null && jobItemBean.work.name.isNotEmpty()){
            holder.mWorkTypeTV.text=jobItemBean.work.name
        }
        // Type 1 gets the worker icon. Every other value gets the group icon.
        if(jobItemBean.type==1){
            holder.mTypeIcon.setBackgroundResource(R.drawable.type_worker_icon)
        }else{
            holder.mTypeIcon.setBackgroundResource(R.drawable.type_group_icon)
        }


        //设置酬金薪资
        if(jobItemBean.employ_type==1){
            // employ_type 1 shows its label and the people-count icon. Any other value hides that
            // icon and always shows total_amount.
            holder.mEmployTypeTV.text="用工类型：点工"
            holder.people_count_icon.visibility = View.VISIBLE
            // A salary_min of 0 shows the negotiable label, and the range is skipped.
            if (jobItemBean.salary_min==0){
                holder.mSalaryTV.text="面议"
            }else{
                // Type 0 shows the total. Types 1 to 3 show a range per hour, day or month. For
                // example, type 2 with a min of 200 and a max of 300 gives "200~300元/天". Any other
                // type leaves the text as it was.
                when(jobItemBean.salary_type){
                    0->{
                        holder.mSalaryTV.text= jobItemBean.total_amount.toString()+"元"
                    }
                    1->{
                        holder.mSalaryTV.text= jobItemBean.salary_min.toString()+"~"+ jobItemBean.salary_max.toString()+"元/小时"
                    }
                    2->{
                        holder.mSalaryTV.text= jobItemBean.salary_min.toString()+"~"+ jobItemBean.salary_max.toString()+"元/天"
                    }
                    3->{
                        holder.mSalaryTV.text= jobItemBean.salary_min.toString()+"~"+ jobItemBean.salary_max.toString()+"元/月"
                    }
                }
            }
        }else{
            holder.mEmployTypeTV.text="用工类型：包工"
            holder.people_count_icon.visibility = View.GONE
            holder.mSalaryTV.text=jobItemBean.total_amount.toString()+"元"
        }


        //设置工作待遇
        if (jobItemBean.treatment is List<*>){
            // The cast to List<String> is unchecked, so the elements are taken as strings. The
            // list is hidden when it is empty.
            val treatment = jobItemBean.treatment as List<String>
            var adapter = TreatmentListAdapter(R.layout.treatment_tag_item,treatment)

            // The flexbox manager wraps the tags into rows and centres them vertically.
            holder.mTreatmentRv.layoutManager = FlexboxLayoutManager(holder.mTreatmentRv.context).apply {
                flexWrap= FlexWrap.WRAP
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
            }
            holder.mTreatmentRv.adapter = adapter

            holder.mTreatmentRv.visibility = if (treatment.isNotEmpty()){ View.VISIBLE}else {View.GONE}
        }else{
            holder.mTreatmentRv.visibility = View.GONE
        }

        //设置距离以及城市
        if(!jobItemBean.address.isNullOrEmpty()){
            holder.mLocationTv.text=jobItemBean.address
        }

        // toInt truncates the distance, so 1234.9 is shown as 1234 metres.
        holder.mDistanceTV.text="距我${jobItemBean.distance.toInt()}米"


        val urls = jobItemBean.images
        // The photo grid is visible only when images is non-null and non-empty. It still gets an
        // adapter either way.
        if(urls!=null&&urls?.size!=0){
            holder.mReviewPhotoRv.visibility=View.VISIBLE
        }else{
            holder.mReviewPhotoRv.visibility=View.GONE
        }

        var adapter = ItemPhotoReviewAdapter(jobItemBean.images)
        holder.mReviewPhotoRv.apply {
            // The photo grid has five columns.
            layoutManager = GridLayoutManager(context,5)
            this.adapter = adapter
        }

        //设置用户信息
        GlideUtils.loadImage(mContext, jobItemBean.user.user_icon, holder.mFindWorkerHeardIcon)
        holder.mPublishNameTV.text=jobItemBean.user.nick_name
        // A company_id of 0 hides the company line.
        if(jobItemBean.company_id==0){
            holder.mPublishUserCompanyTv.visibility=View.GONE
        }else{
            holder.mPublishUserCompanyTv.visibility=View.VISIBLE
            holder.mPublishUserCompanyTv.text= jobItemBean.company_name
        }

        // The click looks up mData at this position when the tap happens, not when the card was
        // bound.
        holder.mJobView.onClick {
            AnkoInternals.internalStartActivity(mContext, FindJobDetailActivity::class.java, arrayOf("recruit_id" to mData[position].recruit_id))
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The setter stores the caller's list itself, so later changes to that list are seen by
     * getItemCount and onBindViewHolder.
     */
    var data: ArrayList<JobItemBean>
        get() {return mData}
        set(data) {
            mData=data
        }

    /**
     * The views are looked up once for each card. The inner modifier gives the holder access to
     * the adapter's members.
     */
    inner class ViewHolder(contentView: View) : StackLayout.ViewHolder(contentView)  {
        val mWorkTypeTV: TextView = contentView.findViewById(R.id.mWorkTypeTV)
        val mTypeIcon: ImageView = contentView.findViewById(R.id.mTypeIcon)
        val people_count_icon: ImageView = contentView.findViewById(R.id.people_count_icon)
        val mEmployTypeTV: TextView = contentView.findViewById(R.id.mEmployTypeTV)
        val mSalaryTV: TextView = contentView.findViewById(R.id.mSalaryTV)
        val mTreatmentRv: RecyclerView = contentView.findViewById(R.id.mTreatmentRv)
        val mLocationTv: TextView = contentView.findViewById(R.id.mLocationTv)
        val mDistanceTV: TextView = contentView.findViewById(R.id.mDistanceTV)
        val mJobDesTV: TextView = contentView.findViewById(R.id.mJobDesTV)
        val mReviewPhotoRv: RecyclerView = contentView.findViewById(R.id.mReviewPhotoRv)
        val mProjectNameTV: TextView = contentView.findViewById(R.id.mProjectNameTV)
        val mMainUnitTV: TextView = contentView.findViewById(R.id.mMainUnitTV)
        val mOtherUnitTV: TextView = contentView.findViewById(R.id.mOtherUnitTV)
        val mFindWorkerHeardIcon:ImageView =contentView.findViewById(R.id.mFindWorkerHeardIcon)
        val mPublishNameTV:TextView = contentView.findViewById(R.id.mPublishNameTV)
        val mPublishUserCompanyTv:TextView = contentView.findViewById(R.id.mPublishUserCompanyTv)
        val mJobView: ConstraintLayout = contentView.findViewById(R.id.mJobView)

    }
}
