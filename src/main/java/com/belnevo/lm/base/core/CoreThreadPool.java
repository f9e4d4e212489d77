/*
 * The background-execution contract that the base screens implement by forwarding. It gives access
 * to a worker pool, a scheduled executor and a worker HandlerThread with its Handler, plus helpers
 * that run, schedule, queue, remove or post Runnable, Callable, FutureTask and AsyncTask work.
 * Which thread or pool each helper uses is left to the implementation.
 */
package com.belnevo.lm.base.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The thread pools and worker handler that CoreApplication owns and the base screens forward to.
 */
public interface CoreThreadPool {

    ExecutorService getWorkerThreadPool();

    ScheduledThreadPoolExecutor getScheduleExecutor();

    HandlerThread getWorkerThread();

    Handler getWorkerHandler();

    void executeAsyncTask(@NonNull AsyncTask<?, ?, ?> task);

    void executeAsyncTask(@NonNull FutureTask<?> task);

    void runOnUIThread(@NonNull Runnable task);

    void executeAsyncTask(@NonNull Callable<?> task);

    void executeAsyncTask(@NonNull Runnable task);

    <T> Future<?> submitByExecutorService(Callable<T> task);

    Future<?> submitByExecutorService(Runnable task);

    <T> Future<?> submitByExecutorService(Runnable runnable, T t);

    void executeAsyncBackgroundTask(@NonNull Runnable task);

    /**
     * Starts repeating work after initialDelay, then every period. The time unit of both values is
     * set by the implementation.
     */
    void executeAsyncTaskWithFixedDelay(long initialDelay, long period, @NonNull Runnable task);

    boolean removeExecuteAsyncTask(@NonNull Runnable task);

    void executeAsyncTaskOnQueue(@NonNull Runnable task);

    void postTask(@NonNull Runnable task);

    void postTaskAtFront(@NonNull Runnable task);

    /**
     * Following the Handler naming these methods mirror, uptimeMillis is an absolute point on the
     * uptime clock. delayMillis in the next method is counted from now.
     */
    void postTaskAtTime(@NonNull Runnable task, long uptimeMillis);

    void postTaskAsDelayed(@NonNull Runnable task, long delayMillis);
}
