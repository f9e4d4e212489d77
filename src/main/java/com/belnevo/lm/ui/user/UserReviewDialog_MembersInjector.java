/*
 * Injects a UserReviewDialog with a CommonPresenter, read from the provider given to the
 * constructor or create and passed to the base dialog fragment's static setter that owns the
 * field.
 */
package com.belnevo.lm.ui.user;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserReviewDialog_MembersInjector implements MembersInjector<UserReviewDialog> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public UserReviewDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UserReviewDialog> create(Provider<CommonPresenter> mPresenterProvider) {
        return new UserReviewDialog_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UserReviewDialog instance) {
        // The provider is consulted each time injectMembers runs.
        BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
