/*
 * Supplies a CollectJobFragment with a CollectJobListPresenter: the stored provider is queried
 * once per injectMembers call, and the base fragment injector performs the field assignment.
 */
package com.belnevo.lm.ui.collection.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CollectJobListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectJobFragment_MembersInjector implements MembersInjector<CollectJobFragment> {
  private final Provider<CollectJobListPresenter> mPresenterProvider;

  public CollectJobFragment_MembersInjector(
      Provider<CollectJobListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectJobFragment> create(
      Provider<CollectJobListPresenter> mPresenterProvider) {
    return new CollectJobFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectJobFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
