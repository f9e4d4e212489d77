/*
 * Builds WorkerCircleRootPresenter objects for Dagger. Each get() goes through provideInstance,
 * which asks the held provider for a DataManager and passes it to a fresh presenter, so no two
 * calls share a presenter instance.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerCircleRootPresenter_Factory implements Factory<WorkerCircleRootPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public WorkerCircleRootPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public WorkerCircleRootPresenter get() {
        return provideInstance(mDataManagerProvider);
    }

    public static WorkerCircleRootPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
        return new WorkerCircleRootPresenter(mDataManagerProvider.get());
    }

    public static WorkerCircleRootPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new  WorkerCircleRootPresenter_Factory(mDataManagerProvider);
    }

    /**
     * This builds a presenter from a DataManager the caller already holds and never consults any
     * Provider, unlike get() and provideInstance.
     */
    public static WorkerCircleRootPresenter newWorkerCircleRootPresenter(DataManager mDataManager) {
        return new WorkerCircleRootPresenter(mDataManager);
    }
}
