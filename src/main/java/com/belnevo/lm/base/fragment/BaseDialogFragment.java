/*
 * Dialog fragment base with the same presenter wiring as the MVP fragment base, but the presenter
 * is injected after super.onAttach, attached in onCreate, and detached and nulled in
 * onDestroyView. The IBaseView callbacks use getActivity() as the context, and the connection,
 * upload and user-info callbacks are empty hooks.
 */
package com.belnevo.lm.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;
import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.LoginUser;
import com.belnevo.lm.ui.login.LoginActivity;
import com.belnevo.lm.util.CommonUtils;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * <p>描述：BaseDialogFragment</p>
 */
public abstract class BaseDialogFragment<T extends IPresenter> extends AbstractSimpleDialogFragment implements IBaseView {

    @Inject
    protected T mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached in onCreate, before the dialog's view has been built.
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
    }


    @Override
    public void showToast(String msg) {
        CommonUtils.showMessage(getActivity(), msg);
    }

    @Override
    public void login() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onDestroyView() {
        if (null != mPresenter) {
            // After this, mPresenter stays null until onAttach runs again and injects a new one.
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
