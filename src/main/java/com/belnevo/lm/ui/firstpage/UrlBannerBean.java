/*
 * Banner item backed by a URL string; getResourceID and getXBannerUrl both return that URL.
 */
package com.belnevo.lm.ui.firstpage;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class UrlBannerBean extends SimpleBannerInfo {

    private String url;

    public UrlBannerBean(String url) {
        this.url = url;
    }

    public String getResourceID() {
        return url;
    }

    @Override
    public Object getXBannerUrl() {
        return url;
    }
}
