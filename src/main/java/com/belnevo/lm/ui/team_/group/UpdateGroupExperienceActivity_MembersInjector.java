/*
 * Completes an UpdateGroupExperienceActivity by giving it an ExperiencePresenter and a fragment
 * dispatching injector. The injector keeps two providers from construction. Each time
 * injectMembers is called, it takes one value from each provider and passes it to the static
 * helpers of the base activity injector, which perform the actual assignments.
 */
package com.belnevo.lm.ui.team_.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ExperiencePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdateGroupExperienceActivity_MembersInjector implements MembersInjector<UpdateGroupExperienceActivity> {
  /**
   * Source of the ExperiencePresenter, which reaches the activity through the base class presenter
   * helper.
   */
  private final Provider<ExperiencePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public UpdateGroupExperienceActivity_MembersInjector(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory returning the same kind of injector the constructor builds.
   */
  public static MembersInjector<UpdateGroupExperienceActivity> create(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdateGroupExperienceActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UpdateGroupExperienceActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
