/*
 * Submits a team's certification form and loads its stored certification details.
 * certifiedConstruct reduces the license and honor images to their upload keys and converts
 * numeric fields to strings. It sends everything in one certifiedConstructManager request and
 * calls certifiedSuc on success. getConstructionDetail reads the details back and passes them to
 * updateConstructionDetail.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.WMCContract
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.team.ConstructionManagerInfo
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class WMCPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<WMCContract.View>(mDataManager),
        WMCContract.Presenter {

    override fun certifiedConstruct(team_name: String,
                                    construction_experience: Int,
                                    area_code: String,
                                    company_name: String,
                                    reg_time: Long,
                                    registered_capital: String,
                                    legal_people: String,
                                    contact: String,
                                    project_type: ArrayList<String>,
                                    company_desc: String,
                                    qualification: String,
                                    past_project: String,
                                    current_project: String,
                                    license_image: List<PublishReviewBean>,
                                    honor_images: List<PublishReviewBean>) {

        // Only one license key is sent, because the loop overwrites licenseImgKey on every
        // non-empty uploadKey. For keys null, "k1", "", "k2" the result is "k2", and with no
        // usable key it stays null.
        var licenseImgKey: String? = null
        for (mReviewBean in license_image) {
            if (mReviewBean.uploadKey != null && mReviewBean.uploadKey.isNotEmpty()) {
                licenseImgKey = mReviewBean.uploadKey
            }
        }

        // Honor images keep every non-empty key in list order, and null or empty keys are skipped.
        // Images without a key are dropped rather than failing the request, and if none qualify an
        // empty list is sent.
        val honorImgKeyList: ArrayList<String> = ArrayList()
        for (bean in honor_images) {
            if (bean.uploadKey != null && bean.uploadKey.isNotEmpty()) {
                honorImgKeyList.add(bean.uploadKey)
            }
        }

        // Arguments are positional and their order differs from this method's parameters.
        // project_type comes second, contact precedes legal_people, and qualification precedes
        // company_desc. construction_experience and reg_time go out as decimal strings, so 5
        // becomes "5".
        addSubscribe(mDataManager.certifiedConstructManager(getAuthorization(),
                team_name,
                project_type,
                construction_experience.toString(),
                area_code,
                company_name,
                reg_time.toString(),
                registered_capital,
                contact,
                legal_people,
                qualification,
                company_desc,
                past_project,
                current_project,
                licenseImgKey,
                honorImgKeyList)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.certifiedSuc()
                    }
                }))
    }

    override fun getConstructionDetail() {
        // No input beyond authorization is needed. The returned details go unchanged to
        // updateConstructionDetail.
        addSubscribe(mDataManager.getConstructManagerInfo(authorization = getAuthorization())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<ConstructionManagerInfo>(mView) {
                    override fun onNext(mConstructionManagerInfo: ConstructionManagerInfo) {
                        mView.updateConstructionDetail(mConstructionManagerInfo)
                    }

                    // super.onError is not called, so BaseObserver's error handling is bypassed as
                    // well, and the view gets no call on failure.
                    override fun onError(throwable: Throwable) {
                        // errors are silently ignored here
                    }
                }))
    }
}
