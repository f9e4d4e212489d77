/*
 * Provides a UserSettingDialog with its CommonPresenter. injectMembers takes a value from the
 * stored provider and forwards it to the base dialog fragment's static injector method, where the
 * field is declared.
 */
package com.belnevo.lm.ui.user;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingDialog_MembersInjector implements MembersInjector<UserSettingDialog> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public UserSettingDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserSettingDialog> create(Provider<CommonPresenter> mPresenterProvider) {
        return new UserSettingDialog_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserSettingDialog instance) {
        // Resolution happens here, once per injected dialog, not at construction.
        BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
