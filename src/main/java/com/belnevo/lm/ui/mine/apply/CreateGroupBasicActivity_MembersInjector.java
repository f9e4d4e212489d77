/*
 * Fills in the injected members of a CreateGroupBasicActivity for Dagger. The two stored providers
 * are read only inside injectMembers. The ApplyGroupPresenter is fetched and handed to the base
 * activity injector's presenter helper first, then the fragment DispatchingAndroidInjector goes to
 * its own helper.
 */
package com.belnevo.lm.ui.mine.apply;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ApplyGroupPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CreateGroupBasicActivity_MembersInjector
    implements MembersInjector<CreateGroupBasicActivity> {
  private final Provider<ApplyGroupPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public CreateGroupBasicActivity_MembersInjector(
      Provider<ApplyGroupPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Static factory that builds the same object as the public constructor. Nothing is cached, so
   * each call yields a separate injector over the given providers.
   */
  public static MembersInjector<CreateGroupBasicActivity> create(
      Provider<ApplyGroupPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CreateGroupBasicActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  /**
   * Each call runs both get() calls again, so injecting two activities asks each provider twice.
   */
  @Override
  public void injectMembers(CreateGroupBasicActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
