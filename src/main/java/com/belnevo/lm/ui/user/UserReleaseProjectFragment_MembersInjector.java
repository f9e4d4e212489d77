/*
 * Injects a UserReleaseProjectFragment with a MyReleasePresenter through the base MVP fragment's
 * static setter, taking the presenter from the provider that create or the constructor stored.
 */
package com.belnevo.lm.ui.user;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.MyReleasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserReleaseProjectFragment_MembersInjector implements MembersInjector<UserReleaseProjectFragment> {
    private final Provider<MyReleasePresenter> mPresenterProvider;

    public UserReleaseProjectFragment_MembersInjector(Provider<MyReleasePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserReleaseProjectFragment> create(Provider<MyReleasePresenter> mPresenterProvider) {
        return new UserReleaseProjectFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserReleaseProjectFragment instance) {
        // Only one field is set. The presenter is pulled from the provider at injection time, not
        // when the injector is built.
        BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
