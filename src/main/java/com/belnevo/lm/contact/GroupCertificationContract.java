/*
 * Pairs view and presenter for group leader certification: the presenter loads current group
 * manager info and submits the certification, and the view shows that info and a success callback.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.team.GroupCertifiedInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GroupCertificationContract {
    interface View extends IBaseView {
        void showGroupCertifiedInfo(@NotNull GroupCertifiedInfo groupCertifiedInfo);
        void certifiedGroupLeaderSuc();
    }

    interface Presenter extends IPresenter<View> {
        void getGroupManagerInfo();
        /**
         * honorIds is the only nullable argument; identity fields, ID card picture URLs, energy
         * and introduction are required.
         */
        void certifiGroup(@NotNull String idCardNumber, @NotNull ArrayList<String> idCardOnePicUrls, @NotNull String userName,
                          @NotNull String energy, @NotNull String introduction, @Nullable ArrayList<String> honorIds);
    }
}
