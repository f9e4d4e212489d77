/*
 * Supplies an UpdatePayPassWordActivity with its WalletPresenter and its fragment
 * DispatchingAndroidInjector. The two providers are captured at construction. injectMembers asks
 * each one for a value at call time and passes it to the matching static helper of the base MVP
 * activity, setting the presenter before the fragment injector.
 */
package com.belnevo.lm.ui.mine.wallet;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.WalletPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdatePayPassWordActivity_MembersInjector implements MembersInjector<UpdatePayPassWordActivity> {
  private final Provider<WalletPresenter> mPresenterProvider;

  /**
   * Supplies the injector the activity uses for its fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public UpdatePayPassWordActivity_MembersInjector(Provider<WalletPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Factory form of the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<UpdatePayPassWordActivity> create(
      Provider<WalletPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdatePayPassWordActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UpdatePayPassWordActivity instance) {
    // Each call reads both providers again, so injecting twice asks them twice.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
