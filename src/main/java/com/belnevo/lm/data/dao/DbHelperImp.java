/*
 * Declares the storage operations DbHelper provides for search histories, tags and read messages;
 * the add methods return the updated list, and the delete methods take a row key.
 */
package com.belnevo.lm.data.dao;

import com.belnevo.lm.data.model.TopicBean;
import com.belnevo.lm.data.model.history.SearchPostHistoryData;
import com.belnevo.lm.data.model.history.SearchWorkHistoryData;
import com.belnevo.lm.data.model.message.ReadMessage;

import java.util.List;

/**
 * 数据库操作接口
 */

public interface DbHelperImp {

    /**
     * Returns the history after the keyword has been added or moved to the end.
     */
    List<SearchPostHistoryData> addPostHistoryData(String keyword);

    void deletePostHistoryData(long uid);

    void clearPostHistoryData();

    List<SearchPostHistoryData> loadAllPostHistoryData();

    List<SearchWorkHistoryData> addWorkHistoryData(String keyword);

    void deleteWorkHistoryData(long uid);

    void clearWorkHistoryData();

    List<SearchWorkHistoryData> loadAllWorkHistoryData();

    List<TopicBean> addTagHistoryData(String keyword);

    void clearTagHistoryData();

    List<TopicBean> loadTagHistoryData();

    List<ReadMessage> loadReadMessageList();

    List<ReadMessage> addReadMessage(String messageId);

}
