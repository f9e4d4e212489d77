// Stand-in for ShareSDK (cn.sharesdk.tencent.qq.QQ), written from this app's calls: share to QQ
// (account "qq", see Platform).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, "qq");
    }
}
