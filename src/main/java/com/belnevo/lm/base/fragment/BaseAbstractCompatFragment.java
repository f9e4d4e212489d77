/*
 * Base fragment that inflates the subclass's layout, binds it with ButterKnife and unbinds it when
 * the view goes away, then runs the subclass's data setup from the Fragmentation lazy-init
 * callback. Every CoreThreadPool method is forwarded to the LuMenApp singleton, so all fragments
 * share the application's executors, worker thread and handler. Back presses are always consumed
 * here: child fragments are popped first, then the activity is finished at once or on a second
 * quick press.
 */
package com.belnevo.lm.base.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnevo.lm.LuMenApp;
import com.belnevo.lm.base.core.CoreThreadPool;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <p>描述：抽象出来的fragment基类，也是业务Fragment的基类。</p>
 * 支持多线程任务：
 * <ul>
 * <li>{@link CoreThreadPool#runOnUIThread(Runnable)}</li>
 * <li>{@link CoreThreadPool#executeAsyncTask(Runnable)}</li>
 * <li>{@link CoreThreadPool#executeAsyncTask(Callable)}</li>
 * <li>{@link CoreThreadPool#executeAsyncTask(FutureTask)}</li>
 * <li>{@link CoreThreadPool#submitByExecutorService(Callable)}</li>
 * <li>{@link CoreThreadPool#submitByExecutorService(Runnable)}</li>
 * <li>{@link CoreThreadPool#submitByExecutorService(Runnable, Object)}</li>
 * <li>{@link CoreThreadPool#executeAsyncTaskWithFixedDelay(long, long, Runnable)}</li>
 * <li>{@link CoreThreadPool#executeAsyncTaskOnQueue(Runnable)}</li>
 * <li>{@link CoreThreadPool#postTask(Runnable)} </li>
 * <li>{@link CoreThreadPool#postTaskAsDelayed(Runnable, long)} </li>
 * </ul>
 */

public abstract class BaseAbstractCompatFragment extends SupportFragment implements CoreThreadPool {

    /**
     * Binding made in onCreateView; set to null after unbinding so a later onDestroyView does
     * nothing.
     */
    private Unbinder unBinder;
    /**
     * Public and never set in this class; when true, a back press with no child to pop finishes
     * the activity without a second press.
     */
    public boolean isInnerFragment;
    /**
     * Milliseconds of the last back press that did not finish; it starts at 0, so the first press
     * is only recorded.
     */
    private long clickTime;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unBinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder.EMPTY comes back when there is nothing to bind and is skipped; the null check
        // stops a second unbind.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Subclass setup runs here, after onCreateView has built and bound the views.
        initEventAndData();
    }

    protected abstract void initEventAndData();

    /**
     * Each CoreThreadPool method below only forwards to LuMenApp.getInstance(), and this class
     * cancels none of these tasks when it is destroyed.
     */
    @Override
    public void executeAsyncTask(@NonNull AsyncTask<?, ?, ?> task) {
        LuMenApp.getInstance().executeAsyncTask(task);
    }

    @Override
    public void runOnUIThread(@NonNull Runnable task) {
        LuMenApp.getInstance().runOnUIThread(task);
    }

    @Override
    public ExecutorService getWorkerThreadPool() {
        return LuMenApp.getInstance().getWorkerThreadPool();
    }

    @Override
    public ScheduledThreadPoolExecutor getScheduleExecutor() {
        return LuMenApp.getInstance().getScheduleExecutor();
    }

    @Override
    public HandlerThread getWorkerThread() {
        return LuMenApp.getInstance().getWorkerThread();
    }

    @Override
    public Handler getWorkerHandler() {
        return LuMenApp.getInstance().getWorkerHandler();
    }

    @Override
    public void executeAsyncTask(@NonNull FutureTask<?> task) {
        LuMenApp.getInstance().executeAsyncTask(task);
    }

    @Override
    public void executeAsyncTaskWithFixedDelay(long initialDelay, long period, @NonNull Runnable command) {
        LuMenApp.getInstance().executeAsyncTaskWithFixedDelay(initialDelay, period, command);
    }

    @Override
    public void executeAsyncTask(@NonNull Callable<?> task) {
        LuMenApp.getInstance().executeAsyncTask(task);
    }

    @Override
    public <T> Future<?> submitByExecutorService(Callable<T> command) {
        return LuMenApp.getInstance().submitByExecutorService(command);
    }

    @Override
    public void executeAsyncTaskOnQueue(@NonNull Runnable task) {
        LuMenApp.getInstance().executeAsyncTaskOnQueue(task);
    }

    @Override
    public Future<?> submitByExecutorService(Runnable command) {
        return LuMenApp.getInstance().submitByExecutorService(command);
    }

    @Override
    public <T> Future<?> submitByExecutorService(Runnable runnable, T task) {
        return LuMenApp.getInstance().submitByExecutorService(runnable, task);
    }

    @Override
    public void executeAsyncBackgroundTask(@NonNull Runnable task) {
        LuMenApp.getInstance().executeAsyncBackgroundTask(task);
    }

    @Override
    public void executeAsyncTask(@NonNull Runnable task) {
        LuMenApp.getInstance().executeAsyncTask(task);
    }

    @Override
    public boolean removeExecuteAsyncTask(@NonNull Runnable task) {
        return LuMenApp.getInstance().removeExecuteAsyncTask(task);
    }

    @Override
    public void postTask(@NonNull Runnable task) {
        LuMenApp.getInstance().postTask(task);
    }

    @Override
    public void postTaskAtFront(@NonNull Runnable task) {
        LuMenApp.getInstance().postTaskAtFront(task);
    }

    @Override
    public void postTaskAtTime(@NonNull Runnable task, long uptimeMillis) {
        LuMenApp.getInstance().postTaskAtTime(task, uptimeMillis);
    }

    @Override
    public void postTaskAsDelayed(@NonNull Runnable task, long delayMillis) {
        LuMenApp.getInstance().postTaskAsDelayed(task, delayMillis);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Only with more than one child entry is the top child popped; the last child is left and
        // the press goes on to finishing.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else {
            if (isInnerFragment) {
                _mActivity.finish();
            } else {
                // With clickTime 10000, a press at 13000 gives 3000 > 2000 and only records 13000;
                // a press at 14500 gives 1500 and finishes. A gap of exactly 2000 also finishes.
                if (System.currentTimeMillis() - clickTime > 2000) {
                    clickTime = System.currentTimeMillis();
                } else {
                    _mActivity.finish();
                }
            }
        }
        // Always true, so the activity never applies its own back handling, even when nothing was
        // popped or finished.
        return true;
    }
}
