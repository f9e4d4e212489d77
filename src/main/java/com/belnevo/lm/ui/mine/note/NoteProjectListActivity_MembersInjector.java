/*
 * Prepares a NoteProjectListActivity by fetching a RecordProjectPresenter and a fragment injector
 * from two providers and passing them to the MVP base activity's static setters. The factory or
 * constructor only stores the providers; nothing is fetched until injectMembers is invoked on a
 * concrete activity.
 */
package com.belnevo.lm.ui.mine.note;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.RecordProjectPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NoteProjectListActivity_MembersInjector implements MembersInjector<NoteProjectListActivity> {
  /**
   * Holds the provider, not a presenter, so each injection can obtain its own value.
   */
  private final Provider<RecordProjectPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public NoteProjectListActivity_MembersInjector(
      Provider<RecordProjectPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<NoteProjectListActivity> create(
      Provider<RecordProjectPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new NoteProjectListActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(NoteProjectListActivity instance) {
    // Each call invokes get() again; one presenter per activity holds only if the provider does
    // not cache a shared one.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Runs after the presenter so both base activity fields are filled before the method returns.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
