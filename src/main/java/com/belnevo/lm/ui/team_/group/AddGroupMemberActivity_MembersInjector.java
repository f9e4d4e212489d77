/*
 * Supplies AddGroupMemberActivity with a GroupMemberPresenter and a Fragment dispatching injector.
 * Both providers are kept unresolved until injectMembers, which takes one value from each and
 * hands them to the static setters declared for BaseAbstractMVPCompatActivity, in the order
 * presenter, fragment injector.
 */
package com.belnevo.lm.ui.team_.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.GroupMemberPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddGroupMemberActivity_MembersInjector implements MembersInjector<AddGroupMemberActivity> {
  private final Provider<GroupMemberPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  /**
   * Stores the providers without checking them, so a null one surfaces as a NullPointerException
   * inside injectMembers rather than here.
   */
  public AddGroupMemberActivity_MembersInjector(
      Provider<GroupMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AddGroupMemberActivity> create(
      Provider<GroupMemberPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new AddGroupMemberActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AddGroupMemberActivity instance) {
    // Each call resolves the provider again, so re-injection may yield a different presenter
    // object.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
