/*
 * Pairs view and presenter for job listings: the presenter pages through jobs filtered by region
 * codes, project type and pay type, searches by job type, and looks up a user's mobile number; the
 * view gets list pages and the mobile result.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.JobItemBean;
import com.belnevo.lm.data.model.UserMobileBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FindJobContract {
    interface View extends IBaseView {

        void updateRecruitJobList(List<JobItemBean> list);

        void updateAreaRefreshEvent();

        void showMobileResult(@NotNull UserMobileBean result);

        void toTop(boolean show);
    }

    interface Presenter extends IPresenter<FindJobContract.View> {
        /**
         * Page is an int, while every region and job filter is passed as a string code.
         */
        void getRecruitJobList(int page, String provinceCode, String cityCode, String areaCode, String townCode, String jobProjectType, String jobPayType);
        void getUserMobile(int id);

        void getSearchJobList(int page, @NotNull String jobType);
    }
}
