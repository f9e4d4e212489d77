/*
 * Sets the presenter and the fragment injector on an AttendanceSheetActivity, taking each value
 * from its own provider and handing it to the static setters of the MVP base activity. Callers
 * build the injector once through create or the constructor, then call injectMembers for each
 * activity instance.
 */
package com.belnevo.lm.ui.mine.note;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.AttendanceSheetPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AttendanceSheetActivity_MembersInjector
    implements MembersInjector<AttendanceSheetActivity> {
  /**
   * Supplies the AttendanceSheetPresenter; it is read only inside injectMembers.
   */
  private final Provider<AttendanceSheetPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public AttendanceSheetActivity_MembersInjector(
      Provider<AttendanceSheetPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<AttendanceSheetActivity> create(
      Provider<AttendanceSheetPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new AttendanceSheetActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(AttendanceSheetActivity instance) {
    // get() runs on every injection, so two activities share a presenter only when this provider
    // returns the same object.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Set after the presenter; this injector is what the base activity can use to inject its child
    // fragments.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
