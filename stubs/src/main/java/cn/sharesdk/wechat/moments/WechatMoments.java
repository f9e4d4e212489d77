// Stand-in for ShareSDK (cn.sharesdk.wechat.moments.WechatMoments), written from this app's calls:
// share to WeChat Moments (account "wechat", see Platform).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME, "wechat");
    }
}
