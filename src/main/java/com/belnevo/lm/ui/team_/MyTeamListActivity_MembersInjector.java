/*
 * Fills MyTeamListActivity with a GroupManagerPresenter and a Fragment dispatching injector. The
 * constructor and create only keep the two providers; injectMembers later asks each for a value
 * and delivers it through the static setters declared for BaseAbstractMVPCompatActivity, presenter
 * before fragment injector.
 */
package com.belnevo.lm.ui.team_;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.GroupManagerPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MyTeamListActivity_MembersInjector implements MembersInjector<MyTeamListActivity> {
  /**
   * Read once per injectMembers call; whether repeated calls share one GroupManagerPresenter
   * depends on how the provider is bound.
   */
  private final Provider<GroupManagerPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public MyTeamListActivity_MembersInjector(
      Provider<GroupManagerPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Same as calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<MyTeamListActivity> create(
      Provider<GroupManagerPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new MyTeamListActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(MyTeamListActivity instance) {
    // The value from get is passed straight on; no null check is made.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
