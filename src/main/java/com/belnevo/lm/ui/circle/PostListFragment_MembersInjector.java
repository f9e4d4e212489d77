/*
 * Dagger members injector for PostListFragment. injectMembers takes a PostListPresenter from the
 * provider and stores it through the static injector of BaseAbstractMVPCompatFragment, where the
 * presenter field is declared.
 */
package com.belnevo.lm.ui.circle;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.PostListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostListFragment_MembersInjector implements MembersInjector<PostListFragment> {
  private final Provider<PostListPresenter> mPresenterProvider;

  public PostListFragment_MembersInjector(Provider<PostListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PostListFragment> create(
      Provider<PostListPresenter> mPresenterProvider) {
    return new PostListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PostListFragment instance) {
    // The presenter type here must match what the base fragment's field accepts, or this call
    // would not compile.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
