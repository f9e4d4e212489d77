/*
 * Loads the members and salary records of a record group and submits salary settings for a set of
 * users, forwarding each result to the view. Each call adds the value from getAuthorization(),
 * runs through the two RxUtils transformers and is registered with addSubscribe. Numeric ids and
 * page numbers are turned into strings, and lists are turned into arrays before they reach
 * DataManager.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.RecordSalaryContract
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.project.RecordSalaryBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class RecordSalaryPresenter  @Inject
constructor (private val mDataManager: DataManager) : BasePresenter<RecordSalaryContract.View>(mDataManager)
    ,RecordSalaryContract.Presenter {


    // mWorkDate is converted with toTypedArray, so an empty list still sends the request, with an
    // empty array.
    override fun getRecordGroupMember(mWorkDate: ArrayList<String>,mRecordGroupID:Int) {
        addSubscribe(
            mDataManager.getRecordGroupMemberList(getAuthorization(), mRecordGroupID.toString(),mWorkDate.toTypedArray())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<MemberBean>>(mView) {
                    // There is no onError override here, so on failure the view receives no member
                    // list; only BaseObserver's handling runs.
                    override  fun onNext(memberList: List<MemberBean>) {
                        mView.updateGroupMemberList(memberList)

                    }
                })
        )
    }

    // The arguments go on in a different order from this method's parameters: page first, then
    // group id, then salary type, each as text.
    override fun getGroupSalaryList(mRecordGroupID: Int, mPage: Int, salary_type: Int) {
        addSubscribe(
            mDataManager.getRecordSalaryList(getAuthorization(),mPage.toString(), mRecordGroupID.toString(),salary_type.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<RecordSalaryBean>>(mView) {
                    override  fun onNext(salaryList:  List<RecordSalaryBean>) {
                        mView.updateGroupSalaryList(salaryList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // On error the view is still called, with an empty list.
                        mView.updateGroupSalaryList(ArrayList())

                    }
                })
        )
    }

    // user_id becomes an array, while salary_type and extra_type stay Int and the hour and amount
    // strings pass through unchanged.
    override fun recordSalary(salary_type: Int, user_id: ArrayList<String>, standard_hour: String, standard_amount: String, extra_type: Int, extra_amount_hour: String, extra_standard_hour: String) {
        addSubscribe(
            mDataManager.updateRecordSalary(getAuthorization(), user_id.toTypedArray(),salary_type, standard_hour, standard_amount,extra_type,extra_amount_hour,extra_standard_hour)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override  fun onNext(any: Any) {
                        mView.updateRecordSuc()
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)

                    }
                })
        )
    }


}
