/*
 * Injects a CreateNewCompanyActivity with a PostPresenter and the fragment
 * DispatchingAndroidInjector. The constructor or the static create factory keeps one provider per
 * field, and injectMembers fetches both values and passes them to the base activity's injector
 * helpers, so the activity receives them through fields declared on its base class.
 */
package com.belnevo.lm.ui.prefect.company;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PostPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CreateNewCompanyActivity_MembersInjector implements MembersInjector<CreateNewCompanyActivity> {
  private final Provider<PostPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CreateNewCompanyActivity_MembersInjector(Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CreateNewCompanyActivity> create(
      Provider<PostPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CreateNewCompanyActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CreateNewCompanyActivity instance) {
    // The presenter is set first, then the fragment injector; each call fetches from the providers
    // anew.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
