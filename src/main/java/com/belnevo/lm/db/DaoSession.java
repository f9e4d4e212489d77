/*
 * Builds one DAO for each of the four tables for a single session. For each DAO class it takes the
 * master's config, clones it, gives the clone an identity scope of the requested type, builds the
 * DAO on it and registers the DAO under its entity class. Because each session works on its own
 * clones, one session's object cache never leaks into another, and clear() empties only this
 * session's caches.
 */
package com.belnevo.lm.db;

import com.belnevo.lm.data.model.TopicBean;
import com.belnevo.lm.data.model.history.SearchPostHistoryData;
import com.belnevo.lm.data.model.history.SearchWorkHistoryData;
import com.belnevo.lm.data.model.message.ReadMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity table, each on its own copy of the master's config.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig topicBeanDaoConfig;
    private final DaoConfig searchPostHistoryDataDaoConfig;
    private final DaoConfig searchWorkHistoryDataDaoConfig;
    private final DaoConfig readMessageDaoConfig;

    private final TopicBeanDao topicBeanDao;
    private final SearchPostHistoryDataDao searchPostHistoryDataDao;
    private final SearchWorkHistoryDataDao searchWorkHistoryDataDao;
    private final ReadMessageDao readMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the scope on this session's copy, not on the
        // shared config in the master's map; get returns null, and this line throws, if the master
        // never registered the DAO class.
        topicBeanDaoConfig = daoConfigMap.get(TopicBeanDao.class).clone();
        topicBeanDaoConfig.initIdentityScope(type);
        searchPostHistoryDataDaoConfig = daoConfigMap.get(SearchPostHistoryDataDao.class).clone();
        searchPostHistoryDataDaoConfig.initIdentityScope(type);
        searchWorkHistoryDataDaoConfig = daoConfigMap.get(SearchWorkHistoryDataDao.class).clone();
        searchWorkHistoryDataDaoConfig.initIdentityScope(type);
        readMessageDaoConfig = daoConfigMap.get(ReadMessageDao.class).clone();
        readMessageDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // cache from the config it is given.
        topicBeanDao = new TopicBeanDao(topicBeanDaoConfig, this);
        searchPostHistoryDataDao = new SearchPostHistoryDataDao(searchPostHistoryDataDaoConfig, this);
        searchWorkHistoryDataDao = new SearchWorkHistoryDataDao(searchWorkHistoryDataDaoConfig, this);
        readMessageDao = new ReadMessageDao(readMessageDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession's generic calls, such as
        // insert(entity), find the right DAO from the object's class.
        registerDao(TopicBean.class, topicBeanDao);
        registerDao(SearchPostHistoryData.class, searchPostHistoryDataDao);
        registerDao(SearchWorkHistoryData.class, searchWorkHistoryDataDao);
        registerDao(ReadMessage.class, readMessageDao);
    }

    /**
     * Forgets the cached entities, so later loads read rows from the database again; rows stored
     * in the database are not touched.
     */
    public void clear() {
        topicBeanDaoConfig.clearIdentityScope();
        searchPostHistoryDataDaoConfig.clearIdentityScope();
        searchWorkHistoryDataDaoConfig.clearIdentityScope();
        readMessageDaoConfig.clearIdentityScope();
    }

    public TopicBeanDao getTopicBeanDao() {
        return topicBeanDao;
    }

    public SearchPostHistoryDataDao getSearchPostHistoryDataDao() {
        return searchPostHistoryDataDao;
    }

    public SearchWorkHistoryDataDao getSearchWorkHistoryDataDao() {
        return searchWorkHistoryDataDao;
    }

    public ReadMessageDao getReadMessageDao() {
        return readMessageDao;
    }
}
