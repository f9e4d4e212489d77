/*
 * Supplies a WorkManagerCertifiedActivity with a WMCPresenter and a DispatchingAndroidInjector for
 * Fragments. Building the injector only stores the two providers, and nothing is resolved until
 * injectMembers runs. That method reads each provider and leaves the field writes to
 * BaseAbstractMVPCompatActivity_MembersInjector, which is the same helper used by the other
 * activity injectors here.
 */
package com.belnevo.lm.ui.mine.certification.workmanager;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.WMCPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WorkManagerCertifiedActivity_MembersInjector implements MembersInjector<WorkManagerCertifiedActivity> {
  private final Provider<WMCPresenter> mPresenterProvider;

  /**
   * Source of the dispatching injector that the activity can use to inject its child fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public WorkManagerCertifiedActivity_MembersInjector(Provider<WMCPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<WorkManagerCertifiedActivity> create(
      Provider<WMCPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new WorkManagerCertifiedActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WorkManagerCertifiedActivity instance) {
    // The presenter is set before the fragment injector, and both values go straight from the
    // providers to the helpers with no null check here.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
