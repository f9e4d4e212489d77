/*
 * Dagger member injector for CompanyRealNameActivity. It holds two providers, one for a
 * ComPanyRealNameBasePresenter and one for the dispatching injector that injects the activity's
 * fragments. injectMembers fills both fields through the base activity injector's helpers, and
 * create is the factory that the generated component calls.
 */
package com.belnevo.lm.ui.realname;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ComPanyRealNameBasePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CompanyRealNameActivity_MembersInjector implements MembersInjector<CompanyRealNameActivity> {
  private final Provider<ComPanyRealNameBasePresenter> mPresenterProvider;

  /**
   * Supplies the dispatcher that the activity uses to inject its fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CompanyRealNameActivity_MembersInjector(
      Provider<ComPanyRealNameBasePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CompanyRealNameActivity> create(
      Provider<ComPanyRealNameBasePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CompanyRealNameActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CompanyRealNameActivity instance) {
    // The presenter is set first and the fragment dispatcher second. Each value comes from its own
    // provider at injection time.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
