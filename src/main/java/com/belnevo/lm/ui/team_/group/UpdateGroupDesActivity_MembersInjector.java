/*
 * Supplies an UpdateGroupDesActivity with an UpdateGroupPresenter and a fragment dispatching
 * injector, the same pair of types UpdateGroupActivity_MembersInjector uses. The constructor only
 * stores the two providers and requests no value. injectMembers later fetches one value from each
 * and hands it to the base activity's static helpers.
 */
package com.belnevo.lm.ui.team_.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.UpdateGroupPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdateGroupDesActivity_MembersInjector implements MembersInjector<UpdateGroupDesActivity> {
  private final Provider<UpdateGroupPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  /**
   * Public alongside create, so either path yields an equivalent injector over the same two
   * providers.
   */
  public UpdateGroupDesActivity_MembersInjector(Provider<UpdateGroupPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<UpdateGroupDesActivity> create(
      Provider<UpdateGroupPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdateGroupDesActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UpdateGroupDesActivity instance) {
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Runs after the presenter helper returns, so the fragment injector is requested only once the
    // presenter has been fetched and passed on.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
