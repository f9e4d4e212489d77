package com.belnevo.lm.ui.prefect;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.AddWorkManagerDataPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects a BePrefectWorkmanagerActivity2 with an AddWorkManagerDataPresenter and the fragment
 * injector. Both fields are declared on the base activity, so its injector assigns them.
 */
public final class BePrefectWorkmanagerActivity2_MembersInjector implements MembersInjector<BePrefectWorkmanagerActivity2> {
  private final Provider<AddWorkManagerDataPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public BePrefectWorkmanagerActivity2_MembersInjector(Provider<AddWorkManagerDataPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<BePrefectWorkmanagerActivity2> create(Provider<AddWorkManagerDataPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new BePrefectWorkmanagerActivity2_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(BePrefectWorkmanagerActivity2 instance) {
    // Each call reads the providers anew, so reinjection may swap in a different presenter
    // depending on the binding.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
