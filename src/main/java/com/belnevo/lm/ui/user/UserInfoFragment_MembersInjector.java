/*
 * Supplies a UserInfoFragment with its UserInfoPresenter. The provider stored at construction is
 * read in injectMembers, and the result goes to the base MVP fragment's static setter, which owns
 * the field.
 */
package com.belnevo.lm.ui.user;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.UserInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
    private final Provider<UserInfoPresenter> mPresenterProvider;

    public UserInfoFragment_MembersInjector(Provider<UserInfoPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserInfoFragment> create(Provider<UserInfoPresenter> mPresenterProvider) {
        return new UserInfoFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserInfoFragment instance) {
        // The presenter is resolved only at this point, once per call.
        BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
