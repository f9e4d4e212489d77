/*
 * Prepares an UpdateGroupMemberActivity with a GroupMemberPresenter and a fragment dispatching
 * injector, the same presenter type RemoveGroupMemberActivity_MembersInjector supplies. Providers
 * are stored at construction. injectMembers pulls one value from each and forwards it to the base
 * activity helpers, presenter before fragment injector.
 */
package com.belnevo.lm.ui.team_.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.GroupMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdateGroupMemberActivity_MembersInjector implements MembersInjector<UpdateGroupMemberActivity> {
  private final Provider<GroupMemberPresenter> mPresenterProvider;

  /**
   * Provides the fragment dispatching injector that the base class helper passes to the activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public UpdateGroupMemberActivity_MembersInjector(
      Provider<GroupMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<UpdateGroupMemberActivity> create(
      Provider<GroupMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdateGroupMemberActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UpdateGroupMemberActivity instance) {
    // If the presenter provider's get throws, injectMembers stops here and the fragment injector
    // line below is never reached.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
