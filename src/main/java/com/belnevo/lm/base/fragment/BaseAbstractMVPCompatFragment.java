/*
 * MVP fragment base that has Dagger fill in the presenter, attaches it to this view once the view
 * exists, and detaches and drops it when the view is torn down. Toast and login use the host
 * activity, clearLoginInfo goes through the presenter, and the remaining IBaseView callbacks are
 * empty hooks for subclasses.
 */
package com.belnevo.lm.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;
import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.LoginUser;
import com.belnevo.lm.ui.login.LoginActivity;
import com.belnevo.lm.util.CommonUtils;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * <p>描述：mvp模式的fragment基类</p>
 * 需要使用mvp模式就去继承他，并传入对应的presenter实例 <br/>
 */
public abstract class BaseAbstractMVPCompatFragment<T extends IPresenter> extends BaseAbstractCompatFragment implements IBaseView {

    /**
     * Public so the members injector can assign it; holds a presenter only from injection until
     * onDestroyView.
     */
    @Inject
    public T mPresenter;

    @Override
    public void onAttach(Context context) {
        // Injection runs from onAttach; a presenter nulled in onDestroyView is injected again
        // in onViewCreated when the view is recreated.
        AndroidSupportInjection.inject(this); // 在super.onAttach之前调用inject
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null after onDestroyView has cleared it, so inject again before attaching the view.
        if (null == mPresenter) {
            AndroidSupportInjection.inject(this);
        }
        if (null != mPresenter) {
            // Runs after super.onViewCreated, so the presenter gets a view whose layout is already
            // inflated and bound.
            mPresenter.attachView(this);
        }
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showMessage(_mActivity, msg);
    }

    @Override
    public void login() {
        startActivity(new Intent(_mActivity, LoginActivity.class));
    }

    @Override
    public void onDestroyView() {
        // Detached before super.onDestroyView unbinds the views, and nulled so onViewCreated
        // injects a fresh one next time.
        if (null != mPresenter) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void clearLoginInfo() {
        mPresenter.clearLoginInfo();
    }

    @Override
    public void connectIMSuc() {

    }

    @Override
    public void connectIMFail() {

    }

    @Override
    public void updatePicToRemoteSuc(LocalMedia localMedia, String imgServerId) {

    }

    @Override
    public void updatePicToRemoteFail() {

    }

    @Override
    public void updateLoginUserInfoView(LoginUser user) {

    }
}
