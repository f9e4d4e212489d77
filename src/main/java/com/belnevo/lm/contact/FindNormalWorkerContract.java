/*
 * Pairs view and presenter for general worker listings: the presenter pages workers filtered by
 * province, city, area and town codes, each of which may be null, and the view receives each page.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.WorkerItemBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * desc : 普工契约
 */
public interface FindNormalWorkerContract {
    interface View extends IBaseView {

        void updateRecruitWorkerList(List<WorkerItemBean> list);

        void updateAreaRefreshEvent();

        void toTop(boolean show);
    }

    interface Presenter extends IPresenter<FindNormalWorkerContract.View> {
        void getRecruitWorkerList(int page, @Nullable String provinceCode, @Nullable String cityCode, @Nullable String areaCode, @Nullable String townCode);
    }
}
