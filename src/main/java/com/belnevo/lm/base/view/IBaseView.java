/*
 * Declares the callbacks shared by every view that extends it: picture upload result, toast
 * display, login user refresh and clearing, instant-messaging connection outcome, and a login
 * prompt.
 */
package com.belnevo.lm.base.view;

import com.luck.picture.lib.entity.LocalMedia;
import com.belnevo.lm.data.model.LoginUser;

public interface IBaseView {

    void updatePicToRemoteSuc(LocalMedia localMedia, String url);

    void updatePicToRemoteFail();

    void showToast(String msg);

    void updateLoginUserInfoView(LoginUser loginUser);

    void clearLoginInfo();

    void connectIMSuc();

    void connectIMFail();

    void login();
}
