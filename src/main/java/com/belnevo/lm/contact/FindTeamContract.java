/*
 * Pairs view and presenter for team and group listings: the presenter pages teams and groups by
 * filters, by area code, by keyword or with no rules, and the view receives team pages, group
 * pages and an area-refresh event that may be null.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.component.rxbus.event.UpdateAreaRefreshEvent;
import com.belnevo.lm.data.model.group.GroupBean;
import com.belnevo.lm.data.model.group.WorkTeamBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FindTeamContract {
    interface View extends IBaseView {

        void updateRecruitTeamList(List<WorkTeamBean> list);

        void updateRecruitGroupList(List<GroupBean> list);

        void updateAreaRefreshEvent(@Nullable UpdateAreaRefreshEvent areaCode);

        void toTop(boolean show);
    }

    interface Presenter extends IPresenter<FindTeamContract.View> {

        /**
         * Teams filter by the full province, city, area and town set, all as strings.
         */
        void getRecruitTeamList(int page, String provinceCode, String cityCode, String areaCode, String townCode);

        /**
         * Groups filter by three IDs plus one province code and a team type.
         */
        void getRecruitGroupList(int page, String affairId, String levelId, String powerId, String provinceCode, String teamType);
        void getSearchGroupList(int page, @NotNull String jobId);

        /**
         * Takes a single nullable area code instead of the full region set, as
         * getRecruitTeamListByAreaCode does for teams.
         */
        void getSearchGroupListByAreaCode(int page,@Nullable String areaCode);

        /**
         * Takes only a page number, with no filter at all.
         */
        void getNoRuleGroupList(int page);


        void getSearchTeamList(int page, @NotNull String keyWorks);
        void getRecruitTeamListByAreaCode(int page, @Nullable String areaCode);
    }
}
