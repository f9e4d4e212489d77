/*
 * Fills a RemoveGroupMemberActivity with its GroupMemberPresenter and its fragment dispatching
 * injector by handing each value to the matching static helper of
 * BaseAbstractMVPCompatActivity_MembersInjector. The two providers are fixed at construction,
 * either directly or through create, and are queried again on every injectMembers call, presenter
 * first.
 */
package com.belnevo.lm.ui.team_.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.GroupMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RemoveGroupMemberActivity_MembersInjector implements MembersInjector<RemoveGroupMemberActivity> {
  /**
   * Queried once per injectMembers call for the presenter passed to the activity.
   */
  private final Provider<GroupMemberPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public RemoveGroupMemberActivity_MembersInjector(
      Provider<GroupMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Gives the same result as the constructor, but typed as the MembersInjector interface for
   * callers that only need that view.
   */
  public static MembersInjector<RemoveGroupMemberActivity> create(
      Provider<GroupMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new RemoveGroupMemberActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RemoveGroupMemberActivity instance) {
    // Both assignments go through the base activity helpers, so the activity must fit the
    // parameter type those helpers declare.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
