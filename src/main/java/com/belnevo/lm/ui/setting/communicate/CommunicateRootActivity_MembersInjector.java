/*
 * Fills a CommunicateRootActivity with a CommonPresenter and a dagger.android dispatcher for
 * Fragment objects. Both providers are fixed at construction. injectMembers reads each provider
 * once per call and passes the results to static setters on the activity base type's injector,
 * which owns the two fields.
 */
package com.belnevo.lm.ui.setting.communicate;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CommunicateRootActivity_MembersInjector
    implements MembersInjector<CommunicateRootActivity> {
  private final Provider<CommonPresenter> mPresenterProvider;

  /**
   * Typed to Fragment, so this dispatcher is what injects fragments hosted by the activity, not
   * the activity itself.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public CommunicateRootActivity_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CommunicateRootActivity> create(
      Provider<CommonPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CommunicateRootActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CommunicateRootActivity instance) {
    // CommonPresenter is also requested by the phone-change screens, so sharing depends on the
    // binding's scope. The dispatcher is set after the presenter.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
