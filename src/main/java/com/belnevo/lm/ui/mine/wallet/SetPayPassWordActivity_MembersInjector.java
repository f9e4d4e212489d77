package com.belnevo.lm.ui.mine.wallet;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.WalletPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects a SetPayPassWordActivity. Presenter and fragment injector fields sit on the base
 * activity, so its injector's static methods do the assignment.
 */
public final class SetPayPassWordActivity_MembersInjector implements MembersInjector<SetPayPassWordActivity> {
  private final Provider<WalletPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public SetPayPassWordActivity_MembersInjector(Provider<WalletPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SetPayPassWordActivity> create(Provider<WalletPresenter> mPresenterProvider, Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SetPayPassWordActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SetPayPassWordActivity instance) {
    // The provider is asked on every injection. Whether this WalletPresenter is shared with other
    // wallet screens follows from its binding.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
