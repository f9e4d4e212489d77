/*
 * Produces WorkerDetailPresenter instances on demand. get() delegates to provideInstance, which
 * fetches a DataManager from the provider and constructs a new presenter each time it is called.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerDetailPresenter_Factory implements Factory<WorkerDetailPresenter> {
    /**
     * The factory keeps this for its whole lifetime and queries it once per get(), so each
     * presenter receives whatever DataManager the provider returns at that moment.
     */
    private final Provider<DataManager> mDataManagerProvider;

    public WorkerDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public WorkerDetailPresenter get() {
        return provideInstance(mDataManagerProvider);
    }

    public static WorkerDetailPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
        return new WorkerDetailPresenter(mDataManagerProvider.get());
    }

    public static WorkerDetailPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new  WorkerDetailPresenter_Factory(mDataManagerProvider);
    }

    public static WorkerDetailPresenter newWorkerDetailPresenter(DataManager mDataManager) {
        return new WorkerDetailPresenter(mDataManager);
    }
}
