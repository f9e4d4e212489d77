/*
 * Pairs view and presenter for publishing or editing a job post: the presenter uploads photos,
 * loads an existing job for editing, builds amount range options and publishes either a timed job
 * or a full job.
 */
package com.belnevo.lm.contact;

import com.luck.picture.lib.entity.LocalMedia;
import com.xiaozhi.cangbao.core.bean.login.RecruitBean;
import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.AmountRangeBean;
import com.belnevo.lm.data.model.JobDetailBean;
import com.belnevo.lm.data.model.PublishReviewBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PublishDetailsContract {
    interface View extends IBaseView{

        void updateOnePicSuc(LocalMedia localMedia, String remoteURL);

        void updatePicFail();

        void publishSuc(RecruitBean bean);

        void updateJobDetail(JobDetailBean bean);

        /**
         * Options come in three nested levels, each one list deeper than the one before.
         */
        void showAmountRangeDialog(List<AmountRangeBean> optionsL, List<List<AmountRangeBean>> optionsM, List<List<List<AmountRangeBean>>> optionsR);

        void publishFail();
    }

    interface Presenter extends IPresenter<View>{
        void updatePhoto(List<LocalMedia> result);

        /**
         * Job type, number and three tags are ints; gson and extra are the only parameters without
         * a non-null annotation.
         */
        void publishJobTime(int jobType, int jobNumber, int jobTag1, int jobTag2, int jobTag3, @NotNull String jobDes, @NotNull String jobArea, @NotNull String jobPayMoney, @NotNull String jobPayWay, @NotNull String id, @NotNull String recruitId, @NotNull String areaCode, @NotNull String townCode, @NotNull List<PublishReviewBean> jobSiteOnePicUrls, String gson, String extra);

        void getEditJobDetail(@NotNull String id);

        /**
         * Differs from publishJobTime in taking pay way as an int, having no job number, and
         * adding amount and label strings.
         */
        void publishJobALL(int pro, int pro1, int pro2, int pro3, @NotNull String jobDes, @NotNull String jobArea, int jobPayWay, @NotNull String id, @NotNull String recruitId, @NotNull String areaCode, @NotNull String townCode, @NotNull String jobAmount, @NotNull String jobLable, @NotNull List<PublishReviewBean> jobSiteOnePicUrls, String gson, String extra);

        /**
         * Its result has a matching view callback, showAmountRangeDialog.
         */
        void initRangeDialog();
    }
}
