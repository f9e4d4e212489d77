/*
 * Completes a NoteJobRootActivity by setting a CommonPresenter and a fragment injector on it, both
 * through the static setters of the MVP base activity. The two providers are stored at
 * construction and read only when injectMembers runs, so creating this injector does not build
 * either dependency.
 */
package com.belnevo.lm.ui.mine.note;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NoteJobRootActivity_MembersInjector
    implements MembersInjector<NoteJobRootActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;

  /**
   * Supplies the dispatcher the base activity holds for its child fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public NoteJobRootActivity_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<NoteJobRootActivity> create(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new NoteJobRootActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(NoteJobRootActivity instance) {
    // The presenter type is CommonPresenter here, matching the base class setter that takes the
    // presenter in generic form.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Injected second; both setters target fields declared on the base activity, not on
    // NoteJobRootActivity itself.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
