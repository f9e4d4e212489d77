/*
 * Fills in a GroupLeaderCertifiedActivity's injected members for Dagger. The class keeps two
 * providers, one for a GroupCertificationPresenter and one for the fragment
 * DispatchingAndroidInjector. Each injectMembers call reads both once, presenter first, and hands
 * the values to the base activity injector's static helpers.
 */
package com.belnevo.lm.ui.mine.certification.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.GroupCertificationPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GroupLeaderCertifiedActivity_MembersInjector implements MembersInjector<GroupLeaderCertifiedActivity> {
  private final Provider<GroupCertificationPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  /**
   * Records both providers with no null check and without calling them, so a null provider only
   * raises a NullPointerException when injectMembers runs.
   */
  public GroupLeaderCertifiedActivity_MembersInjector(
      Provider<GroupCertificationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<GroupLeaderCertifiedActivity> create(
      Provider<GroupCertificationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new GroupLeaderCertifiedActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * No state changes between calls, so one injector can serve any number of activities, each
   * getting whatever its providers return at that moment.
   */
  @Override
  public void injectMembers(GroupLeaderCertifiedActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
