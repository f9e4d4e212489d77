package com.belnevo.lm.ui.prefect;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.BePerfectUserListPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects a BeWorkManagerPrefectStatusActivity with a BePerfectUserListPresenter and the fragment
 * injector. The fields belong to the base activity and are set through its injector's static
 * methods.
 */
public final class BeWorkManagerPrefectStatusActivity_MembersInjector implements MembersInjector<BeWorkManagerPrefectStatusActivity> {
  private final Provider<BePerfectUserListPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public BeWorkManagerPrefectStatusActivity_MembersInjector(Provider<BePerfectUserListPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<BeWorkManagerPrefectStatusActivity> create(Provider<BePerfectUserListPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new BeWorkManagerPrefectStatusActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(BeWorkManagerPrefectStatusActivity instance) {
    // Providers are read on every injection. Whether the presenter instance is shared depends on
    // how it is bound.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
