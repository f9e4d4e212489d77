/*
 * Pairs view and presenter for a combined search across workers, jobs, projects and groups: each
 * presenter fetch takes a page number plus its own filters, and each category has a view callback
 * receiving its list.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.JobItemBean;
import com.belnevo.lm.data.model.WorkerItemBean;
import com.belnevo.lm.data.model.group.GroupBean;
import com.belnevo.lm.data.model.object.ObjectItemBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * desc ：搜人
 */
public interface FindRecruitContract {
    interface View extends IBaseView {

        void updateRecruitWorkerList(List<WorkerItemBean> list);

        void updateRecruitJobList(List<JobItemBean> list);

        void updateRecruitObjectList(List<ObjectItemBean> list);

        void updateRecruitGroupList(List<GroupBean> list);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Region filtering mixes single codes with lists: provinceCodes and townCodes take several
         * values, while province, city and area take one each.
         */
        void getRecruitWorkerList(int page, String workerType, ArrayList<String> provinceCodes, String provinceCode, String cityCode, String areaCode, ArrayList<String> townCodes);

        /**
         * Jobs filter by one province and city plus a town list, with no area code; worker labels
         * come as a list.
         */
        void getRecruitJobList(int page, String jobTime, String jobType, String jobPay, ArrayList<String> workerLabels, String provinceCode, String cityCode, ArrayList<String> townCodes);

        /**
         * Projects filter by one province code and a town list, with no city or area code.
         */
        void getRecruitProjectList(int page, String originator, ArrayList<String> projectScenes, ArrayList<String> projectTypes, String provinceCode, ArrayList<String> townCodes);

        /**
         * Groups carry no province, city or area filter, only a town list.
         */
        void getRecruitGroupList(int page, String groupType, ArrayList<String> groupLabels, String jobType, String isRecruit, ArrayList<String> townCodes);

        /**
         * Keyword search for workers; userType is passed as an int rather than a string code.
         */
        void getSearchRecruitWorkerList(int page, @NotNull String keyWords, int userType);
    }
}
