/*
 * Contract a presenter fulfils for an IBaseView: attaching and detaching the view, collecting Rx
 * disposables, starting picture uploads and the IM connection, and reading and writing session
 * values such as authorization, user id, icon, token, area code, coordinates and a guide flag.
 */
package com.belnevo.lm.base.presenter;

import androidx.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;
import com.belnevo.lm.base.view.IBaseView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface IPresenter<T extends IBaseView> {

    void updatePicToRemote(List<LocalMedia> fileList);

    void connectIM();

    /**
     * The fragment bases call this once the view or onCreate is ready, and call detachView from
     * onDestroyView.
     */
    void attachView(T mRootView);

    void detachView();

    void addRxBindingSubscribe(Disposable subscription);

    void getLoginUser();

    String getAuthorization();

    void setAuthorization(String authorization);

    int getLoginUserID();

    void setLoginUserID(int loginUserID);

    String getLoginUserIcon();

    void setLoginUserIcon(String loginUserIcon);

    String getRongImToken();

    void setRongImToken(String rongImToken);

    String getPersonalAuth();

    void setPersonalAuth(String personalAuth);

    /**
     * Accepts null per its annotation; the matching getter carries no nullability mark.
     */
    void setCurrentAreaCode(@Nullable String currentAreaCode);

    void clearLoginInfo();

    String getCurrentAreaCode();

    String getLongitude();

    void setLongitude(String longitude);

    String getLatitude();

    void setLatitude(String latitude);

    void setIsGuide(boolean isGuide);

    boolean isGuide();
}
