/*
 * Injects a WorkTeamDetailActivity with a WorkTeamDetailPresenter and a fragment
 * DispatchingAndroidInjector. Each is pulled from a provider held since construction and
 * forwarded, presenter first, to the base activity injector's static helpers.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.WorkTeamDetailPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WorkTeamDetailActivity_MembersInjector implements MembersInjector<WorkTeamDetailActivity> {
  private final Provider<WorkTeamDetailPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public WorkTeamDetailActivity_MembersInjector(
      Provider<WorkTeamDetailPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Equivalent to the constructor. The returned injector keeps the providers unread until
   * injectMembers, and no null check is made on them.
   */
  public static MembersInjector<WorkTeamDetailActivity> create(
      Provider<WorkTeamDetailPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new WorkTeamDetailActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WorkTeamDetailActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Reached only after the presenter helper returns, so a failure in the presenter provider
    // leaves this value unset.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
