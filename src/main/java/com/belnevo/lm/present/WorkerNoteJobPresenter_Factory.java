/*
 * Creates a new WorkerNoteJobPresenter for Dagger whenever get() is called. It routes through
 * provideInstance, which draws one DataManager from the stored provider and passes it to the
 * constructor.
 */
package com.belnevo.lm.present;

import com.belnevo.lm.data.remote.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerNoteJobPresenter_Factory implements Factory<WorkerNoteJobPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public WorkerNoteJobPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public WorkerNoteJobPresenter get() {
        return provideInstance(mDataManagerProvider);
    }

    /**
     * Because this method is static, a caller holding only a provider can build a presenter
     * without creating a factory. It calls mDataManagerProvider.get() exactly once per invocation.
     */
    public static WorkerNoteJobPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
        return new WorkerNoteJobPresenter(mDataManagerProvider.get());
    }

    public static WorkerNoteJobPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new  WorkerNoteJobPresenter_Factory(mDataManagerProvider);
    }

    public static WorkerNoteJobPresenter newWorkerNoteJobPresenter(DataManager mDataManager) {
        return new WorkerNoteJobPresenter(mDataManager);
    }
}
