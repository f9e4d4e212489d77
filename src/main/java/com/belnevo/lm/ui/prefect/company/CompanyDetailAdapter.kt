/*
 * Renders a company's detail page as one RecyclerView list in which each element of a
 * BaseCompanyDetailBean list picks its own row layout through its itemType. getItemViewType
 * returns that itemType, and onCreateViewHolder turns it into one of five holders: 0 is the
 * description, 1 a job, 2 a project, 3 business info, and any other value the related-companies
 * row. onBindViewHolder casts the element to the bean class that matches the holder and hands it
 * to a loader for that row kind. Job and project rows go through the shared bindJob and
 * bindProject binders on a BaseViewHolder, while the other rows set their TextViews directly.
 */
package com.belnevo.lm.ui.prefect.company

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.belnevo.lm.R
import com.belnevo.lm.data.model.BaseCompanyDetailBean
import com.belnevo.lm.data.model.CompanyDetailBusinessBean
import com.belnevo.lm.data.model.CompanyDetailMoreItemBean
import com.belnevo.lm.data.model.CompanyDetailsBean
import com.belnevo.lm.data.model.EssentialInformationBean
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.ui.adapter.bindJob
import com.belnevo.lm.ui.adapter.bindProject

/**
 * The Activity is used both to inflate every row layout and as the context passed to bindJob and
 * bindProject.
 */
class CompanyDetailAdapter(val context:Activity):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Row data in display order; each element's class must agree with its itemType, because
     * onBindViewHolder casts by holder class and a mismatched pair throws ClassCastException.
     */
    private var listBean = arrayListOf<BaseCompanyDetailBean>()
    /**
     * Starts as an empty CompanyDetailsBean so the getter returns a value even before
     * setCompanyDetailsBean is called; no binder in this adapter reads it.
     */
    private var companyDetailsBean = CompanyDetailsBean()

    fun setCompanyDetailsBean(bean:CompanyDetailsBean){
        companyDetailsBean = bean
        notifyDataSetChanged()
    }

    fun getCompanyDetailsBean():CompanyDetailsBean{
        return companyDetailsBean
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the caller must not change that
     * list later without notifying the adapter again.
     */
    fun setData(listBean: ArrayList<BaseCompanyDetailBean>){
        this.listBean = listBean
        notifyDataSetChanged()
    }

    /**
     * viewType is the itemType from getItemViewType. For example, type 3 inflates
     * company_message_item into a MessageViewHolder, and an unlisted value such as 4 falls through
     * to the related-companies layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var mHolder: RecyclerView.ViewHolder
        when(viewType){
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.des_item_layout, parent, false)
                mHolder = DesViewHolder(view)
            }
            1 ->{
                val view = LayoutInflater.from(context).inflate(R.layout.detail_find_job_item, parent, false)
                mHolder = JobViewHolder(view)
            }
            2 ->{

                val view = LayoutInflater.from(context).inflate(R.layout.detail_object_item, parent, false)
                mHolder = ProjectViewHolder(view)
            }
            3 ->{
                val view = LayoutInflater.from(context).inflate(R.layout.company_message_item, parent, false)
                mHolder = MessageViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.more_company_item, parent, false)
                mHolder = MoreCompanyViewHolder(view)
            }
        }


        return mHolder
    }

    override fun getItemCount(): Int {
        return listBean.size
    }

    /**
     * This is the only link between a bean and its holder kind: the value returned here comes back
     * as viewType in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return listBean[position].itemType
    }

    /**
     * The holder class, not the position, decides which cast is made. A DesViewHolder always
     * expects an EssentialInformationBean, a MessageViewHolder a CompanyDetailBusinessBean, and so
     * on.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val bean = listBean[position]
        when(holder){
            is DesViewHolder -> {//绑定简介
                val desBean = bean as EssentialInformationBean
                holder.tvDesc.text = desBean.desc
            }
            is JobViewHolder -> {//绑定找工人
                loadJobItem(position, holder, bean as JobItemBean)
            }
            is ProjectViewHolder ->{
                loadProjectItem(position, holder, bean as ObjectItemBean)
            }
            is MessageViewHolder ->{//绑定工商信息
                bean as CompanyDetailBusinessBean
                loadBusinessItem(position,holder,bean)
            }

            is MoreCompanyViewHolder ->{
                bean as CompanyDetailMoreItemBean
                loadMoreItem(position,holder,bean)
            }
        }
    }


    /**
     * CompanyDetailsInfoActivity puts titleContent only on the first job of the section and
     * showMore only on the last. As a result, the header text shows on the first row only, and the
     * last row swaps its divider for the tv_show_more footer. setGone with false hides a view, and
     * setVisible with true shows it.
     */
    private fun loadJobItem(
        position: Int,
        holder: JobViewHolder,
        jobItemBean: JobItemBean

    ) {
        if (jobItemBean.titleContent.isNotEmpty()) {
            holder.setText(io.rong.imkit.R.id.tv_title, jobItemBean.titleContent)
            holder.setVisible(io.rong.imkit.R.id.tv_title, true)
        }else{
            holder.setGone(io.rong.imkit.R.id.tv_title,false)
        }
        if (jobItemBean.showMore){
            holder.setGone(R.id.mItemDecoration,false)
            holder.setVisible(R.id.tv_show_more,true)
        }else{
            holder.setVisible(R.id.mItemDecoration,true)
            holder.setGone(R.id.tv_show_more,false)
        }
        bindJob(holder,jobItemBean,context)
    }

    //项目
    private fun loadProjectItem(
        position: Int,
        holder: ProjectViewHolder,
        objectItemBean: ObjectItemBean
    ) {
        // Uses the same header rule as job rows. On the last project row only the divider is
        // hidden; no footer view is toggled here.
        if (objectItemBean.titleContent.isNotEmpty()) {
            holder.setText(io.rong.imkit.R.id.tv_title, objectItemBean.titleContent)
            holder.setVisible(io.rong.imkit.R.id.tv_title, true)
        }else{
            holder.setGone(io.rong.imkit.R.id.tv_title,false)
        }
        if (objectItemBean.showMore){
            holder.setGone(R.id.mItemDecoration,false)
        }else{
            holder.setVisible(R.id.mItemDecoration,true)
        }
        bindProject(holder,context,objectItemBean)
    }

    //工商信息
    private fun loadBusinessItem(position: Int,holder: MessageViewHolder,bean:CompanyDetailBusinessBean){
        // Copies four fields straight into the business-info views; tvTime receives pca_text.
        with(holder){
            tvCapital.text = bean.registered_capital
            tvCompany.text = bean.companyName
            tvLegalPerson.text = bean.legal_people
            tvTime.text = bean.pca_text
        }
    }

    //总公司/分公司信息
    private fun loadMoreItem(position: Int,holder: MoreCompanyViewHolder,bean: CompanyDetailMoreItemBean){

        // A parent company takes priority. When parent_company_name is non-empty, the row shows
        // only that name under the "总公司" label, even if sub companies exist. The list built by
        // CompanyDetailsInfoActivity adds this bean only when both are non-empty, so that list
        // always takes this branch. With neither present, the whole block is GONE.
        if (bean.parent_company_name.isNotEmpty()){
            holder.llAboutView.visibility = View.VISIBLE
            holder.tvRelationship.text = "总公司"
            holder.tvCompanyName.text = bean.parent_company_name
        }else if (bean.sub_company.size >= 1){
            holder.llAboutView.visibility = View.VISIBLE
            holder.tvRelationship.text = "分公司"

            // Joins the sub-company names one per line, and the following delete drops the final
            // newline. For example, ["A","B"] builds "A\nB\n" and ends as "A\nB".
            val sb = StringBuilder()
            bean.sub_company.forEach {
                sb.append("$it\n")
            }
            // 去掉最后一个换行符
            sb.delete(sb.length - 1,sb.length)

            holder.tvCompanyName.text = sb.toString()
        }else{
            holder.llAboutView.visibility = View.GONE
        }
    }

    //简介
    inner class DesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDesc:TextView = itemView.findViewById(R.id.tv_des)
    }


    /**
     * Job and project holders extend BaseViewHolder, so the loaders can set text and visibility by
     * view id and pass the holder on to bindJob and bindProject.
     */
    inner class JobViewHolder(itemView: View) : BaseViewHolder(itemView)
    inner class ProjectViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Each view is looked up once, when the holder is created, and reused on every bind.
     */
    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCompany:TextView = itemView.findViewById(R.id.tv_company)
        val tvTime:TextView = itemView.findViewById(R.id.tv_time)
        val tvCapital:TextView = itemView.findViewById(R.id.tv_capital)
        val tvLegalPerson:TextView = itemView.findViewById(R.id.tv_legal_person)
        val tvSource:TextView = itemView.findViewById(R.id.tv_source)
    }

    /**
     * llAboutView wraps the relationship label and the name, and it is the view hidden when there
     * is no related company.
     */
    inner class MoreCompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llAboutView:LinearLayout = itemView.findViewById(R.id.ll_about_company)
        val tvCompanyName:TextView = itemView.findViewById(R.id.tv_about_company_name)
        val tvRelationship:TextView = itemView.findViewById(R.id.tv_relationship)
        val imgBtn:AppCompatImageButton = itemView.findViewById(R.id.img_btn)
    }
}
