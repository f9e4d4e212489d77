/*
 * Dagger members injector for PostListMoreDialog. It holds one PostMessagePresenter provider and,
 * on each injectMembers call, sets the dialog's inherited presenter field through the
 * BaseDialogFragment injector.
 */
package com.belnevo.lm.ui.circle;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.PostMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostListMoreDialog_MembersInjector implements MembersInjector<PostListMoreDialog> {
  private final Provider<PostMessagePresenter> mPresenterProvider;

  public PostListMoreDialog_MembersInjector(Provider<PostMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PostListMoreDialog> create(
      Provider<PostMessagePresenter> mPresenterProvider) {
    return new PostListMoreDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PostListMoreDialog instance) {
    // This uses the same presenter type as the other post dialogs; whether they get one shared
    // instance depends on the provider's scope.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
