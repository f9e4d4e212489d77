/*
 * Pairs the main view, which reacts to an ID, a login check and a top-view toggle, with a
 * presenter that declares no methods.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;

public interface MainContact {
    interface View extends IBaseView{

        void updateViewWithID(String id);

        void isLogin();

        void updateTopView(boolean show);
    }

    interface Presenter extends IPresenter<View>{

    }
}
