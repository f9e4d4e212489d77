/*
 * Supplies a SearchResultPostFragment with a PostListPresenter. It reads the stored Provider on
 * every injectMembers call and passes the result to the shared fragment base class injector
 * helper.
 */
package com.belnevo.lm.ui.work.search;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.PostListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultPostFragment_MembersInjector implements MembersInjector<SearchResultPostFragment> {
  private final Provider<PostListPresenter> mPresenterProvider;

  public SearchResultPostFragment_MembersInjector(Provider<PostListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchResultPostFragment> create(
      Provider<PostListPresenter> mPresenterProvider) {
    return new SearchResultPostFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchResultPostFragment instance) {
    // Calling injectMembers again asks the Provider again, so the result depends on what the
    // Provider returns each time.
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
