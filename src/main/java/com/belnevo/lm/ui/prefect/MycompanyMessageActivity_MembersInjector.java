/*
 * Supplies a MycompanyMessageActivity with an UpdateCompanyPresenter and a fragment
 * DispatchingAndroidInjector. Both providers are held as final fields from construction. On each
 * injectMembers call, get() is called on each and the result goes through the base MVP activity's
 * static helpers, with the presenter assigned before the fragment injector.
 */
package com.belnevo.lm.ui.prefect;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.UpdateCompanyPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MycompanyMessageActivity_MembersInjector implements MembersInjector<MycompanyMessageActivity> {
  /**
   * Provider of the company-update presenter, read on every injection.
   */
  private final Provider<UpdateCompanyPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public MycompanyMessageActivity_MembersInjector(
      Provider<UpdateCompanyPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<MycompanyMessageActivity> create(
      Provider<UpdateCompanyPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new MycompanyMessageActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MycompanyMessageActivity instance) {
    // Both assignments use the base activity's helpers, in the fixed order presenter then fragment
    // injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
