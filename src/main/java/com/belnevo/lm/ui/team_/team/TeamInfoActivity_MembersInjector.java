/*
 * Injects a TeamInfoActivity with a CreateTeamPresenter and a fragment DispatchingAndroidInjector.
 * Both come from providers kept in final fields and are passed on through the base activity
 * injector's static helpers.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CreateTeamPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TeamInfoActivity_MembersInjector implements MembersInjector<TeamInfoActivity> {
  private final Provider<CreateTeamPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public TeamInfoActivity_MembersInjector(
      Provider<CreateTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<TeamInfoActivity> create(
      Provider<CreateTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new TeamInfoActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Each call asks both providers again, so one injector instance can serve many activities.
   * Whether those activities share a presenter depends on the provider's binding, not on this
   * class.
   */
  @Override
  public void injectMembers(TeamInfoActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Runs after the presenter step, so a failure there skips it.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
