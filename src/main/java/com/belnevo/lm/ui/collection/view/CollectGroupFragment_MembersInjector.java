/*
 * Supplies a CollectGroupFragment with a CollectGroupPresenter: the provider is stored once, and
 * each injection pulls a presenter from it and passes it to the base fragment injector to set.
 */
package com.belnevo.lm.ui.collection.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CollectGroupPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectGroupFragment_MembersInjector implements MembersInjector<CollectGroupFragment> {
  private final Provider<CollectGroupPresenter> mPresenterProvider;

  public CollectGroupFragment_MembersInjector(
      Provider<CollectGroupPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectGroupFragment> create(
      Provider<CollectGroupPresenter> mPresenterProvider) {
    return new CollectGroupFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectGroupFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
