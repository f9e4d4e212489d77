/*
 * Pairs view and presenter for completing work-manager details: the presenter loads the manager
 * type list, uploads photos and checks a list of entries before saving; the view receives the type
 * list, a picker of type names, per-picture upload outcomes and a save confirmation.
 */
package com.belnevo.lm.contact;

import com.luck.picture.lib.entity.LocalMedia;
import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.ItemAddWorkManagerBean;
import com.belnevo.lm.data.model.ManagerTypeListBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BeprefectWorkManagerContract {

    interface View extends IBaseView {

        void updateWorkManagerTypeList(List<ManagerTypeListBean> list);

        void showSelectWorkManagerType(ArrayList<String> managerTypeOptions);

        void updateOnePicSuc(@NotNull LocalMedia localMedia, @NotNull String mRemoteURL);

        void updatePicFail();

        void saveSuc();
    }

    interface Presenter extends IPresenter<View> {

        void getWorkManagerTypeList();

        void verifyWorkManagerData(List<ItemAddWorkManagerBean> addWorkManagerData);

        void getWorkManager();

        void updatePhoto(List<LocalMedia> result);
    }
}
