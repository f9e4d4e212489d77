/*
 * Gives a ChooseDateDialog its presenter by fetching one from the provider and passing it to the
 * base dialog fragment's static setter; no fragment injector is involved.
 */
package com.belnevo.lm.ui.mine.note;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.ChooseDatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseDateDialog_MembersInjector implements MembersInjector<ChooseDateDialog> {
  private final Provider<ChooseDatePresenter> mPresenterProvider;

  public ChooseDateDialog_MembersInjector(Provider<ChooseDatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseDateDialog> create(
      Provider<ChooseDatePresenter> mPresenterProvider) {
    return new ChooseDateDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseDateDialog instance) {
    // The provider is queried on each call rather than once in the constructor, so each injection
    // gets whatever it yields at that moment.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
