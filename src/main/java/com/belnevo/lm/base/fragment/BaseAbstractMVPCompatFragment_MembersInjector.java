/*
 * Members injector for the MVP fragment base: it keeps a presenter provider and, on each
 * injectMembers call, takes a presenter from it and writes it straight into the public mPresenter
 * field.
 */
package com.belnevo.lm.base.fragment;

import com.belnevo.lm.base.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

    @SuppressWarnings({
            "unchecked",
            "rawtypes"
    })
    public final class BaseAbstractMVPCompatFragment_MembersInjector<T extends IPresenter> implements MembersInjector<BaseAbstractMVPCompatFragment<T>> {
        private final Provider<T> mPresenterProvider;

        public BaseAbstractMVPCompatFragment_MembersInjector(Provider<T> mPresenterProvider) {
            this.mPresenterProvider = mPresenterProvider;
        }

        public static <T extends IPresenter> MembersInjector<BaseAbstractMVPCompatFragment<T>> create(Provider<T> mPresenterProvider) {
            return new BaseAbstractMVPCompatFragment_MembersInjector<T>(mPresenterProvider);
        }

        @Override
        public void injectMembers(BaseAbstractMVPCompatFragment<T> instance) {
            // get() is called on every injection, so whether repeated injections share one
            // presenter depends on the provider's scope.
            injectMPresenter(instance, mPresenterProvider.get());
        }

        // Static and needs no provider; it assigns whatever value is passed, null included.
        public static <T extends IPresenter> void injectMPresenter(BaseAbstractMVPCompatFragment<T> instance, T mPresenter) {
            instance.mPresenter = mPresenter;
        }
    }
