/*
 * Presenter for the screen that edits a worker's job-seeking card: it fetches the card details and
 * team count, uploads chosen photos to Qiniu, submits the edited card, and builds the data for a
 * three-level amount-range picker. Network calls go through mDataManager with the shared RxUtils
 * scheduler and result handling, and each subscription is registered with addSubscribe. Photo
 * uploads first obtain an upload token, cache it in mImageToken, and reuse it on later calls. The
 * range picker data is read from a bundled JSON file through initJsonData, and the view is shown
 * from the handler once loading succeeds.
 */
package com.belnevo.lm.present

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

import com.luck.picture.lib.entity.LocalMedia
import com.qiniu.android.storage.UpCompletionHandler
import com.belnevo.lm.LuMenApp
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.EditCardForWokerContract
import com.belnevo.lm.data.model.AmountRangeBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.model.WorkerDetailBean
import com.belnevo.lm.data.model.login.UserCountBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.GetJsonDataUtil
import com.belnevo.lm.util.ImageLoader
import com.belnevo.lm.util.parseSalary

import javax.inject.Inject

/**
 *@描述 编辑名片
 */
class EditCardForWokerPresenter @Inject
constructor(private val mDataManager: DataManager) : BasePresenter<EditCardForWokerContract.View>(mDataManager), EditCardForWokerContract.Presenter {
    // Qiniu upload token, filled on the first successful token fetch and reused on later calls, so
    // only the first upload pays for the extra request.
    private var mImageToken: String? = null

    // Parallel picker columns: options2Items[i] holds the children of options1Items[i], and
    // options3Items[i][c] holds the children of options2Items[i][c].
    private var options1Items: List<AmountRangeBean> = ArrayList()
    private val options2Items = ArrayList<List<AmountRangeBean>>()
    private val options3Items = ArrayList<List<List<AmountRangeBean>>>()


    private val MSG_LOAD_DATA = 0x0001
    private val MSG_LOAD_SUCCESS = 0x0002
    private val MSG_LOAD_FAILED = 0x0003
    // isLoaded becomes true only in the MSG_LOAD_SUCCESS branch, and isLoading is set by
    // initRangeDialog so that a load is queued just once.
    private var isLoaded = false
    private var isLoading = false

    // Handler() binds to the Looper of the thread that creates the presenter, so messages sent
    // from initJsonData are handled, and touch the view, on that thread.
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_DATA -> LuMenApp.getInstance().postTask { initJsonData() }
                MSG_LOAD_SUCCESS -> {
                    isLoaded = true
                    mView.showAmountRangeDialog(options1Items, options2Items, options3Items)

                }
                MSG_LOAD_FAILED -> {
                }
            }
        }
    }


    override fun updatePhoto(selectPics: List<LocalMedia>) {
        // Without a cached token, one is fetched first. If the returned token is empty, neither an
        // upload nor updatePicFail follows.
        if (mImageToken.isNullOrEmpty()) {
            addSubscribe(mDataManager.getQiniuImageTokenFromNet(authorization)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult())
                    .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                        override fun onNext(qiniuToken: QiniuToken) {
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
        } else {
            updatePhotos2Qiniu(selectPics)
        }

    }

    // Starts one independent upload per picture, each under a freshly generated file name. The
    // view therefore gets one updateOnePicSuc or updatePicFail callback per picture, in the order
    // the uploads finish, not in list order.
    private fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        for (i in localMediaList.indices) {
            val localMedia = localMediaList[i]
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken,
                    UpCompletionHandler { key, info, response ->
                        if (info.isOK) {
                            mView.updateOnePicSuc(localMedia, key)
                        } else {
                            mView.updatePicFail()
                        }
                    }, null)
        }

    }

    override fun updateNameCard(mMoreWorkTypeList: ArrayList<String>, mMoreProjectTypeList: ArrayList<String>, mHomeCityCode: Int, mobile: String, mHopeAddressTVCode: ArrayList<Int>, mWorkerStatusID: Int, mSalaryType: Int, mSalaryMin: String, mSalaryMax: String, workTime: String, mWorkerPowerID: Int, mDesc: String, images: ArrayList<String>, mGroupIDs: ArrayList<String>, mTeamIDs: ArrayList<String>) {

        //配置我的工种
        val list1 = ArrayList<String>()
        mMoreWorkTypeList.mapTo(list1) { it }
        //配置我的项目类型
        val list2 = ArrayList<String>()
        mMoreProjectTypeList.mapTo(list2) { it }
        val list3 = ArrayList<String>()
        // Area codes are sent as strings, e.g. [110000, 120000] becomes ["110000", "120000"].
        for (i in mHopeAddressTVCode.indices) {
            val itemString = mHopeAddressTVCode[i].toString()
            list3.add(itemString)
        }
        // All list arguments are passed as arrays. Success and failure each map to a single view
        // callback, and failure also goes through BaseObserver's default error handling.
        addSubscribe(mDataManager.updateNameCardForFindJob(authorization, list1.toTypedArray(), list2.toTypedArray(), images.toTypedArray(),
                mHomeCityCode.toString(), mobile, list3.toTypedArray(), mWorkerStatusID.toString(), mSalaryType.toString(),
                mSalaryMin, mSalaryMax, workTime, mWorkerPowerID.toString(), mDesc, mGroupIDs.toTypedArray(), mTeamIDs.toTypedArray())
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<Any>(mView) {
                override fun onNext(a: Any) {
                    mView.updateNameCardForFindJobSuc()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView.updateNameCardForFindJobFail()

                }
            }))
    }

    override fun getUserTeamCount() {
        addSubscribe(mDataManager.getTeamListCount(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<UserCountBean>(mView) {

                    // Only success is handled here; errors fall back to BaseObserver's default
                    // onError.
                    override fun onNext(countBean: UserCountBean) {
                        mView.updateTabView(countBean)
                    }
                })
        )
    }

    // The result argument is not read; parseSalary() is applied to a new empty list. If it throws,
    // the stack trace is printed, MSG_LOAD_FAILED is sent, and the list is still returned.
    private fun parseData(result: String): ArrayList<AmountRangeBean> {
        val detailBeans = ArrayList<AmountRangeBean>()

        try {
            detailBeans.parseSalary()
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }

        return detailBeans
    }

    /**
     * 把多级的json列表数据，转换为三级
     */
    private fun initJsonData() {
        //获取json文件数据
        val JsonData = GetJsonDataUtil().getJson(LuMenApp.getInstance(), "amount_range.json")
        //json转换成多级列表数据
        val jsonBean = parseData(JsonData)
        options1Items = jsonBean


        // Example: a first-level entry with two children, where the first has three children and
        // the second has none, adds a two-item list to options2Items and [three items, [one empty
        // bean]] to options3Items.
        for (i in jsonBean.indices) {//遍历一级

            //二级列表
            val CityList = ArrayList<AmountRangeBean>()
            //该一级下的三级列表
            val Province_AreaList = ArrayList<List<AmountRangeBean>>()


            for (c in 0 until jsonBean[i].amount_list.size) {//遍历二级
                CityList.add(jsonBean[i].amount_list[c])
                //三级列表的数据,如果没有则放一个空项
                val City_AreaList = ArrayList<AmountRangeBean>()


                if (jsonBean[i].amount_list[c].amount_list != null && jsonBean[i].amount_list[c].amount_list.size != 0) {
                    City_AreaList.addAll(ArrayList(jsonBean[i].amount_list[c].amount_list))
                } else {
                    // An empty placeholder bean keeps every second-level item paired with a
                    // non-empty third column, so picker indices stay aligned.
                    City_AreaList.add(AmountRangeBean())
                }
                Province_AreaList.add(City_AreaList)
            }

            options2Items.add(CityList)

            options3Items.add(Province_AreaList)
        }
        // Sent even after a parse failure, so the dialog can open with whatever lists were built.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }

    override fun initRangeDialog() {
        // Before the first load finishes, the first call queues initJsonData once. The dialog then
        // appears from the MSG_LOAD_SUCCESS branch rather than here.
        if (isLoaded) {
            mView.showAmountRangeDialog(options1Items, options2Items, options3Items)

        } else if (!isLoading) {
            isLoading = true
            LuMenApp.getInstance().postTask { initJsonData() }
        }
    }

    override fun getWorkerDetail() {
        addSubscribe(mDataManager.getCardDetailForEdit(authorization)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<WorkerDetailBean>(mView) {
                    // The details are passed unchanged to the view.
                    override fun onNext(workerDetailBean: WorkerDetailBean) {
                        mView.updateWorkerDetail(workerDetailBean)

                    }
                }))
    }
}
