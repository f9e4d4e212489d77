/*
 * Pairs view and presenter for manager certification: the presenter loads manager types and
 * existing certification records and submits chosen types with licence pictures; the view shows
 * the nullable current authorization, the type list and a submit confirmation.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.ManagerTypeListBean;
import com.belnevo.lm.data.model.mine.ManagerCertificationBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ManagerCertificationContract {
    interface View extends IBaseView{

        public void showManagerAuthorization(@Nullable ManagerCertificationBean bean);

        void updateWorkManagerTypeList(@NotNull ArrayList<ManagerTypeListBean> managerTypeListBeans);

        void updateManagerCertificationSuc();
    }

    interface Presenter extends IPresenter<View>{

        void getWorkManagerTypeList();

        /**
         * Type IDs and licence picture URLs come as two separate lists, both required non-null.
         */
        void updateManagerCertification(@NotNull ArrayList<String> licenseApplyTypeIds, @NotNull ArrayList<String> licenseOnePicUrls);

        void getWorkManagerCertificationList();
    }
}
