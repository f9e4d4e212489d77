/*
 * Fills the presenter and fragment-injector fields of a ReportConversationActivity through
 * Dagger's MembersInjector contract. It uses the same ConversationPresenter type as
 * ConversationActivity. Each injectMembers call pulls one value from each provider fixed at
 * construction and passes it to the setters in BaseAbstractMVPCompatActivity_MembersInjector.
 */
package com.belnevo.lm.ui.message;

import androidx.fragment.app.Fragment;

import com.belnevo.lm.base.activity.BaseAbstractMVPCompatActivity_MembersInjector;
import com.belnevo.lm.present.ConversationPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ReportConversationActivity_MembersInjector
    implements MembersInjector<ReportConversationActivity> {
  private final Provider<ConversationPresenter> mPresenterProvider;

  /**
   * Supplies the injector the activity uses for its Fragment instances.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  public ReportConversationActivity_MembersInjector(
      Provider<ConversationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          mFragmentDispatchingAndroidInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentDispatchingAndroidInjectorProvider =
        mFragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ReportConversationActivity> create(
      Provider<ConversationPresenter> mPresenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          mFragmentDispatchingAndroidInjectorProvider) {
    return new ReportConversationActivity_MembersInjector(
        mPresenterProvider, mFragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ReportConversationActivity instance) {
    // The presenter is set before the fragment injector, and each provider is asked once per call.
    BaseAbstractMVPCompatActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    BaseAbstractMVPCompatActivity_MembersInjector
        .injectMFragmentDispatchingAndroidInjector(
            instance, mFragmentDispatchingAndroidInjectorProvider.get());
  }
}
