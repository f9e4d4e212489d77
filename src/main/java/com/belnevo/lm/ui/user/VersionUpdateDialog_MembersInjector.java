/*
 * Injects a VersionUpdateDialog with a VersionPresenter by reading the provider held since
 * construction and passing the result to the base dialog fragment's static setter for its
 * presenter field.
 */
package com.belnevo.lm.ui.user;

import com.belnevo.lm.base.fragment.BaseDialogFragment_MembersInjector;
import com.belnevo.lm.present.VersionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VersionUpdateDialog_MembersInjector implements MembersInjector<VersionUpdateDialog> {
    private final Provider<VersionPresenter> mPresenterProvider;

    public VersionUpdateDialog_MembersInjector(Provider<VersionPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<VersionUpdateDialog> create(Provider<VersionPresenter> mPresenterProvider) {
        return new VersionUpdateDialog_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(VersionUpdateDialog instance) {
        // The presenter type differs from the other dialogs, but the base dialog fragment's setter
        // takes it as well.
        BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
