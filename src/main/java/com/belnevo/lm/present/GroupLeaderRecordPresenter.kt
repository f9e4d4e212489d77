/*
 * Backs the group leader's work-record screen. Each method starts one DataManager request, runs it
 * through RxUtils.rxSchedulerHelper() and then RxUtils.handleResult(), and hands the result to a
 * matching callback on mView. Only the member lookup and the record post pass the inherited
 * authorization value. The methods share no state, so they can be called in any order.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.GroupLeaderRecordContract
import com.belnevo.lm.data.model.group.MemberBean
import com.belnevo.lm.data.model.project.BorrowTypeBean
import com.belnevo.lm.data.model.project.ProjectUnitBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

/**
 * des:班组长记工
 */
class GroupLeaderRecordPresenter @Inject constructor(private val mDataManager: DataManager)
    : BasePresenter<GroupLeaderRecordContract.View>(mDataManager), GroupLeaderRecordContract.Presenter {

    /**
     * Fetches the record units for a project with no authorization argument and pushes the list to
     * the view unchanged.
     */
    override fun getProjectRecordUnit() {
        addSubscribe(mDataManager.getRecordUnit()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<ProjectUnitBean>>(mView) {

                    override fun onNext(unitList: List<ProjectUnitBean>) {
                        mView.updateUnitList(unitList)
                    }

                }))

    }

    /**
     * Loads the borrow types with no authorization argument. Only a successful result reaches the
     * view.
     */
    override fun getBorrowTypeList() {
        addSubscribe(mDataManager.getBorrowTypeList().compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<BorrowTypeBean>>(mView) {

                    override fun onNext(borrowList: List<BorrowTypeBean>) {
                        mView.updateBorrowTypeList(borrowList)
                    }
                }))
    }

    /**
     * The Int group id is sent as its decimal string, so 12 becomes "12", and the dates are sent
     * as an array in their list order. The view receives the members for that group and those
     * dates.
     */
    override fun getRecordGroupMember(mWorkDate: ArrayList<String>, mRecordGroupID: Int) {
        addSubscribe(mDataManager.getRecordGroupMemberList(authorization, mRecordGroupID.toString(),
                mWorkDate.toTypedArray())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<MemberBean>>(mView) {

                    override fun onNext(memberList: List<MemberBean>) {
                        mView.updateGroupMemberList(memberList)
                    }
                }))
    }

    /**
     * The nullable fields pass through as they are, and a null images list stays null instead of
     * becoming an empty array.
     */
    override fun postRecord(
            identify: String,
            record_type: String,
            project_id: String,
            group_id: String,
            work_date: List<String>,
            user_id: List<String>,
            work_hour: String,
            extra_hour: String,
            price: String?,
            unit: String?,
            scale: String?,
            borrow_type: String?,
            amount: String?,
            desc: String?,
            images: List<String>?
    ) {
        // The null between user_id and work_hour is always sent as a fixed null. None of the
        // caller's values is mapped to that position.
        addSubscribe(mDataManager.postRecord(authorization, identify, record_type, project_id, group_id,
                work_date.toTypedArray(), user_id.toTypedArray(),
                null, work_hour, extra_hour, price, unit,
                scale, borrow_type, amount, desc, images?.toTypedArray())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<Any>(mView) {
                    override fun onNext(any: Any) {
                        mView.postRecordSuc()
                    }

                    // Calls the base error handling first, then tells the view the post failed.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.postRecordFail()
                    }
                }))


    }

}
