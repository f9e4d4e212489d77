/*
 * Backs the job publish and edit screen: it loads a three-level amount-range tree for a picker
 * dialog, uploads chosen photos, and sends new or edited job postings through DataManager. The
 * range tree is parsed once by a task posted through LuMenApp.postTask. The task fills
 * options1Items, options2Items and options3Items, then posts MSG_LOAD_SUCCESS to mHandler, which
 * shows the dialog. isLoaded and isLoading are shared between initRangeDialog and that handler.
 * Photo upload first gets an image token, caches it in mImageToken, and reuses it for every later
 * batch. Posting picks create or update from the job id, and its upload keys come from photos the
 * view has already uploaded.
 */
package com.belnevo.lm.present

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.xiaozhi.cangbao.core.bean.login.RecruitBean
import com.belnevo.lm.LuMenApp
import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.PublishDetailsContract
import com.belnevo.lm.data.model.AmountRangeBean
import com.belnevo.lm.data.model.JobDetailBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.QiniuToken
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import com.belnevo.lm.util.GetJsonDataUtil
import com.belnevo.lm.util.ImageLoader

import javax.inject.Inject

import org.json.JSONArray

class PublishDetailsPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<PublishDetailsContract.View>(mDataManager), PublishDetailsContract.Presenter {

    /**
     * Set only by MSG_LOAD_SUCCESS; until then isLoading keeps later calls from starting another
     * parse of the bundled file.
     */
    private var isLoaded = false
    /**
     * Set when the parse task is posted and not cleared anywhere in this class, so initRangeDialog
     * queues at most one parse while one is pending or done.
     */
    private var isLoading = false
    /**
     * Replaced as a whole by initJsonData. Entry i is the top level that options2Items[i] and
     * options3Items[i] belong to.
     */
    private var options1Items: List<AmountRangeBean> = ArrayList()
    /**
     * options2Items[i] holds the second-level children of options1Items[i], in the JSON order.
     */
    private val options2Items: MutableList<MutableList<AmountRangeBean>> = ArrayList()
    /**
     * options3Items[i][c] holds the children of options2Items[i][c], or one empty AmountRangeBean
     * when it has none. For example, a top entry with two children, where the first has three and
     * the second none, gives options2Items[i] of size 2 and options3Items[i] = [[3 items], [1
     * empty bean]].
     */
    private val options3Items: MutableList<MutableList<MutableList<AmountRangeBean>>> = ArrayList()

    /**
     * There are three cases. If the data is loaded, the dialog opens at once. If a load is
     * pending, nothing happens, because MSG_LOAD_SUCCESS will open the dialog when the load ends.
     * Otherwise a load is started.
     */
    override fun initRangeDialog() {
        if (isLoaded) {
            mView.showAmountRangeDialog(options1Items, options2Items, options3Items)
        } else if (!isLoading) {
            isLoading = true
            // The result comes back through mHandler, so showAmountRangeDialog runs on the Looper
            // of the thread that constructed this presenter.
            LuMenApp.getInstance().postTask { initJsonData() }
        }
    }

    /**
     * With no cached token, one token request is made before the upload. A failed request gives a
     * single updatePicFail.
     */
    override fun updatePhoto(localMediaList: List<LocalMedia>) {
        if (TextUtils.isEmpty(mImageToken)) {
            addSubscribe(mDataManager.getQiniuImageTokenFromNet(authorization)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult<QiniuToken>())
                    .subscribeWith(object : BaseObserver<QiniuToken>(mView) {
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.updatePicFail()
                        }

                        override fun onNext(qiniuToken: QiniuToken) {
                            // An empty token from the server ends the call quietly: nothing is
                            // uploaded, no view callback is made, and the next call asks again.
                            if (qiniuToken.images_token.isNotEmpty()) {
                                mImageToken = qiniuToken.images_token
                                updatePhotos2Qiniu(localMediaList)
                            }
                        }
                    })
            )
        } else {
            updatePhotos2Qiniu(localMediaList)
        }
    }

    /**
     * Stays empty until a token is received, then is kept for the life of this presenter.
     */
    private var mImageToken: String = ""

    /**
     * Each file is uploaded on its own under a newly generated name. Every completion reports
     * separately, so a batch of three can give two updateOnePicSuc calls and one updatePicFail.
     */
    private fun updatePhotos2Qiniu(localMediaList: List<LocalMedia>) {
        for (localMedia in localMediaList) {
            mUploadManager.put(localMedia.path, ImageLoader.generateFileName(), mImageToken, { s, info, _ ->
                if (info.isOK) {
                    // The callback's first argument s is passed with the LocalMedia so the view
                    // can match the result to the picture.
                    mView.updateOnePicSuc(localMedia, s)
                } else {
                    mView.updatePicFail()
                }
            }, null)
        }
    }

    /**
     * Only success is handled here; errors get BaseObserver's default handling.
     */
    override fun getEditJobDetail(recruit_id: String) {
        addSubscribe(mDataManager.getEditJobDetail(authorization, recruit_id)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult<JobDetailBean>())
                .subscribeWith(object : BaseObserver<JobDetailBean>(mView) {
                    override fun onNext(jobDetailBean: JobDetailBean) {
                        mView.updateJobDetail(jobDetailBean)
                    }
                }))
    }

    /**
     * Salary-based posting: salary type, min and max, and project name are sent. The null
     * positions are the price, unit, scale and total fields that publishJobALL fills.
     */
    override fun publishJobTime(mJobDetailBeanID: Int,
                                mType: Int,
                                mWorkTypeID: Int,
                                mEmployType: Int,
                                mSalaryType: Int,
                                mSalaryMin: String,
                                mSalaryMax: String,
                                mArea: String,
                                mAddress: String,
                                lng: String,
                                lat: String,
                                projectName: String,
                                des: String,
                                photos: List<PublishReviewBean>,
                                constarct: String,
                                subConstract: String) {
        // Photos with a null or empty uploadKey are dropped. The list is seeded with one empty
        // string, so it always comes first: keys k1 and k2 give ["", k1, k2], and no keys give
        // [""].
        val mUploadKeyArr = photos.filter { it.uploadKey != null && it.uploadKey.isNotEmpty() }
                .mapTo(arrayListOf("")) { it.uploadKey.toString() }.toTypedArray()
        // An id of -1 means a new job and uses publishJob. Any other id is sent as the record to
        // update.
        if (mJobDetailBeanID == -1) {
            addSubscribe(mDataManager.publishJob(authorization, mType.toString(), mWorkTypeID.toString(), mEmployType.toString(), mSalaryType.toString(), null, null, null, null, mSalaryMin, mSalaryMax, mArea, mAddress, lng, lat, null, projectName, constarct, subConstract, des, mUploadKeyArr)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult<RecruitBean>())
                    .subscribeWith(object : BaseObserver<RecruitBean>(mView) {
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.publishFail()
                        }

                        override fun onNext(recruitBean: RecruitBean) {
                            mView.publishSuc(recruitBean)
                        }
                    }))
        } else {
            addSubscribe(mDataManager.updatePublishJob(authorization, mJobDetailBeanID.toString(), mType.toString(), mWorkTypeID.toString(), mEmployType.toString(), mSalaryType.toString(), null, null, null, null, mSalaryMin, mSalaryMax, mArea, mAddress, lng, lat, null, projectName, constarct, subConstract, des, mUploadKeyArr)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult<RecruitBean>())
                    .subscribeWith(object : BaseObserver<RecruitBean>(mView) {
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.publishFail()
                        }

                        override fun onNext(recruitBean: RecruitBean) {
                            mView.publishSuc(recruitBean)
                        }
                    }))
        }
    }

    /**
     * Whole-job posting: single price, unit, scale and total amount are sent, while salary min/max
     * and project name are null.
     */
    override fun publishJobALL(mJobDetailBeanID: Int,
                               mType: Int,
                               mWorkTypeID: Int,
                               mEmployType: Int,
                               mSinglePrice: String,
                               mScale: String,
                               mUnit: Int,
                               mTotalAmount: String,
                               mArea: String,
                               mAddress: String,
                               lng: String,
                               lat: String,
                               des: String,
                               photos: List<PublishReviewBean>,
                               constarct: String,
                               subConstract: String) {
        // Unseeded here: photos without keys give an empty array.
        val mUploadKeyArr = photos.filter { it.uploadKey != null && it.uploadKey.isNotEmpty() }
                .mapTo(arrayListOf()) { it.uploadKey.toString() }.toTypedArray()

        // Same create-or-update choice as publishJobTime, keyed on -1.
        if (mJobDetailBeanID == -1) {
            addSubscribe(mDataManager.publishJob(authorization, mType.toString(), mWorkTypeID.toString(), mEmployType.toString(), null, mSinglePrice, mUnit.toString(), mScale, mTotalAmount, null, null, mArea, mAddress, lng, lat, null, null, constarct, subConstract, des, mUploadKeyArr)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult<RecruitBean>())
                    .subscribeWith(object : BaseObserver<RecruitBean>(mView) {
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.publishFail()
                        }

                        override fun onNext(recruitBean: RecruitBean) {
                            mView.publishSuc(recruitBean)
                        }
                    }))
        } else {
            addSubscribe(mDataManager.updatePublishJob(authorization, mJobDetailBeanID.toString(), mType.toString(), mWorkTypeID.toString(), mEmployType.toString(), null, mSinglePrice, mUnit.toString(), mScale, mTotalAmount, null, null, mArea, mAddress, lng, lat, null, null, constarct, subConstract, des, mUploadKeyArr)
                    .compose(RxUtils.rxSchedulerHelper())
                    .compose(RxUtils.handleResult<RecruitBean>())
                    .subscribeWith(object : BaseObserver<RecruitBean>(mView) {
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            mView.publishFail()
                        }

                        override fun onNext(recruitBean: RecruitBean) {
                            mView.publishSuc(recruitBean)
                        }
                    }))
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread running the field initializer,
     * which is where the load results are handled.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_DATA -> {
                    LuMenApp.getInstance().postTask { initJsonData() }
                }

                // This is the only place isLoaded becomes true. Later initRangeDialog calls then
                // reuse the cached lists without parsing again.
                MSG_LOAD_SUCCESS -> {
                    isLoaded = true
                    mView.showAmountRangeDialog(options1Items, options2Items, options3Items)
                }

                MSG_LOAD_FAILED -> {
                }
            }
        }
    }

    /**
     * Expects a top-level JSON array whose elements Gson maps to AmountRangeBean. An empty array
     * gives an empty list, since 0..-1 runs no iterations.
     */
    private fun parseData(result: String): ArrayList<AmountRangeBean> {//Gson 解析
        val detail = ArrayList<AmountRangeBean>();
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0..data.length() - 1) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), AmountRangeBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The entries parsed before the error are still returned. initJsonData then goes on
            // and also sends MSG_LOAD_SUCCESS, so the dialog can open with a partial list.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }
        return detail
    }

    private fun initJsonData() {//解析数据
        // Reads amount_range.json through GetJsonDataUtil, using the application instance as its
        // context.
        val JsonData = GetJsonDataUtil().getJson(LuMenApp.getInstance(), "amount_range.json")//获取json文件数据

        val jsonBean = parseData(JsonData)//用Gson 转成实体

        options1Items = jsonBean

        for (i in jsonBean.indices) {//遍历第一级
            val CityList = ArrayList<AmountRangeBean>()//第二级列表
            val Province_AreaList = ArrayList<MutableList<AmountRangeBean>>()//第三级列表

            // The second-level amount_list is read without a null check, unlike the third level
            // below, so every top-level entry needs one.
            for (c in 0..(jsonBean[i].amount_list.size - 1)) {//遍历第二级
                val city_str = jsonBean[i].amount_list[c]
                CityList.add(city_str)
                val City_AreaList: MutableList<AmountRangeBean> = ArrayList<AmountRangeBean>()

                //无第三级数据时添加一个空实体，保持三级列表长度一致
                if (jsonBean[i].amount_list[c].amount_list == null
                        || jsonBean[i].amount_list[c].amount_list.size == 0) {
                    City_AreaList.add(AmountRangeBean())

                } else {
                    // Copied into a new list, so options3Items does not share the bean's own list.
                    City_AreaList.addAll(ArrayList(jsonBean[i].amount_list[c].amount_list))
                }
                Province_AreaList.add(City_AreaList)
            }
            // Added at index i in the same pass, so both nested lists stay aligned with
            // options1Items.
            options2Items.add(CityList);

            options3Items.add(Province_AreaList);
        }

        //发送数据加载完成消息
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }

    companion object {
        /**
         * The what codes mHandler switches on; this class sends only MSG_LOAD_SUCCESS and
         * MSG_LOAD_FAILED.
         */
        private const val MSG_LOAD_DATA = 0x0001
        private const val MSG_LOAD_SUCCESS = 0x0002
        private const val MSG_LOAD_FAILED = 0x0003
    }
}
