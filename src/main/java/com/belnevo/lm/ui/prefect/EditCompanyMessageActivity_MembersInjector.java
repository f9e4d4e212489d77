package com.belnevo.lm.ui.prefect;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.UpdateCompanyPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects an EditCompanyMessageActivity with an UpdateCompanyPresenter and the fragment injector.
 * Both are base activity fields, so the base injector performs the assignment.
 */
public final class EditCompanyMessageActivity_MembersInjector implements MembersInjector<EditCompanyMessageActivity> {
  private final Provider<UpdateCompanyPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public EditCompanyMessageActivity_MembersInjector(Provider<UpdateCompanyPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<EditCompanyMessageActivity> create(Provider<UpdateCompanyPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new EditCompanyMessageActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(EditCompanyMessageActivity instance) {
    // A new get on each call means reinjecting may replace the presenter, according to the
    // provider's binding.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
