/*
 * Pairs view and presenter for identity certification in two steps: a biz token is requested with
 * a name and ID card number, then face data bytes are verified with that token, with the view
 * receiving the outcomes.
 */
package com.belnevo.lm.contact;

import com.xiaozhi.cangbao.core.bean.login.BizToken;
import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CertificationContract {
    interface View extends IBaseView{

        void getBizTokenSuc(BizToken bizToken);

        void getBizTokenFail(String errorMsg);

        void jumpToCertificationResult();

        void certifiedSuc(Boolean result);
    }

    interface Presenter extends IPresenter<View>{
        void getBizToken(@NotNull String userName, @NotNull String idCardNumber);
        void verifyFaceData(@Nullable String bizToken, @NotNull byte[] dat);
    }
}
