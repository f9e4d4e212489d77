/*
 * Sets a UserReleaseWorkFragment's presenter, a MyReleasePresenter, by reading the stored provider
 * in injectMembers and handing the value to the base MVP fragment's static setter.
 */
package com.belnevo.lm.ui.user;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.MyReleasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserReleaseWorkFragment_MembersInjector implements MembersInjector<UserReleaseWorkFragment> {
    private final Provider<MyReleasePresenter> mPresenterProvider;

    public UserReleaseWorkFragment_MembersInjector(Provider<MyReleasePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserReleaseWorkFragment> create(Provider<MyReleasePresenter> mPresenterProvider) {
        return new UserReleaseWorkFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserReleaseWorkFragment instance) {
        // Nothing is resolved until this call, so the injector can exist before any presenter is
        // obtained.
        BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
