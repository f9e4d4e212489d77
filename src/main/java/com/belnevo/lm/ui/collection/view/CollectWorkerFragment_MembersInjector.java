/*
 * Supplies a CollectWorkerFragment with a CollectWorkerListPresenter: the provider is held from
 * construction, and each injectMembers call takes one presenter from it and passes it to the base
 * fragment injector, which sets the field.
 */
package com.belnevo.lm.ui.collection.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CollectWorkerListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectWorkerFragment_MembersInjector implements MembersInjector<CollectWorkerFragment> {
  private final Provider<CollectWorkerListPresenter> mPresenterProvider;

  public CollectWorkerFragment_MembersInjector(
      Provider<CollectWorkerListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectWorkerFragment> create(
      Provider<CollectWorkerListPresenter> mPresenterProvider) {
    return new CollectWorkerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectWorkerFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
