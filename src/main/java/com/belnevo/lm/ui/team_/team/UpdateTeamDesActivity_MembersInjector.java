/*
 * Populates an UpdateTeamDesActivity with an UpdateTeamPresenter, the same presenter type used for
 * UpdateTeamActivity, plus a fragment DispatchingAndroidInjector. Each is fetched from its
 * provider when injectMembers runs and passed to the base activity injector's helpers.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.UpdateTeamPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdateTeamDesActivity_MembersInjector implements MembersInjector<UpdateTeamDesActivity> {
  private final Provider<UpdateTeamPresenter> mPresenterProvider;

  /**
   * Held as a provider rather than a value so the dispatching injector is obtained only at
   * injection time.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public UpdateTeamDesActivity_MembersInjector(
      Provider<UpdateTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<UpdateTeamDesActivity> create(
      Provider<UpdateTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdateTeamDesActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * The instance is not null-checked here. The two steps run in order, presenter then fragment
   * injector, and an exception from either provider stops the rest.
   */
  @Override
  public void injectMembers(UpdateTeamDesActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
