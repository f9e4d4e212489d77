/*
 * A form screen where the user fills in work-manager entries in a list driven by
 * AddWorkManagerAdapter and submits them through AddWorkManagerDataPresenter. initEventAndData
 * creates the adapter first and then asks the presenter for the type list. The presenter reports
 * back through updateWorkManagerTypeList, updateOnePicSuc and saveSuc. Picked images from
 * onActivityResult go to the presenter's updatePhoto, and a successful upload is shown in the
 * adapter. The adapter's checkMessageIsEmpty callback turns the commit button on or off, and
 * saveSuc opens the status screen.
 */
package com.belnevo.lm.ui.prefect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.R
import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity
import com.belnevo.lm.contact.BeprefectWorkManagerContract
import com.belnevo.lm.data.model.ItemAddWorkManagerBean
import com.belnevo.lm.data.model.ManagerTypeListBean
import com.belnevo.lm.present.AddWorkManagerDataPresenter
import com.belnevo.lm.ui.prefect.company.ShowCertificationStatusActivity

class AddWorkManagerActivity : BaseAbstractMVPCompatActivity<AddWorkManagerDataPresenter>(), BeprefectWorkManagerContract.View, View.OnClickListener{

    /**
     * Set in initAdapter; the safe calls in the presenter callbacks do nothing while it is still
     * null.
     */
    private var mainAdapter : AddWorkManagerAdapter?=null

    /**
     * The latest snapshot from the adapter's notifyData; this is the list passed to
     * verifyWorkManagerData on commit.
     */
    private var selectList: MutableList<ItemAddWorkManagerBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_addworkmanager
    }

    override fun initToolbar() {
        findViewById<Toolbar>(R.id._toolbar).setNavigationOnClickListener {
            finish()
        }
        initView()
    }

    private fun initView(){
    }

    override fun initEventAndData() {
        initAdapter()
        // Requested after initAdapter so that updateWorkManagerTypeList has an adapter to hand the
        // types to.
        mPresenter.getWorkManagerTypeList()
    }

    override fun showSelectWorkManagerType(options: ArrayList<String>?) {
    }

    override fun onClick(v: View?) {
    }


    override fun updateOnePicSuc(localMedia: LocalMedia, key: String) {
        mainAdapter?.showPhoto(localMedia.path,key)
    }

    override fun updatePicFail() {

    }

    override fun updateWorkManagerTypeList(listmanagerlist: MutableList<ManagerTypeListBean>?) {
        mainAdapter?.typeList = listmanagerlist as ArrayList<ManagerTypeListBean>
    }


    override fun saveSuc() {
        val intent = Intent(this,ShowCertificationStatusActivity::class.java)
        // ITEM is set to 2 for the status screen, and this form finishes so Back does not return
        // to it.
        intent.putExtra(ShowCertificationStatusActivity.ITEM,2)

        startActivity(intent)
        finish()
    }

    /**
     * 初始化列表
     */
    private fun initAdapter(){
        mainAdapter = AddWorkManagerAdapter(this)
        //监听当前所有类型是否有数据
        mainAdapter?.checkMessageIsEmpty = {
            selectList = mainAdapter!!.notifyData()

            val bean = selectList[selectList.size-1]

            if(bean.type.isNotEmpty() && bean.licence.isNotEmpty()){
                // The click reads selectList when tapped, so it submits the most recent snapshot.
                findViewById<TextView>(R.id.btnCommit).setOnClickListener {
                    mPresenter.verifyWorkManagerData(selectList)
                }
                findViewById<TextView>(R.id.btnCommit).background = resources.getDrawable(R.drawable.bg_authentication_clickable)
            }else{
                //不可点

                findViewById<TextView>(R.id.btnCommit).setOnClickListener {  }
                findViewById<TextView>(R.id.btnCommit).background = resources.getDrawable(R.drawable.bg_authentication_unable)
            }

        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mainAdapter
        // initData runs only after the RecyclerView has its layout manager and adapter.
        mainAdapter!!.initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only request code 188 with RESULT_OK is handled; an empty selection makes no
                // presenter call.
                188 -> {
                    val mLocalMedias = PictureSelector.obtainMultipleResult(data)
                    if (mLocalMedias.isNotEmpty()) {
                        mPresenter.updatePhoto(mLocalMedias)
                    }
                }
            }
        }
    }
}
