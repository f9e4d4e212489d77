/*
 * Base for screens that use a Dagger-injected presenter. onCreate injects first, attaches this
 * view, and only then runs the base onCreate. onDestroy reverses the attach before the base
 * teardown. It also gives IBaseView defaults: a toast, opening the login screen, and empty
 * callbacks.
 */
package com.belnevo.lm.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.LoginUser;
import com.belnevo.lm.ui.login.LoginActivity;
import com.belnevo.lm.util.CommonUtils;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * <p>描述：mvp模式的activity基类</p>
 * 需要使用mvp模式就去继承他，并传入对应的presenter实例 <br/>
 * The presenter is injected and attached before the base class runs initEventAndData, so
 * subclasses may call it there. Fragments of this activity are injected through it.
 */
public abstract class BaseAbstractMVPCompatActivity<T extends IPresenter> extends BaseAbstractCompatActivity
        implements IBaseView, HasSupportFragmentInjector {

    @Inject
    public T mPresenter;

    @Inject
    DispatchingAndroidInjector<Fragment> mFragmentDispatchingAndroidInjector;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come first. Before it runs, mPresenter and the fragment injector are both
        // null.
        AndroidInjection.inject(this);
        // The null check lets a screen with no presenter binding still start. The attach happens
        // before super.onCreate, so the hooks that super.onCreate calls see an attached presenter.
        if (null != mPresenter) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mFragmentDispatchingAndroidInjector;
    }

    @Override
    protected void onDestroy() {
        // Detach runs before super.onDestroy, while the views are still bound.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showMessage(this, msg);
    }

    @Override
    public void login() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void clearLoginInfo() {
        // Needs an injected presenter, because unlike onCreate and onDestroy this method has no
        // null check.
        mPresenter.clearLoginInfo();
    }

    /**
     * Empty defaults, so subclasses override only the callbacks they use.
     */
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
