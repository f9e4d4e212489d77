package com.belnevo.lm.ui.prefect;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PostCompanyPersonInfoPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects an InputNameAndCompanyActivity with a PostCompanyPersonInfoPresenter and the fragment
 * injector. Both fields are declared on the base activity and assigned via its injector.
 */
public final class InputNameAndCompanyActivity_MembersInjector implements MembersInjector<InputNameAndCompanyActivity> {
  private final Provider<PostCompanyPersonInfoPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public InputNameAndCompanyActivity_MembersInjector(Provider<PostCompanyPersonInfoPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<InputNameAndCompanyActivity> create(Provider<PostCompanyPersonInfoPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new InputNameAndCompanyActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(InputNameAndCompanyActivity instance) {
    // Every injection asks the provider again, so presenter sharing between activities is set by
    // the binding, not here.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
