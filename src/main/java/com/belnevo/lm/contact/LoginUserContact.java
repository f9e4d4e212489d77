/*
 * Pairs a view that shows the logged-in user with a presenter that fetches that user's info.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.LoginUser;

public interface LoginUserContact {
    interface View extends IBaseView{
        
        void showLoginInfoView(LoginUser user);
    }

    interface Presenter extends IPresenter<View>{
        void getLoginUserInfo();
    }
}
