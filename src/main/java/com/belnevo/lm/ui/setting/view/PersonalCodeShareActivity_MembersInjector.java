/*
 * Fills the injectable members of PersonalCodeShareActivity from two providers, a CommonPresenter
 * and a dispatching injector for androidx Fragments. Construction only stores the providers; each
 * injectMembers call asks both for a value and passes it to the static setters declared for
 * BaseAbstractMVPCompatActivity, presenter first.
 */
package com.belnevo.lm.ui.setting.view;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PersonalCodeShareActivity_MembersInjector implements MembersInjector<PersonalCodeShareActivity> {
  /**
   * Queried on every injectMembers call, so whether the activity gets a shared or a fresh
   * presenter depends on this provider's binding.
   */
  private final Provider<CommonPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  /**
   * No null checks are made here; a null provider fails with a NullPointerException only once
   * injectMembers calls get on it.
   */
  public PersonalCodeShareActivity_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<PersonalCodeShareActivity> create(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new PersonalCodeShareActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(PersonalCodeShareActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
