/*
 * Supplies a CollectPostFragment with a CircleListPresenter rather than a collection-specific one,
 * pulling it from the stored provider on each injection and setting it through the base fragment
 * injector.
 */
package com.belnevo.lm.ui.collection.view;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.CircleListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectPostFragment_MembersInjector implements MembersInjector<CollectPostFragment> {
  private final Provider<CircleListPresenter> mPresenterProvider;

  public CollectPostFragment_MembersInjector(
      Provider<CircleListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectPostFragment> create(
      Provider<CircleListPresenter> mPresenterProvider) {
    return new CollectPostFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectPostFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
