/*
 * Pairs view and presenter for phone and WeChat login: the presenter sends verification codes,
 * logs in with phone and code, checks whether a WeChat account is bound, binds it to a phone, and
 * saves profile details.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * desc：登录
 */
public interface LoginContact {
    interface View extends IBaseView{

        void jump2Login();

        void sendCodeSuc();

        void sendCodeFail();

        void loginSuc();

        void loginFail();

        /**
         * Receives the same pair of WeChat identifiers that checkWechatBind and
         * bindWechatWithPhone take.
         */
        void bindPhone(String openID, String unionID);
    }

    interface Presenter extends IPresenter<View>{

        void getVerifyCode(@NotNull String phoneNum,String codeType);

        void finishDone(@NotNull String nickName, @NotNull String phoneNum, @NotNull String introduction, @NotNull String areaCode);

        void login(String phoneNum,String code);

        /**
         * Both identifiers are nullable here, and bindWechatWithPhone takes the same nullable pair
         * alongside phone and code.
         */
        void checkWechatBind(@Nullable String openID, @Nullable String unionID);

        void bindWechatWithPhone(@NotNull String phoneNum, @NotNull String code, @Nullable String openID, @Nullable String unionID);
    }
}
