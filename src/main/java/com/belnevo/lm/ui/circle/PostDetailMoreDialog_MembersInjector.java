/*
 * Dagger members injector for PostDetailMoreDialog. injectMembers gets a PostMessagePresenter from
 * the provider and sets it on the presenter field the dialog inherits from BaseDialogFragment,
 * using that base class's static injector.
 */
package com.belnevo.lm.ui.circle;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.PostMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostDetailMoreDialog_MembersInjector implements MembersInjector<PostDetailMoreDialog> {
  private final Provider<PostMessagePresenter> mPresenterProvider;

  public PostDetailMoreDialog_MembersInjector(
      Provider<PostMessagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PostDetailMoreDialog> create(
      Provider<PostMessagePresenter> mPresenterProvider) {
    return new PostDetailMoreDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PostDetailMoreDialog instance) {
    // The provider is asked on every call, so repeated injection may or may not reuse one
    // presenter, depending on its binding.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
