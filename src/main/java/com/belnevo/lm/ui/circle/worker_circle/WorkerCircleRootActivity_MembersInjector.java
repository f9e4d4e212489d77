/*
 * Supplies a WorkerCircleRootActivity with two members through the base activity injector: a
 * WorkerCircleRootPresenter and a DispatchingAndroidInjector for Fragments, which Dagger's Android
 * support uses to route injection requests. Both providers are fixed at construction, and
 * injectMembers takes one value from each, setting the presenter first and then the fragment
 * dispatcher.
 */
package com.belnevo.lm.ui.circle.worker_circle;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.WorkerCircleRootPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WorkerCircleRootActivity_MembersInjector implements MembersInjector<WorkerCircleRootActivity> {
  private final Provider<WorkerCircleRootPresenter> mPresenterProvider;

  /**
   * It is wrapped in a Provider like the presenter, so the dispatcher is fetched only when
   * injectMembers runs, not when this injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public WorkerCircleRootActivity_MembersInjector(
      Provider<WorkerCircleRootPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<WorkerCircleRootActivity> create(
      Provider<WorkerCircleRootPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new WorkerCircleRootActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WorkerCircleRootActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
