/*
 * Injects a NoteGroupListActivity with a GroupListManagerPresenter and a fragment
 * DispatchingAndroidInjector. Both Dagger providers are held from construction and queried only
 * inside injectMembers. Their values go to static helpers of the base MVP activity injector in a
 * fixed order: the presenter, then the fragment injector.
 */
package com.belnevo.lm.ui.mine.note.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.GroupListManagerPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NoteGroupListActivity_MembersInjector
    implements MembersInjector<NoteGroupListActivity> {
  /**
   * Source of the presenter, queried once for each activity injected.
   */
  private final Provider<GroupListManagerPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public NoteGroupListActivity_MembersInjector(
      Provider<GroupListManagerPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<NoteGroupListActivity> create(
      Provider<GroupListManagerPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new NoteGroupListActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * If a provider throws from get(), injection stops at that step, so a failing presenter provider
   * also leaves the fragment injector unset.
   */
  @Override
  public void injectMembers(NoteGroupListActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
