/*
 * Loads paged lists of work teams and groups for a find-team screen and hands each page to the
 * view, and also relays scroll-to-top and area-refresh bus events to the view. Every loader builds
 * a DataManager request, applies the two RxUtils transformers and subscribes with a BaseObserver
 * bound to mView, registering the result through addSubscribe. Team results always go to
 * updateRecruitTeamList and group results to updateRecruitGroupList, whichever filter or search
 * produced them. The filter methods read the city from the inherited currentAreaCode, while the
 * ByAreaCode methods take it from the caller.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.component.rxbus.RxBus
import com.belnevo.lm.component.rxbus.event.ScrollToTopEventEvent
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent
import com.belnevo.lm.contact.FindTeamContract
import com.belnevo.lm.data.model.group.GroupBean
import com.belnevo.lm.data.model.group.WorkTeamBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils
import javax.inject.Inject

class FindTeamPresenter @Inject
internal constructor(private val mDataManager: DataManager) :
    BasePresenter<FindTeamContract.View>(mDataManager), FindTeamContract.Presenter {

    // Both bus listeners are registered as soon as the presenter is built and pass each event's
    // data straight to mView with no filtering.
    init {
        addSubscribe(RxBus.get().toObservable(ScrollToTopEventEvent ::class.java)
            .subscribe {
                mView.toTop(it.isTop)
            })
        addSubscribe(RxBus.get().toObservable(UpdateAreaRefreshEvent ::class.java)
            .subscribe {
                mView.updateAreaRefreshEvent(it)
            })
    }

    // Only the two head-count bounds and the city are cleaned. mWorkStatus and mSort go out
    // exactly as given, so an empty string stays an empty string. For example, min "", max "10"
    // sends people_num_min = null and people_num_max = "10".
    override fun getRecruitTeamList(
        mPage: Int,
        mWorkStatus:String?,
        mSort:String?,
        mTeamMinNum:String?,
        mTeamMaxNum:String?

    ) {

        // Empty filter values are sent as null
        val min = if (mTeamMinNum.isNullOrEmpty()) null else mTeamMinNum
        val max = if (mTeamMaxNum.isNullOrEmpty()) null else mTeamMaxNum
        // The city filter comes from the presenter's current area, not from a parameter, so
        // changing the area elsewhere changes what the next page request asks for.
        val areaCode = if (currentAreaCode.isNullOrEmpty()) null else currentAreaCode

        // The page travels as text, so page 2 is sent as "2".
        addSubscribe(
            mDataManager.getWorkTeamList(
                authorization = authorization,
                page = mPage.toString(),
                people_num_min = min,
                people_num_max = max,
                work_status = mWorkStatus,
                sort = mSort,
                city_code = areaCode
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<WorkTeamBean>>(mView) {
                    override fun onNext(workTeamList: List<WorkTeamBean>) {
                        mView.updateRecruitTeamList(workTeamList)
                    }

                    // The base observer's error handling runs first, then the view gets an empty
                    // list, so a failed page reaches the view as an empty page rather than no
                    // update.
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitTeamList(ArrayList())
                    }
                })
        )


    }

    // Every filter is null except the city. getmAreaCode is passed unchanged, so unlike
    // getRecruitGroupList an empty string is sent as is rather than as null.
    override fun getSearchGroupListByAreaCode(mPage: Int, getmAreaCode: String?) {
        addSubscribe(
            mDataManager.getGroupList(
                authorization = authorization,
                page = mPage.toString(),
                people_num_min = null,
                people_num_max = null,
                work_type = null,
                work_status = null,
                sort = null,
                user_id = null,
                city_code = getmAreaCode,
                mark = null,
                key_word = null
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<GroupBean>>(mView) {
                    override fun onNext(groupItemBeanList: List<GroupBean>) {
                        mView.updateRecruitGroupList(groupItemBeanList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitGroupList(ArrayList())
                    }
                })
        )
    }



    // The parameter order here (work type, sort, status, min, max) differs from getRecruitTeamList
    // (status, sort, min, max). Callers must match this order, because all of these are Strings
    // and a swap would still compile.
    override fun getRecruitGroupList(
        mPage: Int,
        mWorkType:String?,
        mSort:String?,
        mWorkStatus:String?,
        mTeamMinNum: String?,
        mTeamMaxNum: String?
    ) {
        val min = if (mTeamMinNum.isNullOrEmpty()) null else mTeamMinNum
        val max = if (mTeamMaxNum.isNullOrEmpty()) null else mTeamMaxNum
        // Empty values become null here, the same as in getRecruitTeamList. user_id, mark
        // and key_word are always sent as null from this method.
        val areaCode = if (currentAreaCode.isNullOrEmpty()) null else currentAreaCode

        addSubscribe(
            mDataManager.getGroupList(
                authorization = authorization,
                page = mPage.toString(),
                people_num_min = min,
                people_num_max = max,
                work_type = mWorkType,
                work_status = mWorkStatus,
                sort = mSort,
                user_id = null,
                city_code = areaCode,
                mark = null,
                key_word = null
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<GroupBean>>(mView) {
                    override fun onNext(groupItemBeanList: List<GroupBean>) {
                        mView.updateRecruitGroupList(groupItemBeanList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitGroupList(ArrayList())
                    }
                })
        )
    }

    // Only authorization and the page are sent, with every filter and the city null, so this lists
    // groups with no filtering at all.
    override fun getNoRuleGroupList(mPage: Int) {
        addSubscribe(
            mDataManager.getGroupList(
                authorization = authorization,
                page = mPage.toString(),
                people_num_min = null,
                people_num_max = null,
                work_type = null,
                work_status = null,
                sort = null,
                user_id = null,
                city_code = null,
                mark = null,
                key_word = null
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<GroupBean>>(mView) {
                    override fun onNext(groupItemBeanList: List<GroupBean>) {
                        mView.updateRecruitGroupList(groupItemBeanList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitGroupList(ArrayList())
                    }
                })
        )

    }

    // The keyword is sent as given, with no trim and no empty check, and DataManager takes it
    // before the page number.
    override fun getSearchTeamList(mPage: Int, mSearchKeyWord: String) {
        addSubscribe(
            mDataManager.searchRecruitTeamList(authorization, mSearchKeyWord,  mPage.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<WorkTeamBean>>(mView) {
                    override fun onNext(workTeamList: List<WorkTeamBean>) {
                        mView.updateRecruitTeamList(workTeamList)
                    }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitTeamList(ArrayList())
                    }
                })
        )
    }

    // Search results use the same updateRecruitGroupList as the filtered lists, so the view cannot
    // tell from the call which request produced the page.
    override fun getSearchGroupList(mPage: Int, mSearchKeyWord: String) {
        addSubscribe(
            mDataManager.searchRecruitGroupList(authorization, mSearchKeyWord,  mPage.toString())
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<GroupBean>>(mView) {
                    override fun onNext(groupItemBeanList: List<GroupBean>) {
                        mView.updateRecruitGroupList(groupItemBeanList)
                    }
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitGroupList(ArrayList())
                    }
                })
        )
    }


    // This is the team-list version of getSearchGroupListByAreaCode. Status, sort and bounds are
    // null, and the caller's city code is sent unchanged.
    override fun getRecruitTeamListByAreaCode(mPage: Int, getmAreaCode: String?) {
        addSubscribe(
            mDataManager.getWorkTeamList(
                authorization = authorization,
                page = mPage.toString(),
                people_num_min = null,
                people_num_max = null,
                work_status = null,
                sort = null,
                city_code = getmAreaCode
            )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(object : BaseObserver<List<WorkTeamBean>>(mView) {
                    override fun onNext(workTeamList: List<WorkTeamBean>) {
                        mView.updateRecruitTeamList(workTeamList)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        mView.updateRecruitTeamList(ArrayList())
                    }
                })
        )
    }


}
