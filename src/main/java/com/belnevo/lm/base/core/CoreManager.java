package com.belnevo.lm.base.core;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Core Manager
 */
public abstract class CoreManager implements Comparable, CoreObject {

    /**
     * Simple name of the runtime subclass, not of CoreManager.
     */
    protected final String TAG = getClass().getSimpleName();

    protected final AtomicBoolean mInitialized;
    protected final CoreContext mCoreContext;

    public CoreManager(CoreContext coreContext) {
        this.mCoreContext = coreContext;
        this.mInitialized = new AtomicBoolean(false);
    }

    /**
     * Do Initialized Something
     */
    @Override
    public void initialize() {
        // Subclasses that override initialize() or dispose() must call super to keep mInitialized
        // accurate.
        mInitialized.set(true);
    }

    /**
     * Do Dispose Something
     */
    @Override
    public void dispose() {
        mInitialized.set(false);
    }

    /**
     * Sort order of this manager
     * @return    order number
     */
    public abstract int order();

    /**
     * Compare other Manager Order and current Manager Order
     * @param o    other Manager
     * @return     order
     */
    @Override
    public int compareTo(@NonNull Object o) {
        final int order = order();
        final int order1 = ((CoreManager) o).order();
        // Explicit comparison instead of subtraction avoids overflow: MIN_VALUE minus 1 would wrap
        // positive. Lower order sorts first; a non-CoreManager argument throws ClassCastException.
        if (order < order1) {
            return -1;
        } else if (order > order1) {
            return 1;
        } else {
            return 0;
        }
    }

    public abstract void freeMemory();
}
