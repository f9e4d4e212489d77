/*
 * Sets up the process-wide application: refresh header and footer defaults when the class loads,
 * then in onCreate the database session, the dependency graph, and the share, install-attribution,
 * IM and analytics SDKs, in that order. It keeps a static self reference and a static component,
 * which other code reaches through getInstance and getAppComponent. It also returns the activity
 * injector that Dagger fills in during onCreate. It answers the base class's requests for thread
 * pools and a handler thread, and passes memory pressure on to Glide's caches.
 */
package com.belnevo.lm;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.fm.openinstall.OpenInstall;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.belnevo.lm.base.core.CoreApplication;
import com.belnevo.lm.db.DaoMaster;
import com.belnevo.lm.db.DaoSession;
import com.belnevo.lm.di.component.AppComponent;
import com.belnevo.lm.di.component.DaggerAppComponent;
import com.belnevo.lm.di.module.AppModule;
import com.belnevo.lm.di.module.HttpModule;
import com.belnevo.lm.refresh.LMRefreshHeader;
import com.belnevo.lm.ui.im.IMManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class LuMenApp extends CoreApplication implements HasActivityInjector {

  /**
   * Shared counter that gives each pool built by createThreadPool its own number in thread names,
   * so the worker and background pools get distinct prefixes.
   */
  private final AtomicInteger mThreadId = new AtomicInteger(1);
  private static final int DEFAULT_THREAD_POOL_SIZE = 4;
  /**
   * Filled by appComponent.inject in onCreate and null until then; activityInjector returns it
   * unchanged.
   */
  @Inject
  DispatchingAndroidInjector<Activity> mAndroidInjector;

  /**
   * Set at the start of onCreate and null before that, so getInstance and anything built from it
   * must run after onCreate.
   */
  private static LuMenApp instance;

  static {
    // Runs once when the class loads, before any onCreate. The creators below are only stored here
    // and are called later, whenever a refresh layout needs a header or footer.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

    SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
      LMRefreshHeader header = new LMRefreshHeader(context);
      header.setAccentColor(context.getResources().getColor(R.color.white));
      layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
      return header;
    });

    SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
      ClassicsFooter footer = new ClassicsFooter(context);
      // Reads the color through the application instance, so this creator relies on onCreate
      // having already run.
      footer.setAccentColor(instance.getResources().getColor(R.color.black));
      return footer;
    });
  }

  public static synchronized LuMenApp getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    MultiDex.install(this);
    // Assigned before the database and AppModule are built, because both of them receive this
    // reference.
    instance = this;
    initLogger();

    mDaoSession = initGreenDao(instance);

    //Dagger2
    appComponent = DaggerAppComponent.builder()
        .appModule(new AppModule(instance))
        .httpModule(new HttpModule())
        .build();
    // Fills mAndroidInjector; activity injection depends on this call having run.
    appComponent.inject(this);

    //sharesdk
    MobSDK.init(this);
    // Application onCreate runs in each app process; this check limits install-attribution setup
    // to the main process.
    if (OpenInstall.isMainProcess(getApplicationContext())) {
      OpenInstall.init(getApplicationContext());
    }
    IMManager.getInstance().init(this);

    //友盟统计
    UMConfigure.init(this, "YOUR_UMENG_APPKEY"//appkey
        , "Umeng", //channel
        UMConfigure.DEVICE_TYPE_PHONE, "");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    disableAPIDialog();
  }

  // suppresses the hidden API warning dialog on Android 9 and above
  private void disableAPIDialog() {
    // Sets the ActivityThread flag that marks the warning as already shown. Any reflection failure
    // is printed and ignored, which leaves the dialog behavior unchanged.
    if (Build.VERSION.SDK_INT < 28) return;
    try {
      Class clazz = Class.forName("android.app.ActivityThread");
      Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
      currentActivityThread.setAccessible(true);
      Object activityThread = currentActivityThread.invoke(null);
      Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
      mHiddenApiWarningShown.setAccessible(true);
      mHiddenApiWarningShown.setBoolean(activityThread, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens lumen.db through the generated helper, creating it on first use, and returns a new
   * session over the writable database. It is called once from onCreate, which keeps the result in
   * mDaoSession.
   */
  private static DaoSession initGreenDao(Context context) {
    //ORM
    DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "lumen.db"); //create database schema if (it not exists).
    SQLiteDatabase database = devOpenHelper.getWritableDatabase();
    DaoMaster daoMaster = new DaoMaster(database);
    return daoMaster.newSession();
  }

  private DaoSession mDaoSession;

  /**
   * Null until onCreate has built the session.
   */
  public DaoSession getDaoSession() {
    return mDaoSession;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // When the UI is hidden, the whole in-memory image cache is dropped. Every level is also
    // passed on, so Glide can trim by its own rules.
    if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
      Glide.get(this).clearMemory();
    }
    Glide.get(this).trimMemory(level);
  }

  @Override
  protected ExecutorService onCreateWorkerThreadPool() {
    return createThreadPool(Thread.NORM_PRIORITY);
  }

  @Override
  protected ExecutorService onCreateBackgroundThreadPool() {
    return createThreadPool(Thread.MIN_PRIORITY);
  }

  @Override
  protected ScheduledThreadPoolExecutor onCreateScheduledThreadPool() {
    // Two core threads serve all scheduled tasks.
    return new ScheduledThreadPoolExecutor(2) {

      @Override
      protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);  //还可以监控当前线程池运行状态
      }
    };
  }

  @Override
  protected HandlerThread onCreateWorkerThread(String threadName) {
    return new HandlerThread(LuMenApp.class.getName());
  }

  private void initLogger() {
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    Glide.get(this).clearMemory();
  }

  /**
   * The maximum size is twice the CPU count plus one, so 4 cores give 9 and a single core gives 5.
   * Two core threads stay alive, extra ones exit after 60 idle seconds, and the queue has no
   * capacity bound.
   */
  private ExecutorService createThreadPool(int threadPriority) {
    int threadSize;
    int cpuCount = Runtime.getRuntime().availableProcessors();
    if (cpuCount > 1) {
      threadSize = cpuCount * 2 + 1;
    } else {
      threadSize = DEFAULT_THREAD_POOL_SIZE + 1;
    }
    return new ThreadPoolExecutor(
        2,
        threadSize,
        60,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<>(),
        new ThreadFactory() {
          private final ThreadGroup mThreadGroup;

          {
            // Threads join the security manager's group if one is installed, otherwise the
            // creating thread's group.
            SecurityManager getter = System.getSecurityManager();
            mThreadGroup = getter != null ? getter.getThreadGroup() : Thread.currentThread().getThreadGroup();
          }

          private final AtomicInteger mAtomic = new AtomicInteger(1);
          // Built once per factory, so all threads of one pool share a prefix such as
          // optimize-master-pool-1-thread- and get the suffixes 1, 2, 3 in order.
          private final String mThreadName = "optimize-master-pool-" + mThreadId.getAndIncrement() + "-thread-";

          @Override
          public Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(mThreadGroup, runnable, mThreadName +
                mAtomic.getAndIncrement(), 0);
            // A new thread inherits daemon status from the thread that creates it. Forcing
            // non-daemon and applying the requested priority makes every thread of the pool the
            // same.
            if (thread.isDaemon()) thread.setDaemon(false);
            thread.setPriority(threadPriority);
            return thread;
          }
        }) {
      @Override
      protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);  //还可以监控当前线程池运行状态
      }
    };
  }

  private static volatile AppComponent appComponent;

  /**
   * Returns the component built in onCreate. If called earlier, it builds one with the current
   * instance, and onCreate later replaces it.
   */
  public static synchronized AppComponent getAppComponent() {
    if (appComponent == null) {
      appComponent = DaggerAppComponent
          .builder()
          .appModule(new AppModule(instance))
          .httpModule(new HttpModule())
          .build();
    }
    return appComponent;
  }

  @Override
  public AndroidInjector<Activity> activityInjector() {
    return mAndroidInjector;
  }
}
