/*
 * Fills the injectable fields of an AddTeamMemberGroupActivity with a TeamMemberPresenter and a
 * fragment DispatchingAndroidInjector, taken from two providers stored at construction.
 * injectMembers does no work of its own: it pulls one value from each provider and passes it to
 * the static helpers of BaseAbstractMVPCompatActivity_MembersInjector, so the fields written are
 * those the base activity type accepts.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.TeamMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddTeamMemberGroupActivity_MembersInjector implements MembersInjector<AddTeamMemberGroupActivity> {
  private final Provider<TeamMemberPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public AddTeamMemberGroupActivity_MembersInjector(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Does the same as the constructor but returns the interface type, so holders see only
   * injectMembers.
   */
  public static MembersInjector<AddTeamMemberGroupActivity> create(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new AddTeamMemberGroupActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AddTeamMemberGroupActivity instance) {
    // Each call asks the providers again, so whether repeated injections share one presenter
    // depends on the provider's binding, not on this class; the presenter is set before the
    // fragment injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
