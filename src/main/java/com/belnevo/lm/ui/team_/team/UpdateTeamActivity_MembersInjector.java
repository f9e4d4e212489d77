/*
 * Injects an UpdateTeamActivity with an UpdateTeamPresenter and a fragment
 * DispatchingAndroidInjector taken from providers held in final fields. Each assignment is
 * delegated to the base activity injector's static helpers.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.UpdateTeamPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdateTeamActivity_MembersInjector implements MembersInjector<UpdateTeamActivity> {
  private final Provider<UpdateTeamPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public UpdateTeamActivity_MembersInjector(
      Provider<UpdateTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory returning a new injector around the two providers. Callers may use it in place
   * of the constructor, and neither path checks for null.
   */
  public static MembersInjector<UpdateTeamActivity> create(
      Provider<UpdateTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdateTeamActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UpdateTeamActivity instance) {
    // get is called on every injectMembers call, so injecting the same activity again asks the
    // provider again.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
