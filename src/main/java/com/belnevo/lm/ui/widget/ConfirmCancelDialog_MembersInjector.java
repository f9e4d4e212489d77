/*
 * Injects a ConfirmCancelDialog with a CommonPresenter. The provider stored by the constructor or
 * create is read in injectMembers, and its value is set through the base dialog fragment's static
 * setter.
 */
package com.belnevo.lm.ui.widget;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmCancelDialog_MembersInjector implements MembersInjector<ConfirmCancelDialog> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public ConfirmCancelDialog_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ConfirmCancelDialog> create(Provider<CommonPresenter> mPresenterProvider) {
        return new ConfirmCancelDialog_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ConfirmCancelDialog instance) {
        // The provider is asked for a value on every call.
        BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
