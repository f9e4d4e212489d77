/*
 * Gives a CreateTopicActivity its CreateTopicPresenter and fragment DispatchingAndroidInjector.
 * The two providers are stored on construction. On injectMembers, a value is drawn from each
 * provider and set through the base MVP activity's static helpers, with the presenter assigned
 * before the fragment injector.
 */
package com.belnevo.lm.ui.post;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.CreateTopicPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CreateTopicActivity_MembersInjector implements MembersInjector<CreateTopicActivity> {
  /**
   * Source of the topic-creation presenter, read on each injectMembers call.
   */
  private final Provider<CreateTopicPresenter> mPresenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider;

  public CreateTopicActivity_MembersInjector(Provider<CreateTopicPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider = mFragmentDispatchingAndroidInjectorProvider;
  }

  /**
   * Equivalent to calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<CreateTopicActivity> create(
      Provider<CreateTopicPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentDispatchingAndroidInjectorProvider) {
    return new CreateTopicActivity_MembersInjector(mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CreateTopicActivity instance) {
    // The base activity's helper assigns the presenter; the following call sets the fragment
    // injector.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
