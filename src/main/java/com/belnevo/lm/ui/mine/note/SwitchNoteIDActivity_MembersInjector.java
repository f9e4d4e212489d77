/*
 * Fills a SwitchNoteIDActivity with a CommonPresenter and a fragment injector by reading two
 * providers and calling the MVP base activity's static setters. The constructor and the create
 * factory only store the providers, and every injectMembers call draws fresh values from them for
 * the instance it receives.
 */
package com.belnevo.lm.ui.mine.note;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SwitchNoteIDActivity_MembersInjector
    implements MembersInjector<SwitchNoteIDActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;

  /**
   * Supplies the dispatcher the base activity uses to inject fragments it hosts.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public SwitchNoteIDActivity_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SwitchNoteIDActivity> create(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new SwitchNoteIDActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SwitchNoteIDActivity instance) {
    // Fetches the presenter on demand, so constructing this injector alone creates no presenter.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Second and last field; after this both base activity dependencies are in place.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
