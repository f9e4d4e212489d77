/*
 * Fills two fields that FindProjectNoRuleActivity inherits from the base MVP compat activity: a
 * FindProjectPresenter and a fragment DispatchingAndroidInjector. The constructor and create only
 * keep the providers. Values are pulled only inside injectMembers, once per provider per instance,
 * and handed to the base activity's static injectors.
 */
package com.belnevo.lm.ui.firstpage;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.FindProjectPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FindProjectNoRuleActivity_MembersInjector
    implements MembersInjector<FindProjectNoRuleActivity> {
  private final Provider<FindProjectPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public FindProjectNoRuleActivity_MembersInjector(
      Provider<FindProjectPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<FindProjectNoRuleActivity> create(
      Provider<FindProjectPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new FindProjectNoRuleActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(FindProjectNoRuleActivity instance) {
    // The presenter is written first, then the fragment injector; each get() call may return a
    // fresh or a shared object depending on scope.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
