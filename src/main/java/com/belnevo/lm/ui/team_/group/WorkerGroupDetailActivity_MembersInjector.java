/*
 * Supplies a WorkerGroupDetailActivity with a WorkGroupDetailPresenter and a fragment dispatching
 * injector. The two providers are kept from construction. injectMembers asks each for a value and
 * passes it to the matching static helper of BaseAbstractMVPCompatActivity_MembersInjector,
 * presenter first.
 */
package com.belnevo.lm.ui.team_.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.WorkGroupDetailPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WorkerGroupDetailActivity_MembersInjector implements MembersInjector<WorkerGroupDetailActivity> {
  /**
   * Holds the WorkGroupDetailPresenter source, which is read once per injection.
   */
  private final Provider<WorkGroupDetailPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public WorkerGroupDetailActivity_MembersInjector(
      Provider<WorkGroupDetailPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<WorkerGroupDetailActivity> create(
      Provider<WorkGroupDetailPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    // Equivalent to calling the constructor directly, but exposed as the MembersInjector
    // interface.
    return new WorkerGroupDetailActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WorkerGroupDetailActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Comes after the presenter assignment, so if getting the presenter throws, this line is never
    // reached.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
