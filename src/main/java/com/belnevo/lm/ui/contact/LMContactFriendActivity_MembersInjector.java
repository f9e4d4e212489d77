/*
 * Injects a LMContactFriendActivity by reading two stored providers, one for a
 * LmContactFriendPresenter and one for a fragment DispatchingAndroidInjector. Both values are
 * forwarded to BaseAbstractMVPCompatActivity_MembersInjector, which owns the setters for those
 * members. The providers are fixed at construction and never replaced. Every injectMembers call
 * draws fresh values from them.
 */
package com.belnevo.lm.ui.contact;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.LmContactFriendPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LMContactFriendActivity_MembersInjector implements MembersInjector<LMContactFriendActivity> {
  private final Provider<LmContactFriendPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public LMContactFriendActivity_MembersInjector(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider =
        mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LMContactFriendActivity> create(
      Provider<LmContactFriendPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new LMContactFriendActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LMContactFriendActivity instance) {
    // The presenter is set first and the fragment dispatcher second. Calling injectMembers twice
    // repeats both provider lookups and overwrites the earlier values.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
