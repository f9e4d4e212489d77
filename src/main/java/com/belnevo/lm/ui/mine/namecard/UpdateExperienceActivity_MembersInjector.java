/*
 * Provides an UpdateExperienceActivity with an ExperiencePresenter and a
 * DispatchingAndroidInjector for fragments. The providers are fixed when the injector is built.
 * injectMembers resolves them one after the other and passes each value to the base MVP activity's
 * static helpers, the same ones that the other activity injectors call.
 */
package com.belnevo.lm.ui.mine.namecard;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ExperiencePresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UpdateExperienceActivity_MembersInjector implements MembersInjector<UpdateExperienceActivity> {
  private final Provider<ExperiencePresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public UpdateExperienceActivity_MembersInjector(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<UpdateExperienceActivity> create(
      Provider<ExperiencePresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new UpdateExperienceActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(UpdateExperienceActivity instance) {
    // WorkerExperienceListActivity's injector asks for the same ExperiencePresenter type, and
    // whether the two share an instance depends on the binding's scope, not on this class.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
