/*
 * Pairs view and presenter for applying as project manager: the presenter fetches existing manager
 * info and selectable types, uploads chosen photos, and checks the type, description and site
 * pictures before saving.
 */
package com.belnevo.lm.contact;

import com.luck.picture.lib.entity.LocalMedia;
import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.GetRealNameProjectManagerInfo;
import com.belnevo.lm.data.model.PublishReviewBean;

import java.util.ArrayList;
import java.util.List;

public interface BeProjectManagerContract {
    interface View extends IBaseView{

        void getRealProjectManagerInfo(GetRealNameProjectManagerInfo managerInfo);

        void showSelectWorkManagerType(ArrayList<String> managerTypeOptions);

        void updateOnePicSuc(LocalMedia localMedia, String mRemoteURL);

        void updatePicFail();

        void saveSuc();
    }

    interface Presenter extends IPresenter<View>{
        void verifyWorkManagerData(String  type, String desc, List<PublishReviewBean> projectSiteOnePicUrls);

        void getWorkManager();

        void getProjectManagerInfo();

        /**
         * The view has matching callbacks for this upload: updateOnePicSuc, carrying the local
         * item and its remote URL, and updatePicFail.
         */
        void updatePhoto(List<LocalMedia> result);
    }
}
