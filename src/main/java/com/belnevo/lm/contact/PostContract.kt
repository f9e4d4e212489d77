/*
 * Declares the contract for composing posts and for company pages. Pictures are uploaded from
 * LocalMedia, and sendPost or editPost then submits the text, the topics and the PublishReviewBean
 * images. The presenter also handles topic search and search history, and loads, collects,
 * uncollects and searches companies by String IDs or keywords. Most requests have a matching View
 * callback, such as collectCompany with collectSuccess.
 */
package com.belnevo.lm.contact

import com.luck.picture.lib.entity.LocalMedia
import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.CompanyBaseBean
import com.belnevo.lm.data.model.CompanyColumnBean
import com.belnevo.lm.data.model.CompanyDetailsBean
import com.belnevo.lm.data.model.PostBean
import com.belnevo.lm.data.model.PublishReviewBean
import com.belnevo.lm.data.model.TopicBean

interface PostContract {


    interface Presenter : IPresenter<View> {

        fun updatePhoto(selectPics: List<LocalMedia>)
        /**
         * Latitude and longitude are passed as Strings together with a location label. editPost
         * takes no location at all.
         */
        fun sendPost(
            editContent: String,
            mTopicList: List<TopicBean>,
            imageList: List<PublishReviewBean>,
            lat: String,
            lng: String,
            location: String
        )

        fun getPostBaseInfo(mPostID: Int)

        /**
         * postID is an Int here, while getPostBaseInfo also takes an Int, so the ID loaded for
         * editing can be passed straight back.
         */
        fun editPost(
            postID: Int,
            editContent: String,
            mTopicList: List<TopicBean>,
            data: List<PublishReviewBean>
        )

        /**
         * Paged by an Int page and keyed by a String keyword. Results arrive as TopicBean items
         * through updateTopicSearchResult.
         */
        fun getTopicSearchList(keyword: String, page: Int)
        fun addHistoryData(history: String)
        fun getSearchHistory()
        /**
         * Takes no arguments, so it can't target a single history entry.
         */
        fun deleteHistory()

        fun getCompanyBase(companyId: String)

        fun collectCompany(companyId: String)
        fun delCollectCompany(companyId: String)
        fun getCompanyMessage(companyId: String)
        fun searchCompany(keyWord: String)
    }

    interface View : IBaseView {
        fun sendPostSuc()
        /**
         * key is nullable, so the view must handle a successful upload that has no key.
         */
        fun updateOnePicSuc(localMedia: LocalMedia, key: String?)

        fun updatePicFail()

        /**
         * History entries are typed as TopicBean, the same type as search results.
         */
        fun showSearchKeyWordHistoryList(searchHistoryData: List<TopicBean>)
        fun updateTopicSearchResult(topicBeans: List<TopicBean>)
        fun updatePostBaseInfo(postBean: PostBean)
        /**
         * Takes a String content rather than a TopicBean.
         */
        fun deleteTopicEvent(content: String)
        fun showCompanyBase(companyBaseBean: CompanyBaseBean)
        fun collectSuccess()
        fun delCollectSuccess()
        fun showCompanyDetailBean(companyDetailsBean: CompanyDetailsBean)
        fun showSearchResult(list:List<CompanyColumnBean>)
    }
}
