/*
 * Fills a FindSortDialog's presenter field. Each injectMembers call takes one CommonPresenter from
 * the stored provider and passes it to the base dialog fragment's static injector, because that
 * field is declared on the base class.
 */
package com.belnevo.lm.ui.find.filter;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindSortDialog_MembersInjector implements MembersInjector<FindSortDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FindSortDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindSortDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FindSortDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindSortDialog instance) {
    // get() runs on every injection, so whether two dialogs share one presenter depends on how the
    // binding is scoped.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
