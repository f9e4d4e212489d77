/*
 * Supplies a GoodFriendCircleFragment with a NoticePresenter: the stored provider is asked for a
 * presenter on every injectMembers call, and the field assignment itself is left to the base
 * fragment injector's static helper.
 */
package com.belnevo.lm.ui.circle.worker_circle;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.NoticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodFriendCircleFragment_MembersInjector implements MembersInjector<GoodFriendCircleFragment> {
  private final Provider<NoticePresenter> mPresenterProvider;

  public GoodFriendCircleFragment_MembersInjector(
      Provider<NoticePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers
   * need not depend on this concrete class.
   */
  public static MembersInjector<GoodFriendCircleFragment> create(
      Provider<NoticePresenter> mPresenterProvider) {
    return new GoodFriendCircleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GoodFriendCircleFragment instance) {
    BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
