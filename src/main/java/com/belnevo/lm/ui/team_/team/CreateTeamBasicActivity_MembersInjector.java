/*
 * Injects a CreateTeamBasicActivity with a CreateTeamPresenter and a fragment
 * DispatchingAndroidInjector held behind providers. Nothing is resolved when the injector is
 * built; the providers are read only inside injectMembers, and each value goes through a static
 * setter of BaseAbstractMVPCompatActivity_MembersInjector, which fills the base activity's fields.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CreateTeamPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CreateTeamBasicActivity_MembersInjector implements MembersInjector<CreateTeamBasicActivity> {
  private final Provider<CreateTeamPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CreateTeamBasicActivity_MembersInjector(
      Provider<CreateTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Returns a new injector as the MembersInjector interface; the effect is the same as calling the
   * constructor.
   */
  public static MembersInjector<CreateTeamBasicActivity> create(
      Provider<CreateTeamPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CreateTeamBasicActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CreateTeamBasicActivity instance) {
    // The presenter type here is CreateTeamPresenter rather than a team-member one; each call gets
    // it from the provider afresh and sets it before the fragment injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
