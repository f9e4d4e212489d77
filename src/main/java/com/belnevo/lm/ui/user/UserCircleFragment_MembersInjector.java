/*
 * Sets the presenter field of a UserCircleFragment, which is declared on the base MVP fragment, by
 * taking a PostListPresenter from the stored provider on each injectMembers call.
 */
package com.belnevo.lm.ui.user;

import com.belnevo.lm.base.fragment.BaseAbstractMVPCompatFragment_MembersInjector;
import com.belnevo.lm.present.PostListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCircleFragment_MembersInjector implements MembersInjector<UserCircleFragment> {
    private final Provider<PostListPresenter> mPresenterProvider;

    public UserCircleFragment_MembersInjector(Provider<PostListPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserCircleFragment> create(Provider<PostListPresenter> mPresenterProvider) {
        return new UserCircleFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserCircleFragment instance) {
        // The provider is queried at injection time, not in the constructor, so the presenter is
        // resolved only once a fragment is handed in.
        BaseAbstractMVPCompatFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
