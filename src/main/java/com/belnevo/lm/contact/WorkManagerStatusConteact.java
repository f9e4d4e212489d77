/*
 * Pairs a presenter that requests the work manager's status with a view callback for updating it.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;

public interface WorkManagerStatusConteact {

    interface View extends IBaseView{
        void getUpdateStatus();
    }

    interface Presenter extends IPresenter<View>{
        void getworkManagerStatus();
    }
}
