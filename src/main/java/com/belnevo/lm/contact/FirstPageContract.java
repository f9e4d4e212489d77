/*
 * Pairs view and presenter for the first page: the presenter loads slide banners, fetches weather
 * for an area code and sends the user's location as prepared post data; the view shows banners and
 * weather.
 */
package com.belnevo.lm.contact;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;
import com.belnevo.lm.data.model.SlideBannerBean;
import com.belnevo.lm.data.model.main.WeatherBean;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface FirstPageContract {
    interface View extends IBaseView{

        void updateBanner(@NotNull ArrayList<SlideBannerBean> list);

        void updateWeather(@NotNull WeatherBean weather);

        void ScrollToFilterView(boolean show);

    }

    interface Presenter extends IPresenter<View>{

        void getSlideBanner();
        
        void updateWeather(String adCode);

        void updateLoginUserLocation(String postData);
    }
}
