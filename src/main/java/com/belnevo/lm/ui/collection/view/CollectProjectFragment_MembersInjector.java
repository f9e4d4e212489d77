/*
 * Supplies a CollectProjectFragment with a CollectProjectPresenter: the provider given at
 * construction is kept, and each injectMembers call fetches a presenter and has the base fragment
 * injector assign it.
 */
package com.belnevo.lm.ui.collection.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CollectProjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectProjectFragment_MembersInjector implements MembersInjector<CollectProjectFragment> {
  private final Provider<CollectProjectPresenter> mPresenterProvider;

  public CollectProjectFragment_MembersInjector(
      Provider<CollectProjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectProjectFragment> create(
      Provider<CollectProjectPresenter> mPresenterProvider) {
    return new CollectProjectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectProjectFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
