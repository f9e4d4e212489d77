/*
 * Drives a growable list of rows, each needing a licence photo and a type chosen from typeList,
 * and redraws every row after each change. The hosting activity supplies typeList and
 * checkMessageIsEmpty, then calls initData to seed the first blank row. Rows are added through the
 * add button on the last row and removed through their delete icon. A row gets its type from a
 * picker that hides types already in use, and its photo from a gallery opened by tapping its
 * image; showPhoto later fills the row that was tapped. Each change to the rows calls
 * checkMessageIsEmpty and then notifyDataSetChanged.
 */
package com.belnevo.lm.ui.prefect

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.belnevo.lm.R
import com.belnevo.lm.data.model.ItemAddWorkManagerBean
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import org.jetbrains.anko.textColor

class AddWorkManagerAdapter(val activity: AddWorkManagerActivity) : RecyclerView.Adapter<AddWorkManagerAdapter.ViewHolder>() {

    /**
     * Backing rows; the index in this list is the displayed position, so labels and listeners are
     * derived from it on each bind.
     */
    var addDataList: MutableList<ItemAddWorkManagerBean> = arrayListOf()
    /**
     * Rebuilt each time the type picker opens; the submit and cancel handlers in its custom layout
     * read this field, so it must be assigned before the picker is shown.
     */
    private lateinit var mAddressPickerView: OptionsPickerView<String>
    /**
     * Row whose image was tapped last; showPhoto writes into this index, so a gallery launch must
     * come before the showPhoto call for that row.
     */
    private var upPhotoPosition = 0
    /**
     * Runs after every change to the rows; it must be assigned before initData, because addData
     * calls it and reading an unset lateinit throws.
     */
    lateinit var checkMessageIsEmpty: () -> Unit
    var typeList = mutableListOf<ManagerTypeListBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddWorkManagerAdapter.ViewHolder {
        return AddWorkManagerAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_add_work_manager, parent, false))
    }

    override fun getItemCount(): Int {
        return addDataList.size
    }

    override fun onBindViewHolder(holder: AddWorkManagerAdapter.ViewHolder, position: Int) {
        if (addDataList.isEmpty()) {
            return
        }
        val counts = addDataList.size
        val item = addDataList[position]
        // Rewritten on each bind so the name follows the current position; for example, after
        // removing the first of three rows, the old second row becomes number 1.
        item.name = "认证管理人员${position + 1}"

        // Only the last row shows the add control, and it is active only once that row has both a
        // licence and a type.
        if (position == counts - 1) {
            when {
                (item.licence.isNotEmpty() && item.type.isNotEmpty()) -> {
                    holder.addType.visibility = View.VISIBLE
                    holder.addType.background = activity.resources.getDrawable(R.drawable.add_work_clickable_bg)
                    holder.addType.textColor = Color.parseColor("#F5B810")
                    holder.addType.setOnClickListener {
                        // Each row must hold a distinct type, so rows cannot outnumber typeList;
                        // with 3 types and 3 rows, the toast shows instead of a new row being
                        // added.
                        if (addDataList.size == typeList.size) {
                            Toast.makeText(activity, "已经达到最大添加数量", Toast.LENGTH_SHORT).show()
                        } else {
                            addData(ItemAddWorkManagerBean("", "", "", "", ""))
                            notifyData()
                        }

                    }
                }
                else -> {
                    holder.addType.visibility = View.VISIBLE
                    holder.addType.background = activity.resources.getDrawable(R.drawable.add_work_unclickable_bg)
                    holder.addType.textColor = Color.parseColor("#999999")
                    holder.addType.setOnClickListener {}
                }
            }
        } else {
            holder.addType.visibility = View.GONE
        }
        // With a single row the delete icon is hidden, so the list cannot be emptied from the UI.
        if (counts < 2) {
            holder.imgDelete.visibility = View.GONE
        } else {
            holder.imgDelete.visibility = View.VISIBLE
        }
        // A stored licence path is loaded into the image, and the re-upload hint is shown.
        if (item.licence.isNotEmpty()) {
            Glide.with(activity).load(item.licence).into(holder.appCompatImageView)
            holder.tvUpAgain.visibility = View.VISIBLE
        }
        holder.imgDelete.setOnClickListener(View.OnClickListener {
            removeData(position)
            notifyData()
        })
        holder.rlChooseType.setOnClickListener {
            showSelectPersonComapny(holder.typeName, position)
            notifyData()
        }
        holder.title.text = "认证管理员${position + 1}"
        holder.appCompatImageView.setOnClickListener {
            // Recorded here because the gallery result comes back through the activity, not
            // through this click.
            upPhotoPosition = position
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .forResult(188)
        }
    }

    private fun showSelectPersonComapny(typename: TextView, position: Int) {
        // 条件选择器初始化
        val options1Items = mutableListOf<String>()
        // Kept parallel to options1Items so that a picked index maps to both a name and a type.
        val options1Types = mutableListOf<String>()
        for (personCompanyTypeBean in typeList) {
            options1Items.add(personCompanyTypeBean.name)
            options1Types.add(personCompanyTypeBean.type)
        }
        // Drops every name already chosen by any row, including this one; for example, types A, B
        // and C with rows holding A and B leave only C. Removing at the same index from both lists
        // keeps them aligned, and only the first match of a name is removed per row.
        for (addDatabean in addDataList) {
            if (options1Items.contains(addDatabean.typeName)) {
                val indexOf = options1Items.indexOf(addDatabean.typeName)
                options1Items.removeAt(indexOf)
                options1Types.removeAt(indexOf)
            }
        }

        // options1 indexes the filtered lists, so it maps back to the name and type shown when the
        // picker opened.
        mAddressPickerView = OptionsPickerBuilder(activity, OnOptionsSelectListener { options1, _, _, _ ->
            val name = options1Items[options1]
            val type = options1Types[options1]
            typename.text = name
            addDataList[position].type = type
            addDataList[position].typeName = name
            checkMessageIsEmpty()
            notifyDataSetChanged()
        })
                .setLayoutRes(R.layout.pickerview_persion_home, CustomListener { v ->
                    val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                    val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                    tvSubmit.setOnClickListener {
                        // returnData fires the select listener above, and then the picker closes.
                        mAddressPickerView.returnData()
                        mAddressPickerView.dismiss()
                    }
                    ivCancel.setOnClickListener {
                        mAddressPickerView.dismiss()
                    }
                })
                .setBackgroundId(Color.parseColor("#991C1C1C"))
                .build()
        // Only the first column is filled; the other two are passed null.
        mAddressPickerView.setPicker(options1Items, null, null)
        mAddressPickerView.show()
    }

    private fun removeData(position: Int) {
        addDataList.removeAt(position)
        checkMessageIsEmpty()
        notifyDataSetChanged()
    }

    private fun addData(soutceData: ItemAddWorkManagerBean) {
        // Inserting at index size appends the row at the end.
        addDataList.add(addDataList.size, soutceData)
        checkMessageIsEmpty()
        notifyDataSetChanged()
    }

    fun notifyData() : MutableList<ItemAddWorkManagerBean>{
        return addDataList
    }

    /**
     * Seeds the single blank row the screen starts with.
     */
    fun initData() {
        activity.getString(R.string.auth_admin_title, 1.toString())
        addData(ItemAddWorkManagerBean("", "", "", "", ""))
    }

    /**
     * Stores the displayed photo and the upload value on the row recorded by the last image click,
     * then refreshes.
     */
    fun showPhoto(photo: String, upLoad: String) {
        addDataList[upPhotoPosition].licence = photo
        addDataList[upPhotoPosition].upLoad = upLoad
        checkMessageIsEmpty()
        notifyDataSetChanged()
    }


    /**
     * Looks up the views of one item_add_work_manager row once, when the holder is created.
     */
    class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val imgDelete: ImageView = itemview.findViewById(R.id.img_delete)
        val title: TextView = itemView.findViewById(R.id.title)
        val addType: TextView = itemView.findViewById(R.id.tv_add_type)
        val appCompatImageView: ImageView = itemview.findViewById(R.id.uploadAvatars)
        val rlChooseType: RelativeLayout = itemview.findViewById(R.id.rl_choose_type)
        val typeName: TextView = itemView.findViewById(R.id.tv_type_name)
        val tvUpAgain: TextView = itemview.findViewById(R.id.up_again)
    }
}
