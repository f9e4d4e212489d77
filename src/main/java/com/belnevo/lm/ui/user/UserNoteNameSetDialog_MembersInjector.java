/*
 * Gives a UserNoteNameSetDialog its CommonPresenter. injectMembers reads the provider captured by
 * the constructor or create and forwards the value to the base dialog fragment's static setter,
 * because the field sits on that base class.
 */
package com.belnevo.lm.ui.user;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserNoteNameSetDialog_MembersInjector implements MembersInjector<UserNoteNameSetDialog> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public UserNoteNameSetDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserNoteNameSetDialog> create(Provider<CommonPresenter> mPresenterProvider) {
        return new UserNoteNameSetDialog_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserNoteNameSetDialog instance) {
        // The provider is read on each call rather than at construction.
        BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
