/*
 * Supplies a WorkerExperienceListActivity with an ExperiencePresenter and a fragment
 * DispatchingAndroidInjector, in the same way as the UpdateExperienceActivity injector. Both
 * providers are kept as final fields. Each injectMembers call reads them and forwards the values
 * through the base activity injector's static methods.
 */
package com.belnevo.lm.ui.mine.namecard;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ExperiencePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WorkerExperienceListActivity_MembersInjector implements MembersInjector<WorkerExperienceListActivity> {
  /**
   * Source of the presenter; get() is called once per injectMembers call, not at construction.
   */
  private final Provider<ExperiencePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public WorkerExperienceListActivity_MembersInjector(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<WorkerExperienceListActivity> create(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    // Static alternative to the constructor that returns the injector typed as the MembersInjector
    // interface.
    return new WorkerExperienceListActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WorkerExperienceListActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Runs after the presenter is set, and if the presenter provider throws, this line is never
    // reached.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
