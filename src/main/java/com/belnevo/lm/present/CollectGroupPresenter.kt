/*
 * Loads paged lists of collected groups and collected teams for the signed-in user. Both methods
 * follow one pattern: an authorized request with a fixed type string ("5" for groups, "6" for
 * teams), the shared scheduler and result transformers, and a subscription held by the base
 * presenter. Results and failures both reach the same view method, with failures sent as an empty
 * list.
 */
package com.belnevo.lm.present

import com.belnevo.lm.base.presenter.BasePresenter
import com.belnevo.lm.contact.CollectGroupContract
import com.belnevo.lm.data.model.group.CollectGroupBean
import com.belnevo.lm.data.model.team.CollectTeamBean
import com.belnevo.lm.data.remote.BaseObserver
import com.belnevo.lm.data.remote.DataManager
import com.belnevo.lm.data.remote.RxUtils

import javax.inject.Inject

class CollectGroupPresenter @Inject constructor(private val mDataManager: DataManager) : BasePresenter<CollectGroupContract.View>(mDataManager), CollectGroupContract.Presenter {

  override fun getCollectGroupList(mPage: Int) {
    addSubscribe(
      mDataManager.getCollectGroupList(getAuthorization(), "5", mPage)
        .compose(RxUtils.rxSchedulerHelper())
        .compose(RxUtils.handleResult())
        .subscribeWith(object : BaseObserver<List<CollectGroupBean>>(mView) {
          override fun onNext(postList: List<CollectGroupBean>) {
            mView.showCollectGroupList(postList)
          }

          // There is no super call here, so an error only results in an empty list passed to
          // showCollectGroupList.
          override fun onError(throwable: Throwable) {
            mView.showCollectGroupList(ArrayList())
          }
        })
    )
  }

  override fun getCollectTeamList(mPage: Int) {
    addSubscribe(
      mDataManager.getCollectTeamList(getAuthorization(), "6", mPage)
        .compose(RxUtils.rxSchedulerHelper())
        .compose(RxUtils.handleResult())
        .subscribeWith(object : BaseObserver<List<CollectTeamBean>>(mView) {
          override fun onNext(teamList: List<CollectTeamBean>) {
            mView.showCollectTeamList(teamList)
          }

          // This is the same fallback as the group list: a failed team request shows an empty team
          // list.
          override fun onError(throwable: Throwable) {
            mView.showCollectTeamList(ArrayList())
          }
        })
    )
  }
}
