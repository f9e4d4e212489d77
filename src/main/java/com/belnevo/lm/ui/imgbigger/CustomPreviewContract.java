/*
 * Pairs a view that receives save-picture events with a presenter bound to that view.
 */
package com.belnevo.lm.ui.imgbigger;

import com.belnevo.lm.base.presenter.IPresenter;
import com.belnevo.lm.base.view.IBaseView;

public interface CustomPreviewContract {

    interface View extends IBaseView {

        void savePic(SavePicEvent event);

    }

    interface Presenter extends IPresenter<View> {

    }
}
