/*
 * Drives topic search. The Presenter keeps a search history it can read, add one term to or
 * delete, fetches recommended topics for the tabs, and runs paged keyword searches. History and
 * search results both reach the View as TopicBean lists.
 */
package com.belnevo.lm.contact

import com.belnevo.lm.base.presenter.IPresenter
import com.belnevo.lm.base.view.IBaseView
import com.belnevo.lm.data.model.TopicBean
import com.belnevo.lm.data.model.post.RecommendSubject

/**
 * 功能描述:发布话题
 */
interface CreateTopicContract {

	interface Presenter : IPresenter<View> {
		fun getSearchHistory()

		fun addHistoryData(history: String)  //添加搜索词条目

		fun deleteHistory()

		/*获取推荐话题列表*/
		fun getRecommendSubject()

		/*话题搜索*/
		fun getTopicSearchList(keyword: String, page: Int)
	}

	interface View : IBaseView {
		/*更新历史搜索记录*/
		fun showSearchKeyWordHistoryList(searchHistoryData: List<TopicBean>)


		/*更新TabView*/
		fun updateTabView(subjectList: ArrayList<RecommendSubject>)

		/*更新搜索result*/
		fun updateTopicSearchResult(topicBeans: List<TopicBean>)

	}
}
