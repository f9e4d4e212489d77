/*
 * Gives an UpdateGroupActivity its UpdateGroupPresenter and fragment dispatching injector. Both
 * providers arrive through the constructor or the static create factory and are stored unchanged.
 * injectMembers then reads each once and forwards it to the base activity helpers in a fixed
 * order, presenter then fragment injector.
 */
package com.belnevo.lm.ui.team_.group;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.UpdateGroupPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdateGroupActivity_MembersInjector implements MembersInjector<UpdateGroupActivity> {
  /**
   * Holds the UpdateGroupPresenter source, the same presenter type that
   * UpdateGroupDesActivity_MembersInjector supplies.
   */
  private final Provider<UpdateGroupPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public UpdateGroupActivity_MembersInjector(Provider<UpdateGroupPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<UpdateGroupActivity> create(
      Provider<UpdateGroupPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdateGroupActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UpdateGroupActivity instance) {
    // Each injectMembers call reads both providers afresh rather than reusing values from an
    // earlier call.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
