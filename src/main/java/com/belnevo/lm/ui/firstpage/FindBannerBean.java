/*
 * Banner item backed by an int resource ID, which getXBannerUrl hands to XBanner as a boxed
 * Integer.
 */
package com.belnevo.lm.ui.firstpage;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class FindBannerBean extends SimpleBannerInfo {

    private int resourceID;

    public FindBannerBean(int resourceID) {
        this.resourceID = resourceID;
    }

    public int getResourceID() {
        return resourceID;
    }

    @Override
    public Object getXBannerUrl() {
        return resourceID;
    }
}
