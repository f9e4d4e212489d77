/*
 * Supplies an AddTeamMemberManagerActivity with a TeamMemberPresenter and a fragment
 * DispatchingAndroidInjector. Both providers are fixed when the injector is built; injectMembers
 * reads each one once and passes the results to the static setters of
 * BaseAbstractMVPCompatActivity_MembersInjector, so the written fields are those declared for the
 * base activity type.
 */
package com.belnevo.lm.ui.team_.team;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.TeamMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddTeamMemberManagerActivity_MembersInjector implements MembersInjector<AddTeamMemberManagerActivity> {
  private final Provider<TeamMemberPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public AddTeamMemberManagerActivity_MembersInjector(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<AddTeamMemberManagerActivity> create(
      Provider<TeamMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new AddTeamMemberManagerActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AddTeamMemberManagerActivity instance) {
    // Providers are queried on every call, so a second injection can hand over a different
    // presenter if the binding is unscoped; the presenter is assigned first, then the fragment
    // injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
