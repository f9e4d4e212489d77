/*
 * Runs a screen where the user picks work-manager types from a bottom sheet and attaches photos in
 * a grid. On start it builds the photo grid and the sheet, then asks the presenter for the type
 * list. The presenter's callback appends to dataBeanlist, which is the same list object the sheet
 * adapter holds, so the adapter only needs a notify. refreshData stores the checked items in
 * selectBeanList, and the submit button turns them into a comma-joined label plus index strings in
 * selecttypes. Gallery picks come back through onActivityResult to the presenter, and each
 * uploaded photo is added to the grid through updateOnePicSuc.
 */
package com.belnevo.lm.ui.prefect

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.BeprefectWorkManagerContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.workMamagersTypeBean
import com.belnevo.lm.present.AddWorkManagerDataPresenter
import com.belnevo.lm.ui.publish.AddPhotoAdapter
import com.belnevo.lm.ui.widget.ItemDecoration.SpaceItemDecoration
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView
import com.belnevo.lm.util.CommonUtils

import kotlinx.android.synthetic.main.activity_workmanager_pro.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class BePrefectWorkmanagerActivity2 :
    BaseAbstractMVPCompatActivity<AddWorkManagerDataPresenter>(),
    BeprefectWorkManagerContract.View,
    View.OnClickListener {


    /**
     * Assigned in initChoosePhoto, so that method must run before updateOnePicSuc or any grid
     * click uses it.
     */
    lateinit var mAddPhotoAdapter: AddPhotoAdapter

    private var mAddressPickerView: OptionsPickerView<*>? = null

    // 筛选管理的类型数据
    private var dataBeanlist: MutableList<workMamagersTypeBean> = java.util.ArrayList()
    /**
     * Holds the checked types. refreshData may replace it with the caller's own list object, so
     * later changes to that list also show up here.
     */
    private var selectBeanList: MutableList<workMamagersTypeBean> = java.util.ArrayList()


    override fun initToolbar() {
        mBackIcon.onClick { finish() }
    }


    /**
     * The sheet adapter is created before the type request is sent. Without it,
     * updateWorkManagerTypeList would find no adapter to notify.
     */
    override fun initEventAndData() {

        initView()
        showSheetDialog()
        mPresenter.getWorkManagerTypeList()

    }

    private val arr = arrayOf("标准员", "材料员", "质量员", "施工员", "劳务员", "资料员", "机械员", "安全员")

    private fun initView() {
        line_choose_type.setOnClickListener(this)
        initChoosePhoto()
        image_pusth.setOnClickListener(this)
    }

    private var varseletPics: MutableList<LocalMedia> = java.util.ArrayList()
    override fun updatePicFail() {

    }

    /**
     * Inserts at index 0 so the placeholder add-item stays last, which the grid click listener
     * relies on.
     */
    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {


        mAddPhotoAdapter.addData(0, PublishReviewBean(key, localMedia))
    }

    /**
     * Each call appends to the existing entries without clearing them. The sheet adapter sees the
     * new rows because it shares this list object.
     */
    override fun updateWorkManagerTypeList(listmanagerlist: MutableList<ManagerTypeListBean>) {
        for (bean in listmanagerlist) {
            dataBeanlist.add(workMamagersTypeBean(bean.name))
        }
        bottomSheetAdapter?.notifyDataSetChanged()
    }

    override fun showSelectWorkManagerType(options: java.util.ArrayList<String>) {
    }

    override fun saveSuc() {
        Toast.makeText(this, "提交数据成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun showSelectChooseType() {

    }


    /**
     * The sheet's close, reset and submit views are also routed here, because showSheetDialog
     * registers this activity as their listener.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.line_choose_type -> {

                // Opens the sheet only when it is not already showing.
                bottomSheetDialog?.let {
                    if (!it.isShowing) {
                        it.show()
                    }
                }

            }
            //close
            R.id.tvClose -> {
                bottomSheetDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            }

            //reset
            R.id.btnReset -> {
                //清空当前数据
                bottomSheetAdapter!!.resetSelectList()
            }
            R.id.btnSubmit -> {
                // Example: if the checked names are 施工员 and 安全员 at positions 3 and 7 of
                // dataBeanlist, the label becomes "施工员,安全员," with a trailing comma, and
                // selecttypes becomes ["3","7"].
                var count = selectBeanList.size

                //筛选的实体
                type.delete(0, type.length)
                // Both outputs are cleared first so that repeated submits rebuild them instead of
                // adding to them.
                selecttypes.clear()
                for (i in 0 until count) {

                    type.append(selectBeanList[i].name+",")

                    for (i1 in 0 until dataBeanlist.size) {
                        // Matches by name, so if a name appears twice in dataBeanlist, every
                        // matching index is added.
                        if (selectBeanList[i].name.equals(dataBeanlist[i1].name)) {

                            selecttypes.add(i1.toString())


                        }
                    }
                }
                tvtextview_type.text = type
                // This button only exists inside the sheet, so the dialog has already been created
                // when this runs.
                bottomSheetDialog!!.dismiss()

            }
            R.id.btn_put -> {

            }
        }
    }

    //自定义底部弹窗
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var tvClose: TextView? = null
    private var btnReset: Button? = null
    private var btnSubmit: Button? = null
    private var recyclerView: RecyclerView? = null
    private var bottomSheetAdapter: BottomSheetAdapter? = null
    private val TAG = "this"
    /**
     * Positions in dataBeanlist, stored as strings, filled on submit.
     */
    private var selecttypes: MutableList<String> = java.util.ArrayList()
    /**
     * Reused on every submit and emptied before it is rebuilt.
     */
    private val type= StringBuilder()

    private fun showSheetDialog() {

        Log.d(TAG, "dataBeanList ---> " + dataBeanlist)

        //选择更新的dialog布局

        val view = View.inflate(this, R.layout.dialog_bottomsheet, null)
        tvClose = view.findViewById(R.id.tvClose)
        btnReset = view.findViewById(R.id.btnReset)
        btnSubmit = view.findViewById(R.id.btnSubmit)
        tvClose!!.setOnClickListener(this)
        btnReset!!.setOnClickListener(this)
        btnSubmit!!.setOnClickListener(this)
        bottomSheetAdapter = BottomSheetAdapter(this, dataBeanlist)
        // The list id comes from the picture library's R class but is looked up inside
        // dialog_bottomsheet.
        recyclerView = view.findViewById<View>(com.luck.picture.lib.R.id.recyclerView) as RecyclerView
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        //改变内容的时候不会影响到rv的大小变化
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.adapter = bottomSheetAdapter
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog!!.setContentView(view)
        // view.parent is only set after setContentView, so this line must come after it. A peek
        // height equal to the screen height lets the collapsed sheet show as much content as the
        // screen allows.
        val mDialogBehavior = BottomSheetBehavior.from(view.parent as View)
        mDialogBehavior.peekHeight = windowHeight

    }

    /**
     * 对话框的最大高度（手机屏幕高度）
     */
    private val windowHeight: Int
        get() {
            val resources = this.resources
            val dm = resources.displayMetrics
            // Measured in pixels, which matches the unit peekHeight expects.
            return (dm.heightPixels)
        }

    /**
     * An empty list clears the current selection but keeps the same list object. Example: two
     * items set the button text to "确认(2)". This needs btnSubmit, so it must be called after
     * showSheetDialog.
     */
    fun refreshData(dataList: MutableList<workMamagersTypeBean>) {
        if (dataList.size == 0) {
            selectBeanList.clear()
            btnSubmit!!.text = String.format("确认")
        } else {
            selectBeanList = dataList
            btnSubmit!!.text = String.format("确认(%s)", dataList.size)
        }
    }

    override fun getLayoutId() = R.layout.activity_workmanager_pro

    /**
     * 筛选图片
     */

    private fun initChoosePhoto() {
        // Three-column photo grid.
        mPhotoRv.layoutManager = GridLayoutManager(this, 3)
        // The adapter starts empty. The only item before any upload is the placeholder added
        // below.
        mAddPhotoAdapter = AddPhotoAdapter(null)
        mAddPhotoAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == adapter.data.size - 1) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9 - mAddPhotoAdapter.data.size)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .forResult(188)
            }
        }
        mAddPhotoAdapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.delete_icon) {
                mAddPhotoAdapter.remove(i)
            }
        }
        // Null key and null media mark the trailing add-photo item.
        mAddPhotoAdapter.addData(PublishReviewBean(null, null))

        mPhotoRv.addItemDecoration(
            SpaceItemDecoration(
                CommonUtils.dip2px(
                    this,
                    11f
                )
            )
        )
        mPhotoRv.adapter = mAddPhotoAdapter


    }

    /**
     * Request code 188 matches the forResult call in initChoosePhoto.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            188 -> {//相册回调
                val selectPics = PictureSelector.obtainMultipleResult(data)
                // An empty result skips the upload request.
                if (selectPics.isNotEmpty()) {
                    mPresenter.updatePhoto(selectPics)
                }
            }
        }
    }


}
