/*
 * Provides a RequestCooperationActivity with its RequestCooperationPresenter and the fragment
 * DispatchingAndroidInjector. One provider per field is stored via the constructor or the static
 * create factory, and injectMembers draws a value from each and hands it to the base activity's
 * injector helpers in presenter-then-injector order.
 */
package com.belnevo.lm.ui.prefect.company;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.RequestCooperationPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RequestCooperationActivity_MembersInjector implements MembersInjector<RequestCooperationActivity> {
  private final Provider<RequestCooperationPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public RequestCooperationActivity_MembersInjector(
      Provider<RequestCooperationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    // Only the providers are kept; values are fetched later in injectMembers.
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<RequestCooperationActivity> create(
      Provider<RequestCooperationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new RequestCooperationActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RequestCooperationActivity instance) {
    // Each injection asks the providers afresh, so instance reuse depends on how they are bound.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
