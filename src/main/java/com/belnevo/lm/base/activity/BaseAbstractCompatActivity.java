/*
 * Base for the app's screens. onCreate makes the window full screen for the launch screen, sets
 * the subclass layout, binds its views, then calls initToolbar and initEventAndData in that order,
 * so both hooks can use bound views. On a touch-down outside the focused text field the soft
 * keyboard is hidden, unless a subclass turns that off. The CoreThreadPool methods hold no state
 * here. Each one forwards to the instance returned by LuMenApp.getInstance(), so work submitted
 * from any screen goes to the one shared set of pools.
 */
package com.belnevo.lm.base.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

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

import me.yokeyword.fragmentation.SupportActivity;

/**
 * <p>描述：抽象出来的activity基类，也是业务Activity的基类。</p>
 * Sets the content view from getLayoutId, binds ButterKnife, then runs initToolbar and
 * initEventAndData. The thread-pool methods forward to the LuMenApp singleton, like the fragment
 * base class.
 */
public abstract class BaseAbstractCompatActivity extends SupportActivity implements CoreThreadPool {

    /**
     * Binding returned by ButterKnife in onCreate. onDestroy releases it and clears the field, so
     * the bound views are not held after the activity ends.
     */
    private Unbinder unBinder;

    /** This activity itself, for subclasses that need it as a Context or Activity. */
    protected SupportActivity mActivity;

    /** When true, a touch outside the focused EditText closes the soft keyboard. */
    private boolean mHideSoftInputFromWindow = true;

    /**
     * Pass false on screens where tapping outside a text field should leave the keyboard open.
     * dispatchTouchEvent reads the flag on each down event, so a change takes effect from the next
     * touch.
     */
    public void setmHideSoftInputFromWindow(boolean hide) {
        mHideSoftInputFromWindow = hide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so the moves and the lift of the same
        // gesture do not try to hide the keyboard again.
        if (mHideSoftInputFromWindow && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                // getLocationInWindow fills x and then y of the field's top-left corner, and the
                // touch point is tested against the box that corner spans, edges included.
                // Example: a field at (40, 300) sized 600 by 120 covers x 40 to 640 and y 300 to
                // 420, so a touch at (100, 350) is inside and one at (100, 500) is outside.
                int[] at = new int[2];
                focus.getLocationInWindow(at);
                boolean inside = ev.getX() >= at[0] && ev.getX() <= at[0] + focus.getWidth()
                        && ev.getY() >= at[1] && ev.getY() <= at[1] + focus.getHeight();
                if (!inside) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // If getSystemService gives no manager, the keyboard is left as it is.
                    if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
        // The event is passed on in every case, so hiding the keyboard does not consume the tap
        // and the touched view still gets it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The flag is added before setContentView, so the layout goes into a window that is
        // already full screen.
        if (isSplashActivity()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutId());
        // Binding needs the views that setContentView created. It must also run before the two
        // hooks below, which may read bound fields.
        unBinder = ButterKnife.bind(this);
        initToolbar();
        initEventAndData();
    }

    /**
     * Layout resource id passed to setContentView; it must be valid, or inflating fails in
     * onCreate.
     */
    protected abstract int getLayoutId();

    protected abstract void initToolbar();

    protected abstract void initEventAndData();

    /**
     * The launch screen answers true and is shown full screen.
     */
    protected boolean isSplashActivity() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped because there is nothing to release. Clearing the field
        // afterwards means unbind runs at most once.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    /**
     * Only calls the Fragmentation library's own back handling; subclasses override this to change
     * what back does.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    /**
     * This and every thread-pool method below pass the call on unchanged. onDestroy does nothing
     * to cancel work submitted through them.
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
}
