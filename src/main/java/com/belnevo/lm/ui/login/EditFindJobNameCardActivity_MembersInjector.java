/*
 * Gives an EditFindJobNameCardActivity a PerfectMessagePresenter and a fragment injector. Each
 * value is pulled from its Provider and handed to the shared base-activity injector helpers. The
 * providers are stored when the object is built, and values are only fetched inside injectMembers.
 */
package com.belnevo.lm.ui.login;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.PerfectMessagePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class EditFindJobNameCardActivity_MembersInjector implements MembersInjector<EditFindJobNameCardActivity> {
  /**
   * Source of the PerfectMessagePresenter, asked once on every injectMembers call.
   */
  private final Provider<PerfectMessagePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public EditFindJobNameCardActivity_MembersInjector(
      Provider<PerfectMessagePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<EditFindJobNameCardActivity> create(
      Provider<PerfectMessagePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new EditFindJobNameCardActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * The presenter is injected before the fragment injector. Both providers are asked afresh on
   * each call, so whether repeated injections share a presenter depends on that provider's
   * binding.
   */
  @Override
  public void injectMembers(EditFindJobNameCardActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
