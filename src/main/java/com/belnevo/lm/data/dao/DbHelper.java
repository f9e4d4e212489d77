/*
 * Keeps three capped keyword histories, for post searches, work searches and tags, plus a list of
 * read message ids, each in its own table reached through a DAO from the application's DaoSession.
 * Each history add method loads the whole table and then takes one of three paths: it moves a
 * matching entry to the end, inserts a new row while under the cap, or drops the first entry and
 * rewrites the table. A rewrite is deleteAll followed by insertInTx of the in-memory list, so the
 * list returned for a history holds the same entries as the stored rows.
 */
package com.belnevo.lm.data.dao;

import com.belnevo.lm.LuMenApp;
import com.belnevo.lm.data.model.TopicBean;
import com.belnevo.lm.data.model.history.SearchPostHistoryData;
import com.belnevo.lm.data.model.history.SearchWorkHistoryData;
import com.belnevo.lm.data.model.message.ReadMessage;
import com.belnevo.lm.db.DaoSession;
import com.belnevo.lm.db.ReadMessageDao;
import com.belnevo.lm.db.SearchPostHistoryDataDao;
import com.belnevo.lm.db.SearchWorkHistoryDataDao;
import com.belnevo.lm.db.TopicBeanDao;

import java.util.List;

import javax.inject.Inject;

public class DbHelper implements DbHelperImp {
    private SearchPostHistoryDataDao mPostHistoryDataDao;
    private SearchWorkHistoryDataDao mWorkHistoryDataDao;
    /**
     * Cap for each of the three keyword histories; read messages use a separate cap of 50.
     */
    private static final int HISTORY_LIST_SIZE = 10;
    private TopicBeanDao mTopicBeanDao;
    private ReadMessageDao mReadMessageDao;

    @Inject
    DbHelper() {
        // The application instance must have built its DaoSession before injection constructs this
        // helper.
        DaoSession daoSession = LuMenApp.getInstance().getDaoSession();
        this.mPostHistoryDataDao = daoSession.getSearchPostHistoryDataDao();
        this.mWorkHistoryDataDao = daoSession.getSearchWorkHistoryDataDao();
        this.mTopicBeanDao = daoSession.getTopicBeanDao();
        this.mReadMessageDao = daoSession.getReadMessageDao();
    }

    @Override
    public List<SearchPostHistoryData> addPostHistoryData(String keyword) {
        List<SearchPostHistoryData> historyDataList = loadAllPostHistoryData();
        SearchPostHistoryData historyData = new SearchPostHistoryData();
        historyData.setTime(System.currentTimeMillis());
        historyData.setKeyword(keyword);
        // A keyword already in the list is moved to the end with the new timestamp and the table
        // is rewritten; nothing below runs in that case.
        if (historyDataForward(historyData, keyword, historyDataList)) {
            return historyDataList;
        }
        // Under the cap, a single insert is enough. At the cap, for example with ten stored
        // keywords, the first is dropped, the new one is appended and all ten are rewritten, so
        // this method never grows the table past ten rows.
        if (historyDataList.size() < HISTORY_LIST_SIZE) {
            mPostHistoryDataDao.insert(historyData);
            historyDataList.add(historyData);
        } else {
            historyDataList.remove(0);
            historyDataList.add(historyData);
            mPostHistoryDataDao.deleteAll();
            mPostHistoryDataDao.insertInTx(historyDataList);
        }
        return historyDataList;
    }

    @Override
    public void deletePostHistoryData(long uid) {
        mPostHistoryDataDao.deleteByKey(uid);
    }

    /**
     * Only the first entry with the same keyword is matched. Returning straight after the remove
     * stops the for-each loop from moving on over the changed list, which would otherwise throw
     * ConcurrentModificationException. Example: history a, b, c with keyword b becomes a, c, b,
     * and the new b object carries the fresh time.
     */
    private boolean historyDataForward(SearchPostHistoryData newHistoryData, String newKeyword, List<SearchPostHistoryData> historyDataList){
        for(SearchPostHistoryData data : historyDataList){
            if(data.getKeyword().equals(newKeyword)){
                historyDataList.remove(data);
                historyDataList.add(newHistoryData);
                mPostHistoryDataDao.deleteAll();
                mPostHistoryDataDao.insertInTx(historyDataList);
                return true;
            }
        }
        return false;
    }

    /**
     * Same move-to-end rule as the post-history overload, applied to the work-history table.
     */
    private boolean historyDataForward(SearchWorkHistoryData newHistoryData, String newKeyword, List<SearchWorkHistoryData> historyDataList){
        for(SearchWorkHistoryData data : historyDataList){
            if(data.getKeyword().equals(newKeyword)){
                historyDataList.remove(data);
                historyDataList.add(newHistoryData);
                mWorkHistoryDataDao.deleteAll();
                mWorkHistoryDataDao.insertInTx(historyDataList);
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearPostHistoryData() {
        mPostHistoryDataDao.deleteAll();
    }

    @Override
    public List<SearchPostHistoryData> loadAllPostHistoryData() {
        return mPostHistoryDataDao.loadAll();
    }

    @Override
    public List<SearchWorkHistoryData> addWorkHistoryData(String keyword) {
        List<SearchWorkHistoryData> historyDataList = loadAllWorkHistoryData();
        SearchWorkHistoryData historyData = new SearchWorkHistoryData();
        historyData.setTime(System.currentTimeMillis());
        historyData.setKeyword(keyword);
        // Same three cases as addPostHistoryData: move an existing keyword to the end, insert
        // while under ten entries, or drop the first entry and rewrite.
        if (historyDataForward(historyData, keyword, historyDataList)) {
            return historyDataList;
        }
        if (historyDataList.size() < HISTORY_LIST_SIZE) {
            mWorkHistoryDataDao.insert(historyData);
            historyDataList.add(historyData);
        } else {
            historyDataList.remove(0);
            historyDataList.add(historyData);
            mWorkHistoryDataDao.deleteAll();
            mWorkHistoryDataDao.insertInTx(historyDataList);
        }
        return historyDataList;
    }

    @Override
    public void deleteWorkHistoryData(long uid) {
        mWorkHistoryDataDao.deleteByKey(uid);
    }

    @Override
    public void clearWorkHistoryData() {
        mWorkHistoryDataDao.deleteAll();
    }

    @Override
    public List<SearchWorkHistoryData> loadAllWorkHistoryData() {
        return mWorkHistoryDataDao.loadAll();
    }

    @Override
    public List<TopicBean> addTagHistoryData(String keyword) {
        List<TopicBean> historyDataList = loadTagHistoryData();
        TopicBean historyData = new TopicBean();
        historyData.setContent(keyword);
        // Tags are compared on their content rather than a keyword, and no time is set on the new
        // entry.
        if (historyDataForward(historyData, keyword, historyDataList)) {
            return historyDataList;
        }
        if (historyDataList.size() < HISTORY_LIST_SIZE) {
            mTopicBeanDao.insert(historyData);
            historyDataList.add(historyData);
        } else {
            historyDataList.remove(0);
            historyDataList.add(historyData);
            mTopicBeanDao.deleteAll();
            mTopicBeanDao.insertInTx(historyDataList);
        }
        return historyDataList;
    }

    /**
     * Tag overload of the move-to-end rule, which matches on content and rewrites the tag table.
     */
    private boolean historyDataForward(TopicBean newHistoryData, String newKeyword, List<TopicBean> historyDataList){
        for(TopicBean data : historyDataList){
            if(data.getContent().equals(newKeyword)){
                historyDataList.remove(data);
                historyDataList.add(newHistoryData);
                mTopicBeanDao.deleteAll();
                mTopicBeanDao.insertInTx(historyDataList);
                return true;
            }
        }
        return false;
    }
    @Override
    public void clearTagHistoryData() {
        mTopicBeanDao.deleteAll();
    }

    @Override
    public List<TopicBean> loadTagHistoryData() {
        return mTopicBeanDao.loadAll();
    }

    @Override
    public List<ReadMessage> loadReadMessageList() {
        return mReadMessageDao.loadAll();
    }

    @Override
    public List<ReadMessage> addReadMessage(String messageId) {
        List<ReadMessage> readMessageList = loadReadMessageList();
        ReadMessage readMessage = new ReadMessage();
        readMessage.setMessageID(messageId);
        // Read messages are not checked for duplicates. With 50 or more stored, the first is
        // dropped, the new id is appended and the table is rewritten from the list.
        if (readMessageList.size() < 50) {
            mReadMessageDao.insert(readMessage);
        } else {
            readMessageList.remove(0);
            readMessageList.add(readMessage);
            mReadMessageDao.deleteAll();
            mReadMessageDao.insertInTx(readMessageList);
        }
        return readMessageList;
    }
}
