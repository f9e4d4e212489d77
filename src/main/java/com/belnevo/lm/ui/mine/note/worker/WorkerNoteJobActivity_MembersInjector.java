/*
 * Provides a WorkerNoteJobActivity with a WorkerNoteJobPresenter and a fragment
 * DispatchingAndroidInjector. The constructor or create captures the two Dagger providers, and
 * injectMembers alone reads them. injectMembers passes each result to the base MVP activity's
 * static helpers, the presenter before the fragment injector.
 */
package com.belnevo.lm.ui.mine.note.worker;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.WorkerNoteJobPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WorkerNoteJobActivity_MembersInjector
    implements MembersInjector<WorkerNoteJobActivity> {
  private final Provider<WorkerNoteJobPresenter> mPresenterProvider;

  /**
   * Provider of the fragment DispatchingAndroidInjector, read once per injectMembers call.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public WorkerNoteJobActivity_MembersInjector(
      Provider<WorkerNoteJobPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<WorkerNoteJobActivity> create(
      Provider<WorkerNoteJobPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new WorkerNoteJobActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * If the presenter provider throws, the second helper call never happens and the fragment
   * injector stays unset.
   */
  @Override
  public void injectMembers(WorkerNoteJobActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
