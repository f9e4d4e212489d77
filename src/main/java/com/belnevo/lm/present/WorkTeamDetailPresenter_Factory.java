/*
 * Supplies WorkTeamDetailPresenter instances to Dagger. get() hands the stored DataManager
 * provider to provideInstance, which pulls a DataManager from it and builds a new presenter on
 * every call, so this class caches nothing.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkTeamDetailPresenter_Factory implements Factory<WorkTeamDetailPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public WorkTeamDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public WorkTeamDetailPresenter get() {
        return provideInstance(mDataManagerProvider);
    }

    public static WorkTeamDetailPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
        return new WorkTeamDetailPresenter(mDataManagerProvider.get());
    }

    /**
     * This only wraps the provider in a factory; no presenter is built until get() is called.
     */
    public static WorkTeamDetailPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new  WorkTeamDetailPresenter_Factory(mDataManagerProvider);
    }

    public static WorkTeamDetailPresenter newWorkTeamDetailPresenter(DataManager mDataManager) {
        return new WorkTeamDetailPresenter(mDataManager);
    }
}
