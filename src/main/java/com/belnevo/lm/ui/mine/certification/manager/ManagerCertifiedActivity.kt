/*
 * Shows the user's work-type certifications as rows in ManagerCertificationListAdapter, lets them
 * pick a work type and upload up to four images per row, and submits the finished rows through
 * ManagerCertificationPresenter. The presenter fills the list through showManagerAuthorization and
 * supplies the picker's type list through updateWorkManagerTypeList. An image goes from the
 * gallery to onActivityResult, then to the presenter's upload, then to updatePicToRemoteSuc, which
 * attaches it to the row saved in mPhotoPosition. The commit button gathers each row with status 2
 * or 3 that has both a type and images and sends them in one call.
 */
package com.belnevo.lm.ui.mine.certification.manager

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.ManagerCertificationContract
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.data.model.mine.ManagerBean
import com.belnevo.lm.data.model.mine.ManagerCertificationBean
import com.belnevo.lm.present.ManagerCertificationPresenter
import com.belnevo.lm.ui.widget.pickerView.builder.OptionsPickerBuilder
import com.belnevo.lm.ui.widget.pickerView.listener.CustomListener
import com.belnevo.lm.ui.widget.pickerView.listener.OnOptionsSelectListener
import com.belnevo.lm.ui.widget.pickerView.view.OptionsPickerView

import kotlinx.android.synthetic.main.activity_manager_certification.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class ManagerCertifiedActivity : BaseAbstractMVPCompatActivity<ManagerCertificationPresenter>(), ManagerCertificationContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_manager_certification
    }

    override fun initToolbar() {
        _toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    lateinit var mManagerCertificationListAdapter : ManagerCertificationListAdapter
    /**
     * Adapter index of the row whose add-photo action was tapped last; updatePicToRemoteSuc reads
     * it later, so it must be set before the gallery opens.
     */
    private var mPhotoPosition = 0
    override fun initEventAndData() {
        mManagerCertificationListAdapter = ManagerCertificationListAdapter(null, object : ManagerCertificationListAdapter.CallBack{
            override fun onPhotoAdd(position: Int) {
                mPhotoPosition = position
                val data = mManagerCertificationListAdapter.data[position] as ManagerBean
                // The limit is four images per row, so a row that already holds one image may pick
                // up to three more.
                PictureSelector.create(this@ManagerCertifiedActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(4-data.image_keys.size)
                    .imageSpanCount(3)
                    .previewImage(false)
                    .isCamera(false)
                    .compress(true)
                    .forResult(188)
            }

            // position indexes the image inside the row, and adapterPosition indexes the row;
            // image and image_keys are removed at the same index because updatePicToRemoteSuc
            // appends to both together.
            override fun onPhotoRemove(position: Int, adapterPosition : Int) {
                val data = mManagerCertificationListAdapter.data[adapterPosition] as ManagerBean
                data.image.removeAt(position)
                data.image_keys.removeAt(position)
                mManagerCertificationListAdapter.setData(adapterPosition, data)
            }

        })
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = mManagerCertificationListAdapter
        // The adapter starts with null data; both requests answer through the View callbacks
        // below, and showManagerAuthorization replaces the rows when its answer arrives.
        mPresenter.getWorkManagerTypeList()

        mPresenter.getWorkManagerCertificationList()
        btnCommit.onClick {
            val type = arrayListOf<String>()
            val types = arrayListOf<String>()
            mManagerCertificationListAdapter.data.forEach {
                // Only rows with status 2 or 3 are checked. A row with images but no type, or a
                // type but no images, aborts the whole submit with a toast, and a row with neither
                // is skipped.
                if (it.getStatus() == 2 || it.getStatus() == 3) {
                    if (it.image_keys != null && it.image_keys.isNotEmpty() && it.type.isEmpty()) {
                        showToast("工种类型不能为空")
                        return@onClick
                    }
                    if (it.type.isNotEmpty() && (it.image_keys == null || it.image_keys.isEmpty())) {
                        showToast("没有上传图片")
                        return@onClick
                    }
                    if (it.type.isNotEmpty() && it.image_keys != null && it.image_keys.isNotEmpty()) {
                        type.add(it.type)
                        var typeStr = ""
                        it.image_keys.forEach {
                            typeStr += "$it,"
                        }
                        // Joins the keys with commas and drops the trailing one, e.g. keys a and b
                        // give "a,b," then "a,b"; images are never empty at this point, so the
                        // string always has a comma to drop.
                        typeStr = typeStr.substring(0, typeStr.length - 1)
                        types.add(typeStr)
                    }
                }
            }
            // type and types grow in step, one entry per completed row, so nothing is sent when no
            // row qualified.
            if (type.isNotEmpty() && types.isNotEmpty()) {
                mPresenter.updateManagerCertification(type, types)
            }
        }

        mManagerCertificationListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.mDeleteIB->{
                    mManagerCertificationListAdapter.remove(position)
                }
                R.id.mCertificationEditWorkTV->{
                    val authorizedWorkTypes = arrayListOf<ManagerTypeListBean>()
                    mManagerCertificationListAdapter.data.forEach {
                        // Types on status 1 rows are left out of the picker by the set difference
                        // below, which compares ManagerTypeListBean values with their equals and
                        // hashCode.
                        if (it.getStatus() == 1) {
                            authorizedWorkTypes.add(ManagerTypeListBean(it.type, it.type_name))
                        }
                    }
                    val workTypes = mManagerTypeList.subtract(authorizedWorkTypes).toList()
                    // This is also reached when the type list has not arrived yet, since
                    // mManagerTypeList then starts empty.
                    if (workTypes.isEmpty()) {
                        showToast("已完成所有工种认证")
                        return@setOnItemChildClickListener
                    }
                    mWorkTypePickView = OptionsPickerBuilder(this@ManagerCertifiedActivity, object : OnOptionsSelectListener {

                                override fun onOptionsSelect(option1: Int, option2: Int, option3: Int, v: View?) {
                                    //返回的分别是三个级别的选中位置
                                    val data = mManagerCertificationListAdapter.data[position] as ManagerBean
                                    // option1 indexes workTypes, the same list handed to
                                    // setPicker, and the chosen type is written into the tapped
                                    // row.
                                    data.type = workTypes[option1].type
                                    data.type_name = workTypes[option1].name
                                    mManagerCertificationListAdapter.setData(position, data)
                                }
                            })
                            .setLayoutRes(R.layout.pickerview_persion_home, object : CustomListener {

                                override fun customLayout(v: View) {
                                    val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                                    val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
                                    // returnData makes the picker report its selection to
                                    // onOptionsSelect before the dialog closes; cancel only closes
                                    // it. The picker field is assigned by the time these clicks
                                    // run.
                                    tvFinish.setOnClickListener {
                                        mWorkTypePickView.returnData()
                                        mWorkTypePickView.dismiss()
                                    }
                                    ivCancel.setOnClickListener {
                                        mWorkTypePickView.dismiss()
                                    }
                                }
                            })
                            .setBackgroundId(Color.parseColor("#991C1C1C"))
                            .build<String>()
                    mWorkTypePickView.setPicker(workTypes as List<String>, null, null)
                    mWorkTypePickView.show()
                }
                R.id.mAddIB->{
                    val item = ManagerBean()
                    item.setStatus(3)
                    // Inserts before the last row, which showManagerAuthorization always ends with
                    // a status 4 item, so that item stays at the bottom.
                    mManagerCertificationListAdapter.addData(mManagerCertificationListAdapter.data.size-1, item)
                    recyclerView.scrollToPosition(mManagerCertificationListAdapter.data.size-1)
                }
            }
        }
    }

    /**
     * Replaced as a whole by updateWorkManagerTypeList; it is the source the picker subtracts
     * from.
     */
    var mManagerTypeList = ArrayList<ManagerTypeListBean>()

    override fun updateWorkManagerTypeList(manager: ArrayList<ManagerTypeListBean>) {
        mManagerTypeList = manager
    }

    override fun updateManagerCertificationSuc() {
        showToast("提交成功")
        onBackPressedSupport()
    }

    lateinit var mWorkTypePickView : OptionsPickerView<String>
    override fun showManagerAuthorization(bean: ManagerCertificationBean?) {
        // Rows are built in order: pass, then no_check, then no_pass, with each null or empty
        // group skipped.
        val data = arrayListOf<ManagerBean>()
        if (bean != null) {
            if (bean.pass != null && bean.pass.isNotEmpty()) {
                data.addAll(bean!!.pass)
            }
            if (bean.no_check != null && bean.no_check.isNotEmpty()) {
                data.addAll(bean!!.no_check)
            }
            if (bean.no_pass != null && bean.no_pass.isNotEmpty()) {
                data.addAll(bean!!.no_pass)
            }
        }

        // When no_pass is present and empty and pass does not have 8 entries, an empty status 3
        // row is added before the status 4 row. In every other case, including a null bean, only
        // the status 4 row is added. For example, 3 pass, 1 no_check and 0 no_pass give 6 rows.
        if (bean != null && bean.no_pass != null && bean.no_pass.size == 0) {
            if (bean.pass.size == 8) {
                //已完成所有工种
            } else {
                val add = ManagerBean()
                add.setStatus(3)
                data.add(add)
                val managerBean = ManagerBean()
                managerBean.setStatus(4)
                data.add(managerBean)
            }
        } else {
            val managerBean = ManagerBean()
            managerBean.setStatus(4)
            data.add(managerBean)
        }

        mManagerCertificationListAdapter.replaceData(data)
    }

    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key : String?) {
        super.updatePicToRemoteSuc(localMedia, key)
        // The image path and its upload key are appended together, so both lists keep the same
        // length and the same order; a null or empty key leaves the row unchanged.
        val data = mManagerCertificationListAdapter.data[mPhotoPosition] as ManagerBean
        if (localMedia != null && key != null && key.isNotEmpty()) {
            data.image.add(localMedia!!.path)
            data.image_keys.add(key!!)
            mManagerCertificationListAdapter.setData(mPhotoPosition, data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result goes to the presenter's upload, and an empty selection sends nothing.
        if (resultCode == Activity.RESULT_OK) {// 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                mPresenter.updatePicToRemote(selectList)
            }
        }
    }

}
