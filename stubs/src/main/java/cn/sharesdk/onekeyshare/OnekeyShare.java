// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare), written from this
// app's calls: show() lists the share targets in a dialog; the picked one gets fresh ShareParams
// filled by the ShareContentCustomizeCallback, then shares them.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private static final String[] NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
    private static final String[] LABELS = {"微信好友", "微信朋友圈", "QQ"};

    private ShareContentCustomizeCallback callback;
    private boolean ssoDisabled;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, (dialog, which) -> share(ShareSDK.getPlatform(NAMES[which])))
                .setNegativeButton("取消", null)
                .show();
    }

    private void share(Platform platform) {
        if (ssoDisabled) {
            platform.SSOSetting(true);
        }
        Platform.ShareParams params = new Platform.ShareParams();
        if (callback != null) {
            callback.onShare(platform, params);
        }
        platform.share(params);
    }
}
