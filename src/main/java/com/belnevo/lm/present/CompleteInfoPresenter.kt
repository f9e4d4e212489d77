package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CompleteContract
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

/**
 * 完善信息 after the first login: posts the profile (and, for a worker, the resume fields) to
 * POST user/complete, then records the chosen identity like SwitchIDPresenter does.
 */
class CompleteInfoPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<CompleteContract.View>(mDataManager), CompleteContract.Presenter {

    /**
     * name1 is the sex. Null fields are left out of the form; work types go as work_type[].
     */
    override fun completeInfo(
        name1: Int,
        name: String,
        birthday: String,
        mMoreWorkTypeList: ArrayList<String>?,
        mSalaryType: Int?,
        mSalaryMax: String?,
        mSalaryMin: String?,
        mExpectCityCode: String?,
        mWorkStatus: String?,
        mWorkYear: String?,
        mProficiency: String?,
        statusIdFindJob: String
    ) {
        val map = hashMapOf(
            "nick_name" to name,
            "sex" to name1.toString(),
            "birthday" to birthday,
            "current_identify" to statusIdFindJob
        )
        mSalaryType?.let { map["salary_type"] = it.toString() }
        mSalaryMin?.let { map["salary_min"] = it }
        mSalaryMax?.let { map["salary_max"] = it }
        mExpectCityCode?.let { map["expect_city"] = it }
        mWorkStatus?.let { map["work_status"] = it }
        mWorkYear?.let { map["work_years"] = it }
        mProficiency?.let { map["proficiency"] = it }
        val workTypes = (mMoreWorkTypeList ?: arrayListOf()).toTypedArray()
        addSubscribe(mDataManager.completeUserMessage(getAuthorization(), map, workTypes)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<Any>(mView) {
                override fun onNext(any: Any) {
                    mView.completeSuc()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    mView.completeFail()
                }
            }))
    }

    /**
     * Only current_identify is changed; the other user fields go as null, so they stay as they are.
     */
    override fun updateCurrentID(mCurrentID: String) {
        addSubscribe(mDataManager.updateUserInfo(getAuthorization(), null, null, null, null, null, null,
            null, null, null, null, null, null, null, mCurrentID)
            .compose(RxUtils.rxSchedulerHelper())
            .compose(RxUtils.handleResult())
            .subscribeWith(object : BaseObserver<Any>(mView) {
                override fun onNext(any: Any) {
                    mView.setIDSuc(mCurrentID)
                }
            }))
    }
}
