/*
 * Pairs loading a notice count and recommended subjects with a view that takes the count as an Int
 * and the subjects as a List of RecommendSubject.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.post.RecommendSubject

interface NoticeContract {

    interface Presenter : IPresenter<View> {

        fun getPostNotice()
        fun getRecommendSubject()

    }

    interface View : IBaseView {
        fun updateNotice(count: Int)
        fun updateTabView(subjectList: List<RecommendSubject>)
    }
}
