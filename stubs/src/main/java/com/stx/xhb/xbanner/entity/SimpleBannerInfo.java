// Stand-in for XBanner (com.stx.xhb.xbanner.entity.SimpleBannerInfo): the base of a banner item,
// written from this app's calls.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    /** What the item shows: the image URL (or anything the app's loadBanner can load). */
    public abstract Object getXBannerUrl();
}
