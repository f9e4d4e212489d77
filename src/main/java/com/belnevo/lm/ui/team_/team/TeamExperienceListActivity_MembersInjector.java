/*
 * Injects a TeamExperienceListActivity with an ExperiencePresenter and a fragment
 * DispatchingAndroidInjector. Both providers are stored at construction without being resolved;
 * injectMembers reads each once and hands the value to a static setter of
 * BaseAbstractMVPCompatActivity_MembersInjector, so only the base activity type's fields are
 * written.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ExperiencePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TeamExperienceListActivity_MembersInjector implements MembersInjector<TeamExperienceListActivity> {
  private final Provider<ExperiencePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public TeamExperienceListActivity_MembersInjector(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Builds the injector and returns it as the MembersInjector interface.
   */
  public static MembersInjector<TeamExperienceListActivity> create(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new TeamExperienceListActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(TeamExperienceListActivity instance) {
    // Each call fetches values from the providers again; the presenter is assigned before the
    // fragment injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
