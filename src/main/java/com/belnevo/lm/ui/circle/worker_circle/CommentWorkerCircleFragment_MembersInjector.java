/*
 * Supplies a CommentWorkerCircleFragment with its PostListPresenter: the provider passed in at
 * construction is kept, and each injectMembers call takes one presenter from it and hands it to
 * the base fragment injector, which sets the field.
 */
package com.belnevo.lm.ui.circle.worker_circle;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.PostListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentWorkerCircleFragment_MembersInjector implements MembersInjector<CommentWorkerCircleFragment> {
  private final Provider<PostListPresenter> mPresenterProvider;

  public CommentWorkerCircleFragment_MembersInjector(
      Provider<PostListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentWorkerCircleFragment> create(
      Provider<PostListPresenter> mPresenterProvider) {
    return new CommentWorkerCircleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentWorkerCircleFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
