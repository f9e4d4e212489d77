/*
 * Fills a GroupLeaderNoteJobActivity with a GroupLeaderRecordPresenter and a fragment
 * DispatchingAndroidInjector, both taken from Dagger providers. The constructor only stores the
 * providers. They are read when injectMembers runs, which passes each value to the activity base
 * class's static injector helpers, presenter first.
 */
package com.belnevo.lm.ui.mine.note.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.GroupLeaderRecordPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class GroupLeaderNoteJobActivity_MembersInjector
    implements MembersInjector<GroupLeaderNoteJobActivity> {
  private final Provider<GroupLeaderRecordPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  /**
   * Stores the providers without calling them, so building this injector resolves no dependency.
   */
  public GroupLeaderNoteJobActivity_MembersInjector(
      Provider<GroupLeaderRecordPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<GroupLeaderNoteJobActivity> create(
      Provider<GroupLeaderRecordPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new GroupLeaderNoteJobActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Calls get() on each provider once per call, so injecting two activities queries the providers
   * twice. The helpers set fields declared on the base activity class.
   */
  @Override
  public void injectMembers(GroupLeaderNoteJobActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
