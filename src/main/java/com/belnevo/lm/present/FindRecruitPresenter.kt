/*
 * Turns the find-recruit screen's filter values into DataManager requests for job, work-group and
 * project lists and for a keyword worker search, then hands each result page back to the view.
 * Every request method follows one pipeline: it builds the call with the inherited authorization,
 * sends the page number as a string, applies rxSchedulerHelper and then handleResult, and
 * subscribes with a BaseObserver bound to mView. The subscription is passed to addSubscribe. On
 * success the view's matching update method receives the list. On failure the base error handling
 * runs first and the same update method then receives an empty list.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.FindRecruitContract
import com.belnevo.lm.data.model.JobItemBean
import com.belnevo.lm.data.model.WorkerItemBean
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.`object`.ObjectItemBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

/**
 * The injected DataManager is passed to BasePresenter and also kept here to build each request.
 */
class FindRecruitPresenter @Inject constructor(private val mDataManager: DataManager) :
    BasePresenter<FindRecruitContract.View>(mDataManager), FindRecruitContract.Presenter {

    /**
     * The request also carries the inherited latitude and longitude. Its third positional argument
     * is always null. Treatments are sent as a whole array, so ["x", "y"] sends both entries.
     */
    override fun getRecruitJobList(
        mPage: Int,
        mType: String?,
        mEmployType: String?,
        mAreaCode: String?,
        mWorkType: ArrayList<String>?,
        keyword: String?,
        mSort: String?,
        treatments: ArrayList<String>?
    ) {
        // Null or empty filters are passed as null. Only the first entry of mWorkType is used, as
        // work_type: ["A", "B"] sends "A".
        addSubscribe(
            mDataManager.getRecruitJobList(
                authorization, mPage.toString(), null, latitude, longitude,
                type = if (mType.isNullOrEmpty()) null else mType,
                employ_type = if (mEmployType.isNullOrEmpty()) null else mEmployType,
                area_code = if (mAreaCode.isNullOrEmpty()) null else mAreaCode,
                key_word = if (keyword.isNullOrEmpty()) null else keyword,
                work_type = if (mWorkType.isNullOrEmpty()) null else mWorkType[0],
                treatment = if (treatments.isNullOrEmpty()) null else treatments.toTypedArray(),
                sort = if (mSort.isNullOrEmpty()) null else mSort
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<JobItemBean>>(mView) {
                    // An empty page from the server reaches the view the same way the error path
                    // does, so the view cannot tell the two apart.
                    override fun onNext(jobItemBeanList: List<JobItemBean>) {
                        mView.updateRecruitJobList(jobItemBeanList)
                    }

                    override fun onError(throwable: Throwable) {
                        // The base handling runs before the view is updated, so whatever
                        // BaseObserver does with the error happens first.
                        super.onError(throwable)
                        // The view still gets a call for this page and sees zero items.
                        mView.updateRecruitJobList(arrayListOf())
                    }
                })
        )
    }

    // No request is sent for the worker list here.
    override fun getRecruitWorkerList(
        mPage: Int,
        mCityCode: String?,
        mWorkType: ArrayList<String>?,
        mSort: String?,
        mWorkStatus: String?,
        mProficiency: String?,
        mWorkYear: ArrayList<String>?
    ) {
    }

    /**
     * Unlike the job list, every entry of mWorkType is sent as an array, so ["A", "B"] sends both.
     * Proficiency and work_years are always sent as null.
     */
    override fun getRecruitGroupList(
        mPage: Int,
        mCityCode: String?,
        mWorkType: ArrayList<String>?,
        mSort: String?,
        mWorkStatus: String?,
        peopleNum: ArrayList<String>?
    ) {
        // Every filter except proficiency and work_years is required here. A null or empty mCityCode,
        // mWorkType, mSort, mWorkStatus or peopleNum makes its `!!` throw NullPointerException
        // while the arguments are built. The exception reaches the caller, no request is sent and
        // the view gets no update.
        addSubscribe(
            mDataManager.getWorkGroupList(
                authorization,
                mPage.toString(),
                city_code = (if (mCityCode.isNullOrEmpty()) null else mCityCode)!!,
                work_type = (if (mWorkType.isNullOrEmpty()) null else mWorkType.toTypedArray())!!,
                sort = (if (mSort.isNullOrEmpty()) null else mSort)!!,
                work_status = (if (mWorkStatus.isNullOrEmpty()) null else mWorkStatus)!!,
                proficiency = null,
                people_num = (if (peopleNum.isNullOrEmpty()) null else peopleNum.toTypedArray())!!,
                work_years = null
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<GroupBean>>(mView) {
                    override fun onNext(groupItemBeanList: List<GroupBean>) {
                        // The group page goes to the view as received.
                        mView.updateRecruitGroupList(groupItemBeanList)
                    }

                    override fun onError(throwable: Throwable) {
                        // Error order matches the job list: base handling runs first, then the
                        // view is given an empty list.
                        super.onError(throwable)
                        mView.updateRecruitGroupList(arrayListOf())
                    }
                })
        )
    }

    /**
     * The keyword is sent as given, with no empty-to-null mapping, so an empty string is sent as
     * an empty key_word. The int type is sent as a string, so 3 becomes "3".
     */
    override fun getSearchRecruitWorkerList(
        mPage: Int,
        mSearchKeyWord: String,
        publishRecruitTypeWorker: Int
    ) {
        addSubscribe(
            mDataManager.searchRecruitWorkerList(
                authorization,
                mPage.toString(),
                type = publishRecruitTypeWorker.toString(),
                key_word = mSearchKeyWord
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<WorkerItemBean>>(mView) {
                    override fun onNext(jobItemBeanList: List<WorkerItemBean>) {
                        // Results go to updateRecruitWorkerList, the same view method used for the
                        // worker list.
                        mView.updateRecruitWorkerList(jobItemBeanList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // On failure the worker list is cleared to empty after the base handling.
                        mView.updateRecruitWorkerList(arrayListOf())
                    }
                })
        )
    }

    /**
     * All parameters are non-null, so only emptiness is checked, and an empty value or list
     * becomes null. mCityCode fills area_code. key_word and the third positional argument are
     * always null.
     */
    override fun getRecruitProjectList(
        mPage: Int,
        mCityCode: String,
        mObjectStatus: ArrayList<String>,
        mEndMaxTime: ArrayList<String>,
        mSort: String,
        mProjectType: ArrayList<String>
    ) {
        addSubscribe(
            mDataManager.getRecruitObjectList(
                authorization,
                mPage.toString(), null,
                area_code = if (mCityCode.isEmpty()) null else mCityCode,
                project_step = if (mObjectStatus.isEmpty()) null else mObjectStatus.toTypedArray(),
                end_time = if (mEndMaxTime.isEmpty()) null else mEndMaxTime.toTypedArray(),
                project_class = if (mProjectType.isEmpty()) null else mProjectType.toTypedArray(),
                key_word = null,
                sort = if (mSort.isEmpty()) null else mSort
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ObjectItemBean>>(mView) {
                    override fun onNext(objectList: List<ObjectItemBean>) {
                        // The project page goes to the view as received.
                        mView.updateRecruitObjectList(objectList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // On error the view receives an empty project list after the base
                        // handling.
                        mView.updateRecruitObjectList(arrayListOf())
                    }
                })
        )
    }

}
