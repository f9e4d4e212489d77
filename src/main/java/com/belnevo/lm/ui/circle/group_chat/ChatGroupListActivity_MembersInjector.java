/*
 * Dagger members injector for ChatGroupListActivity. It stores a CommonPresenter provider and a
 * fragment DispatchingAndroidInjector provider. injectMembers calls get on each and passes the
 * results to the static setters of BaseAbstractMVPCompatActivity, which owns both fields. The
 * dispatching injector lets fragments hosted by this activity be injected through dagger.android.
 */
package com.belnevo.lm.ui.circle.group_chat;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChatGroupListActivity_MembersInjector implements MembersInjector<ChatGroupListActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;

  /**
   * This provider is kept apart from the presenter provider, so the two values come from
   * independent bindings and are fetched separately on each injection.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public ChatGroupListActivity_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ChatGroupListActivity> create(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new ChatGroupListActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ChatGroupListActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Both values are fetched anew on every injectMembers call. Whether they are reused across
    // activities is decided by the providers' bindings, not by this class.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
