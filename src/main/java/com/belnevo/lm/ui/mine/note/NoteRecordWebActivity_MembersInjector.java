/*
 * Sets a CommonPresenter and a fragment injector on a NoteRecordWebActivity by reading two
 * providers and using the base MVP activity's static setters. The injector keeps only the
 * providers, so one injector instance can serve many activities, each injection pulling new
 * values.
 */
package com.belnevo.lm.ui.mine.note;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NoteRecordWebActivity_MembersInjector
    implements MembersInjector<NoteRecordWebActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;

  /**
   * Provider for the dispatcher that lets the base activity inject its fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public NoteRecordWebActivity_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<NoteRecordWebActivity> create(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new NoteRecordWebActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(NoteRecordWebActivity instance) {
    // Presenter first, fetched at injection time from its provider.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Fragment dispatcher second; both fields live on the base activity class.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
