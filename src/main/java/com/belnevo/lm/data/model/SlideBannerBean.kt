/*
 * Banner slide record whose image field gives the picture URL that the XBanner library reads
 * through getXBannerUrl.
 */
package com.belnevo.lm.data.model

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class SlideBannerBean(
    var id:Int,
    var image:String,
    var target_type:Int,
    var target_id:String,
    var web_url:String,
    var target_url:String
    ): SimpleBannerInfo(){
    /**
     * Returns image as is; the target and web fields play no part in what the banner loads.
     */
    override fun getXBannerUrl(): String {
        return image
    }
}
