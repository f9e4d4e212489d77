/*
 * Supplies an UpdateTeamExperienceActivity with an ExperiencePresenter and a fragment
 * DispatchingAndroidInjector. The constructor or create stores two providers, and injectMembers
 * later reads each once and hands the value to the base activity injector's static helpers.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ExperiencePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdateTeamExperienceActivity_MembersInjector implements MembersInjector<UpdateTeamExperienceActivity> {
  /**
   * Changing this type must match what injectMPresenter accepts for this activity, or the call in
   * injectMembers will not compile.
   */
  private final Provider<ExperiencePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public UpdateTeamExperienceActivity_MembersInjector(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<UpdateTeamExperienceActivity> create(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdateTeamExperienceActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UpdateTeamExperienceActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Second and last step; it runs only if the presenter provider returned without throwing.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
