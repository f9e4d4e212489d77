/*
 * Injects a CommonPresenter into a CreateNoteProjectDialog through the base dialog fragment's
 * setter, using a provider stored at construction.
 */
package com.belnevo.lm.ui.mine.note;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNoteProjectDialog_MembersInjector implements MembersInjector<CreateNoteProjectDialog> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public CreateNoteProjectDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Equivalent to the constructor; the returned injector holds the provider until injectMembers is
   * called.
   */
  public static MembersInjector<CreateNoteProjectDialog> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new CreateNoteProjectDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateNoteProjectDialog instance) {
    // A fresh get() per call, so the instance received depends on how the provider was bound.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
