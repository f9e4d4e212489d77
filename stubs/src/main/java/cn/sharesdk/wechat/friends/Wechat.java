// Stand-in for ShareSDK (cn.sharesdk.wechat.friends.Wechat), written from this app's calls: WeChat
// sign-in and chat share (account "wechat", see Platform).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "wechat");
    }
}
