/*
 * Members injector for the dialog fragment base: each injectMembers call takes a value from the
 * presenter provider and assigns it to the protected mPresenter field, which it can reach because
 * it sits in the same package.
 */
package com.belnevo.lm.base.fragment;

import com.belnevo.lm.base.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

    @SuppressWarnings({
            "unchecked",
            "rawtypes"
    })
    public final class BaseDialogFragment_MembersInjector<T extends IPresenter> implements MembersInjector<BaseDialogFragment<T>> {
        private final Provider<T> mPresenterProvider;

        public BaseDialogFragment_MembersInjector(Provider<T> mPresenterProvider) {
            this.mPresenterProvider = mPresenterProvider;
        }

        public static <T extends IPresenter> MembersInjector<BaseDialogFragment<T>> create(Provider<T> mPresenterProvider) {
            return new BaseDialogFragment_MembersInjector<T>(mPresenterProvider);
        }

        @Override
        public void injectMembers(BaseDialogFragment<T> instance) {
            // The provider is asked on every call, so the presenter's lifetime follows the
            // provider's scope.
            injectMPresenter(instance, mPresenterProvider.get());
        }

        public static <T extends IPresenter> void injectMPresenter(BaseDialogFragment<T> instance, T mPresenter) {
            instance.mPresenter = mPresenter;
        }
    }
