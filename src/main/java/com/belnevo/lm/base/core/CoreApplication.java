/*
 * Base Android application that, in onCreate, builds a worker pool, a background pool, a scheduled
 * pool and a single worker HandlerThread through abstract factory hooks, and in onTerminate tears
 * them down. Every execute, submit and post method first checks that its target exists and is not
 * shut down or dead, and otherwise drops the task without error. Fixed-delay tasks are kept in a
 * SparseArray keyed by the runnable's hashCode, so they can be deduplicated and cancelled later.
 * The main thread id recorded during initialize decides whether runOnUIThread runs inline or
 * posts.
 */
package com.belnevo.lm.base.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  Core Application
 */
public abstract class CoreApplication extends MultiDexApplication implements CoreObject,
        CoreThreadPool {

    /**
     * Static and set in initialize to the id of the thread running onCreate; it stays 0 until
     * then.
     */
    private static int mMainThreadId = 0;
    private ExecutorService mBackgroundThreadPool;
    private ScheduledThreadPoolExecutor mScheduledThreadPoolExecutor;
    /**
     * Keyed by runnable.hashCode() and guarded by synchronizing on the array itself; two distinct
     * runnables with equal hash codes share one slot.
     */
    private final SparseArray<ScheduledFuture> mScheduledThreadPoolExecutors = new SparseArray<>();

    private ExecutorService mWorkerThreadPool;
    private HandlerThread mWorkerThread;
    private Handler mWorkerHandler;

    /**
     * Retrieves the outcome of a finished Future task, swallowing its exceptions.
     *
     * @param r Runnable Object
     * @param t Throwable Object
     */
    protected static void logException(final Runnable r, @Nullable Throwable t) {
        // Only a Future that finished without a reported throwable is inspected; get() on a done
        // future rethrows whatever the task threw, and cancellation is ignored.
        if (t == null && r instanceof Future<?>) {
            try {
                final Future<?> future = (Future<?>) r;
                if (future.isDone()) {
                    future.get();
                }
            } catch (CancellationException ce) {
            } catch (InterruptedException ie) {
                // ignore/reset
                Thread.currentThread().interrupt();
            } catch (Exception ee) {
                // get() wraps the task's own exception in an ExecutionException, so getCause
                // unwraps it into t.
                t = ee.getCause();
            }
        }
    }

    /**
     * Get Process Name
     *
     * @param pid Process Id
     * @return Process Name
     */
    public String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds the command line with NUL separators; trim strips leading and
            // trailing characters up to space, which includes those NULs.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // Null when the file is empty, and also when reading fails, through the final return.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so dispose may never
        // run on a device.
        dispose();
    }

    /**
     * @param level The memory trim level.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void initialize() {
        // The pools are created before the worker thread, and the thread is started before its
        // Handler is built.
        mWorkerThreadPool = onCreateWorkerThreadPool();
        mBackgroundThreadPool = onCreateBackgroundThreadPool();
        mScheduledThreadPoolExecutor = onCreateScheduledThreadPool();
        mWorkerThread = onCreateWorkerThread("Queue-ThreadPool");
        //must called before Handler because Handler constructor should be able to get an Looper
        mWorkerThread.start();
        // getLooper blocks until the started thread has prepared its Looper.
        mWorkerHandler = new Handler(mWorkerThread.getLooper());
        // onCreate runs on the main thread, so this records the UI thread's id for runOnUIThread.
        mMainThreadId = android.os.Process.myTid();
    }

    @Override
    public void dispose() {
        if (mWorkerHandler != null) {
            // A null token removes every pending callback and message on the worker queue.
            mWorkerHandler.removeCallbacksAndMessages(null);
            mWorkerHandler = null;
        }
        if (mWorkerThread != null) {
            mWorkerThread.quit();
            mWorkerThread = null;
        }
        if (mWorkerThreadPool != null) {
            // shutdown lets queued tasks finish but rejects new ones; nulling the field makes
            // later execute and submit calls return early.
            mWorkerThreadPool.shutdown();
            mWorkerThreadPool = null;
        }
        if (mBackgroundThreadPool != null) {
            mBackgroundThreadPool.shutdown();
            mBackgroundThreadPool = null;
        }
        if (mScheduledThreadPoolExecutor != null) {
            // shutdownNow interrupts running scheduled tasks and discards pending ones.
            mScheduledThreadPoolExecutor.shutdownNow();
        }
    }

    @Override
    public final ExecutorService getWorkerThreadPool() {
        return mWorkerThreadPool;
    }

    @Override
    public ScheduledThreadPoolExecutor getScheduleExecutor() {
        return mScheduledThreadPoolExecutor;
    }

    @Override
    public final HandlerThread getWorkerThread() {
        return mWorkerThread;
    }

    @Override
    public final Handler getWorkerHandler() {
        return mWorkerHandler;
    }


    /**
     * Default main work thread pool
     *
     * @return worker thread pool for worker thread.
     */
    protected abstract ExecutorService onCreateWorkerThreadPool();

    protected abstract ExecutorService onCreateBackgroundThreadPool();

    protected abstract ScheduledThreadPoolExecutor onCreateScheduledThreadPool();

    /**
     * Default main runnable thread
     */
    protected abstract HandlerThread onCreateWorkerThread(String s);

    @Override
    public void executeAsyncTask(@NonNull AsyncTask task) {
        // Null means called before initialize or after dispose; in either case, or after a
        // shutdown, the task is silently dropped.
        if (mWorkerThreadPool == null) {
            return;
        }
        if (mWorkerThreadPool.isShutdown()) {
            return;
        }

        // Runs the AsyncTask's background step on the worker pool instead of its default executor.
        task.executeOnExecutor(mWorkerThreadPool);
    }

    @Override
    public void executeAsyncTask(@NonNull FutureTask<?> task) {
        if (mWorkerThreadPool == null) {
            return;
        }
        if (mWorkerThreadPool.isShutdown()) {
            return;
        }

        mWorkerThreadPool.execute(task);
    }

    @Override
    public void runOnUIThread(@NonNull Runnable runnable) {
        if (mWorkerThreadPool == null) {
            return;
        }
        if (mWorkerThreadPool.isShutdown()) {
            return;
        }

        // Running inline on the main thread keeps the order with other UI work; any other thread
        // hands the runnable to the main looper. The worker-pool checks above still gate this
        // call.
        if (android.os.Process.myTid() == mMainThreadId) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    @Override
    public void executeAsyncTask(@NonNull Callable<?> runnable) {
        if (mWorkerThreadPool == null) {
            return;
        }
        if (mWorkerThreadPool.isShutdown()) {
            return;
        }

        // The returned Future is discarded, so any exception from the callable is captured in it
        // and never surfaces.
        mWorkerThreadPool.submit(runnable);
    }

    @Override
    public void executeAsyncTask(@NonNull Runnable runnable) {
        if (mWorkerThreadPool == null) {
            return;
        }
        if (mWorkerThreadPool.isShutdown()) {
            return;
        }

        // Unlike submit, execute lets an exception from the runnable reach the pool thread's
        // uncaught handler.
        mWorkerThreadPool.execute(runnable);
    }

    @Override
    public <T> Future<?> submitByExecutorService(Callable<T> task) {
        if (mWorkerThreadPool == null) {
            // A null return means nothing was queued, so callers must check for it.
            return null;
        }
        if (mWorkerThreadPool.isShutdown()) {
            return null;
        }
        return mWorkerThreadPool.submit(task);
    }

    @Override
    public Future<?> submitByExecutorService(Runnable runnable) {
        if (mWorkerThreadPool == null) {
            return null;
        }
        if (mWorkerThreadPool.isShutdown()) {
            return null;
        }
        return mWorkerThreadPool.submit(runnable);
    }

    @Override
    public <T> Future<?> submitByExecutorService(Runnable runnable, T t) {
        if (mWorkerThreadPool == null) {
            return null;
        }
        if (mWorkerThreadPool.isShutdown()) {
            return null;
        }

        // The Future's get returns t once the runnable completes normally.
        return mWorkerThreadPool.submit(runnable, t);
    }

    @Override
    public void executeAsyncBackgroundTask(@NonNull Runnable runnable) {
        if (mBackgroundThreadPool == null) {
            return;
        }
        if (mBackgroundThreadPool.isShutdown()) {
            return;
        }

        // Uses the separate background pool, so these tasks do not compete with worker-pool tasks
        // for threads.
        mBackgroundThreadPool.execute(runnable);
    }

    @Override
    public void executeAsyncTaskWithFixedDelay(long initialDelaySeconds, long delaySeconds, @NonNull Runnable runnable) {
        synchronized (mScheduledThreadPoolExecutors) {
            // An existing key means the runnable is already scheduled; calling twice, e.g. with
            // delays 5 and then 10, keeps the first schedule.
            if (!(mScheduledThreadPoolExecutors.indexOfKey(runnable.hashCode()) < 0)) {
                return;
            }
            // Delays are in seconds, and each fixed delay is measured from the end of one run to
            // the start of the next.
            mScheduledThreadPoolExecutors.put(runnable.hashCode(), mScheduledThreadPoolExecutor.scheduleWithFixedDelay(runnable, initialDelaySeconds, delaySeconds, TimeUnit.SECONDS));
        }
    }

    @Override
    public boolean removeExecuteAsyncTask(@NonNull Runnable runnable) {
        synchronized (mScheduledThreadPoolExecutors) {
            if (!(mScheduledThreadPoolExecutors.indexOfKey(runnable.hashCode()) >= 0)) {
                return false;
            }
            // cancel(true) interrupts a run in progress; removing the key lets the same runnable
            // be scheduled again.
            mScheduledThreadPoolExecutors.get(runnable.hashCode()).cancel(true);
            mScheduledThreadPoolExecutors.remove(runnable.hashCode());
            return true;
        }
    }

    @Override
    public void executeAsyncTaskOnQueue(@NonNull Runnable runnable) {

    }

    @Override
    public void postTask(@NonNull Runnable runnable) {
        // Posted tasks run one at a time on the single worker thread, in queue order.
        if (mWorkerThread == null) {
            return;
        }
        if (!mWorkerThread.isAlive()) {
            return;
        }

        mWorkerHandler.post(runnable);
    }

    @Override
    public void postTaskAtFront(@NonNull Runnable runnable) {
        if (mWorkerThread == null) {
            return;
        }
        if (!mWorkerThread.isAlive()) {
            return;
        }

        // Placed ahead of every pending message on the worker queue.
        mWorkerHandler.postAtFrontOfQueue(runnable);
    }

    @Override
    public void postTaskAtTime(@NonNull Runnable runnable, long uptimeMillis) {
        if (mWorkerThread == null) {
            return;
        }
        if (!mWorkerThread.isAlive()) {
            return;
        }

        // uptimeMillis is on the SystemClock.uptimeMillis base, not wall-clock time.
        mWorkerHandler.postAtTime(runnable, uptimeMillis);
    }

    @Override
    public void postTaskAsDelayed(@NonNull Runnable runnable, long delay) {
        if (mWorkerThread == null) {
            return;
        }
        if (!mWorkerThread.isAlive()) {
            return;
        }

        // The delay is in milliseconds from now, unlike the fixed-delay methods, which use
        // seconds.
        mWorkerHandler.postDelayed(runnable, delay);
    }
}
