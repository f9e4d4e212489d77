/*
 * Fills GroupExperienceListActivity with an ExperiencePresenter and a Fragment dispatching
 * injector. Construction only records the providers; every injectMembers call resolves both and
 * passes them to the static setters declared for BaseAbstractMVPCompatActivity, presenter first.
 */
package com.belnevo.lm.ui.team_.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ExperiencePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GroupExperienceListActivity_MembersInjector implements MembersInjector<GroupExperienceListActivity> {
  private final Provider<ExperiencePresenter> mPresenterProvider;

  /**
   * Provides the DispatchingAndroidInjector for androidx Fragments; get is deferred to
   * injectMembers, so building this object creates nothing.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public GroupExperienceListActivity_MembersInjector(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<GroupExperienceListActivity> create(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new GroupExperienceListActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(GroupExperienceListActivity instance) {
    // If either get throws, the members after it stay unset; the presenter is always requested and
    // set first.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
