/*
 * Presenter for the company verification screen that loads province, city and district choices
 * from a bundled area.json and uploads licence photos to Qiniu. selectAddress() starts a worker
 * thread once, and that thread fills the three option lists. The thread then posts
 * MSG_LOAD_SUCCESS to mHandler, which sets isLoaded and shows the picker, so later calls show the
 * cached lists directly. updatePhoto() fetches an upload token once, keeps it in mImageToken and
 * then uploads the pictures. addCompanyInfo() sends the form and reports success or error to the
 * view.
 */
package com.belnevo.lm.present

import android.annotation.SuppressLint
import android.os.Message
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.LuMenApp
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.AddCompanyRealNameContract
import com.belnevo.lm.data.model.AreaJsonBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.GetJsonDataUtil
import com.belnevo.lm.util.ImageLoader
import javax.inject.Inject

/**
 * 修改企业认证
 *
 */
class AddComPanyRealNamePresenter @Inject
constructor(private val mDataManage: DataManager) : BasePresenter<AddCompanyRealNameContract.View>(mDataManage), AddCompanyRealNameContract.Presenter {

    // Qiniu upload token, fetched on the first updatePhoto() call and reused for every later
    // upload.
    private var mImageToken: String? = null
    // Top-level provinces as parsed from area.json; the indices of the next two lists follow this
    // list's indices.
    internal var options1Items = ArrayList<AreaJsonBean>()
    // For each province index, that province's cities.
    internal var options2Items = ArrayList<ArrayList<AreaJsonBean.ChildBeanX>>()
    // For each province and city index, that city's districts; every city has at least one entry
    // so the picker columns line up.
    internal var options3Items = ArrayList<ArrayList<ArrayList<AreaJsonBean.ChildBeanX.ChildBean>>>()
    private val MSG_LOAD_DATA = 0x0001
    private val MSG_LOAD_SUCCESS = 0x0002
    private val MSG_LOAD_FAILED = 0x0003
    // Set only on the handler thread after parsing finishes; until then each call goes down the
    // parse path.
    private var isLoaded = false

    // Shows the picker at once if the data is loaded; otherwise the result comes later through
    // MSG_LOAD_SUCCESS.
    override fun selectAddress() {
        if (isLoaded) {
            mView.showSelectAddressView(options1Items, options2Items, options3Items)
        } else {
            // While a parse is running, or once one has started, a repeat call starts no second
            // thread.
            if (thread == null) {
                thread = Thread(Runnable { initJsonData() })
                thread!!.start()//子线程中解析省市区数据
            }
        }
    }

    // A Handler built with no argument uses the looper of the thread that creates the presenter,
    // so view updates posted by initJsonData run there and not on the worker.
    @SuppressLint("HandlerLeak")
    private val mHandler = object : android.os.Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_DATA -> {
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = Thread(Runnable { initJsonData() })
                        thread!!.start()//子线程中解析省市区数据
                    }
                }
                // The lists are complete once this message arrives, because initJsonData sends it
                // only after filling them.
                MSG_LOAD_SUCCESS -> {
                    isLoaded = true
                    mView.showSelectAddressView(options1Items, options2Items, options3Items)
                }
                MSG_LOAD_FAILED -> {

                }
            }
        }
    }
    // Stays set after the first start, which is what blocks a second parse in both selectAddress
    // and the handler.
    private var thread: Thread? = null


    // The upload starts only after a token is held: first call fetches it, later calls upload
    // straight away.
    override fun updatePhoto(selectPics: List<LocalMedia>) {
        if (mImageToken.isNullOrEmpty()){
            addSubscribe(mDataManage.getQiniuImageTokenFromNet(authorization)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                        override fun onNext(qiniuToken: QiniuToken) {
                            // An empty token is neither stored nor used, and no upload or view
                            // callback follows.
                            if (qiniuToken.images_token.isNotEmpty()) {
                                mImageToken = qiniuToken.images_token
                                updatePhotos2Qiniu(selectPics)
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.updatePicFail()
                        }
                    }))
        }else{
            updatePhotos2Qiniu(selectPics)
        }
    }


    // Starts one independent upload per picture, so the view gets one callback per picture, in
    // whatever order the uploads finish.
    override fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        for (index in 0 until localMediaList.size) {
            val localMedia = localMediaList[index]
            // Uploads the compressed file under a newly generated key; on success that key is
            // passed to the view with its LocalMedia.
            mUploadManager.put(localMedia.compressPath, ImageLoader.generateFileName(),
                    mImageToken, UpCompletionHandler { key, info, _ ->
                if (info.isOK) {
                    mView.updateOnePicSuc(localMedia, key)
                } else {
                    mView.updatePicFail()
                }
            }, null)
        }
    }

    // On success the view gets addSuccess(); on failure BaseObserver handles the error first and
    // then view.error() runs.
    override fun addCompanyInfo(company_id: String, company_name: String, legal_people: String, license: String, city_code: String, credit_code: String) {
        addSubscribe(mDataManage.addCompanyInfo(authorization,company_id,company_name,legal_people,license,city_code,credit_code)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(topicBeans: Any) {
                        mView.addSuccess()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.error()
                    }
                }))
    }

    // Runs on the worker thread and ends by posting MSG_LOAD_SUCCESS.
    private fun initJsonData() {//解析数据

        val JsonData = GetJsonDataUtil().getJson(LuMenApp.getInstance(), "area.json")//获取assets目录下的json文件数据

        // Replaces the province list, while the next two lists are appended to, so they match only
        // because the thread guard lets this run once.
        options1Items = Gson().fromJson(JsonData,  object : TypeToken<ArrayList<AreaJsonBean>>() {}.type)
        for (i in options1Items.indices) {//遍历省份
            val CityList = java.util.ArrayList<AreaJsonBean.ChildBeanX>()//该省的城市列表（第二级）
            val Province_AreaList = java.util.ArrayList<java.util.ArrayList<AreaJsonBean.ChildBeanX.ChildBean>>()//该省的所有地区列表（第三极）

            //第三极数据为空的情况处理
            for (c in options1Items[i].child.indices) {//遍历该省份的所有城市
                val city = options1Items[i].child[c]
                CityList.add(city)//添加城市
                val City_AreaList = java.util.ArrayList<AreaJsonBean.ChildBeanX.ChildBean>()//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (city.child == null || city.child?.size == 0) {
                    // A blank district stands in for a city with none. For example, a province
                    // whose second of two cities has no districts gets [[districts…],[blank]].
                    City_AreaList.add(AreaJsonBean.ChildBeanX.ChildBean())
                } else {
                    City_AreaList.addAll(ArrayList(city.child))
                }

                // The district list for city c lands at index c, matching the city's index in
                // CityList.
                Province_AreaList.add(City_AreaList)//添加该省所有地区数据
            }

            /**
             * 添加城市和地区数据
             */
            options2Items.add(CityList)
            options3Items.add(Province_AreaList)
        }
        // Handed to mHandler rather than touching the view from this worker thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }
}
