// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), written from this app's calls: hands out
// one Platform per name for the session, and keeps every share in a list tests can read
// (getSharedList()).
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final List<Shared> SHARED = new ArrayList<>();

    /** One recorded share: the platform name and the parameters given. */
    public static final class Shared {
        public final String platform;
        public final Platform.ShareParams params;

        Shared(String platform, Platform.ShareParams params) {
            this.platform = platform;
            this.params = params;
        }
    }

    private ShareSDK() {
    }

    /** The platform of that name, or null for a name this stand-in does not know. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** Every share so far, oldest first (for tests). */
    public static synchronized List<Shared> getSharedList() {
        return SHARED;
    }

    static synchronized void record(String platform, Platform.ShareParams params) {
        SHARED.add(new Shared(platform, params));
    }
}
