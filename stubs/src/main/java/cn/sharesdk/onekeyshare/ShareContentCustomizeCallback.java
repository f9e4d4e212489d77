// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare.ShareContentCustomizeCallback),
// written from this app's calls: fills the share parameters once the user picks a platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
