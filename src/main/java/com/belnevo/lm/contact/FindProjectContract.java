/*
 * Pairs view and presenter for project listings, fetched by filters, by area code alone or by
 * search text, with the view receiving each page.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.object.ObjectItemBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FindProjectContract {
    interface View extends IBaseView {

        void updateRecruitObjectList(List<ObjectItemBean> list);

        void updateAreaRefreshEvent();

        void toTop(boolean show);
    }

    interface Presenter extends IPresenter<FindProjectContract.View> {
        /**
         * identity, the projectId list and areaCode are all nullable, so a call can leave out any
         * of these filters.
         */
        void getRecruitProjectList(int page, @Nullable String identity, @Nullable ArrayList<String> projectId, @Nullable String areaCode);

        void getNoRuleProjectList(int page,@Nullable String areaCode);

        void searchProjectList(int page, @NotNull String chooseAll);
    }
}
