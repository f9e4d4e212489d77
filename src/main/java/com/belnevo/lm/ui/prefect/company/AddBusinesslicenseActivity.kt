/*
 * Runs a screen where the user enters a company name and uploads one business license image, then
 * submits both through the presenter. Intent extras fill in the name and decide the mode: a
 * non-empty companyid means applying to an existing company, otherwise a new company is created.
 * The add_pic area opens the gallery picker, and onActivityResult hands the picked images to the
 * presenter for upload. updatePicToRemoteSuc then shows the preview and stores the returned key.
 * The done button checks that key and the name before calling one of two presenter methods, and
 * both success callbacks move on to SubmitOauthActivity.
 */
package com.belnevo.lm.ui.prefect.company

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.AddCompanyMessageContract
import com.belnevo.lm.data.model.CompanyResultBean
import com.belnevo.lm.present.AddCompanyMessagePresenter
import com.belnevo.lm.ui.dialog.CsCustomServiceDialog
import com.belnevo.lm.util.PictureSelectorUtils
import com.belnevo.lm.util.imageutils.GlideUtils

import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 *用户填写
 *1.公司名称  2.营业执照
 *
 */
class AddBusinesslicenseActivity : BaseAbstractMVPCompatActivity<AddCompanyMessagePresenter>(), AddCompanyMessageContract.view {
    /**
     * Extras are read lazily on first use. A missing string becomes "", except companyId, which
     * stays nullable so that null and empty both mean create mode.
     */
    val companyname : String by lazy { intent.getStringExtra("companyname")?:"" }
    val companyId: String? by lazy { intent.getStringExtra("companyid") }//所属公司的id
    val companyType : String by lazy { intent.getStringExtra("companytype")?:"" }//公司认证身份
    val companyPersonType : String by lazy { intent.getStringExtra("userpseron")?:"" }//用户在公司中的身份
    val parentsCompany : String by lazy { intent.getStringExtra("parentcompany")?:"" }
    override fun initToolbar() {
        find<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        find<AppCompatEditText>(R.id.ed_input_company).setText(companyname)
        if(!companyId.isNullOrEmpty()){
             //已有公司id时，按钮显示为下一步
            var imgDown = find<TextView>(R.id.image_btn_done)
            imgDown.text="下一步"
        }
    }

    override fun getLayoutId(): Int=R.layout.activity_yingyezhizhaorenzheng

    override fun initEventAndData() {
        find<RelativeLayout>(R.id.rl_service).setOnClickListener {
            CsCustomServiceDialog().show(supportFragmentManager,"csCustomServiceDialog")
        }
        // Finishing after starting the creation screen removes this screen from the back stack.
        find<RelativeLayout>(R.id.replace_company).setOnClickListener {
            startActivity<CreateNewCompanyActivity>()
            finish()
        }
        find<LinearLayout>(R.id.add_pic).onClick {
            PictureSelectorUtils.PictureSelectForGallery(this@AddBusinesslicenseActivity)
        }
        var image_btn_done:TextView = find(R.id.image_btn_done)
        image_btn_done.onClick {
            // mLisence becomes non-empty only after an upload succeeds, so an image that is still
            // uploading also gets this toast.
            if (mLisence.isNullOrEmpty()){
                showToast("请先选择营业执照照片")
            }else{
                var companyEt:AppCompatEditText = find(R.id.ed_input_company)
                var companyName = companyEt.text.toString()
                if (companyName.isEmpty()){
                    showToast("请先输入公司名称")
                }else{
                     // In join mode the typed name is not sent, but it must still be non-empty to
                     // get past the check above.
                     if(!companyId.isNullOrEmpty()){
                         //已有公司id，提交到该公司
                         mPresenter.applyCompanyMessage(companyId!!,mLisence)
                     }else{
                         // In create mode all four extras are sent. Any missing extra arrives as
                         // "".
                         mPresenter.addcompanymessage(companyType,companyName,companyPersonType,parentsCompany,mLisence)
                     }

                }
            }
        }
    }
    /**
     * Holds the remote key of the uploaded license, with "" meaning none yet. Each later
     * successful upload replaces it, so the last one is submitted.
     */
    private var mLisence:String = ""
    /**
     * Create success and apply success both lead to the same next screen and close this one.
     */
    override fun updateCompanyMessage(companyResultBean: CompanyResultBean) {
        startActivity<SubmitOauthActivity>()
        finish()
    }
    override fun updateApplyCompanyMessage() {
        startActivity<SubmitOauthActivity>()
        finish()
    }

    /**
     * The failure text from the presenter is shown unchanged.
     */
    override fun updateCompanyFail(failmsg: String) {
        showToast("${failmsg}")
    }

    override fun updateSuc() {}

    override fun updateFail() {}

    override fun updatePicFail() {}

    override fun updateOnePicSuc(localMediaList: LocalMedia, key: String) {

    }
    private var istitleClick = false
    /**
     * Shows the image from its local compressed path and keeps the key for the done button.
     */
    override fun updatePicToRemoteSuc(localMedia: LocalMedia?, key: String?) {
        super.updatePicToRemoteSuc(localMedia, key)
        GlideUtils.loadImage(baseContext, localMedia!!.compressPath, find<ImageView>(R.id.img_license))
        mLisence = key.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled pick, leave the screen unchanged.
        when (resultCode) {
            Activity.RESULT_OK ->{
                when (requestCode){
                    PictureConfig.CHOOSE_REQUEST->{
                        val selectlist = PictureSelector.obtainMultipleResult(data)
                        // For an empty selection nothing happens. Otherwise the tip text and the
                        // button background change at once, while the preview and key arrive only
                        // later, through updatePicToRemoteSuc.
                        if(selectlist.isNotEmpty()){
                            var tipTv:TextView = find(R.id.tv_tip)
                            tipTv.text = "点击图片重新上传"
                            var tv:TextView = find(R.id.image_btn_done)
                            tv.background=resources.getDrawable(R.drawable.bg_authentication_clickable)
                            selectlist[0].compressPath
                            istitleClick = true
                            mPresenter.updatePicToRemote(selectlist)
                        }
                    }

                }
            }
        }
    }
}
