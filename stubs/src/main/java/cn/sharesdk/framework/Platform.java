// Stand-in for ShareSDK (cn.sharesdk.framework.Platform), written from this app's calls: a plain
// sign-in and share service. authorize() and showUser() sign in with the open id from the system
// property "lm.<account>.openid" (account "wechat" or "qq"; default "test_openid_<account>"; set it
// to "" to make sign-in fail) and a fresh token, and report through the PlatformActionListener on
// the main thread (showUser with action ACTION_USER_INFOR = 8). share() records what was shared in
// ShareSDK.getSharedList() and reports completion.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * Nothing in this stub reads the SSOSetting flag, no path calls the listener's onCancel, and
 * share() reports success without checking its parameters, while ShareSDK calls onCancel when the
 * user backs out of a sign-in or share.
 */
public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final String account;
    private final PlatformDb db;
    private PlatformActionListener platformActionListener;
    private boolean ssoDisabled;

    protected Platform(String name, String account) {
        this.name = name;
        this.account = account;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null && !db.getToken().isEmpty();
    }

    /** true signs in without the platform's own app (the only way this stand-in has). */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.platformActionListener = listener;
    }

    public void authorize() {
        if (signIn()) {
            complete(ACTION_AUTHORIZING, new HashMap<>());
        } else {
            fail(ACTION_AUTHORIZING);
        }
    }

    /**
     * This stub ignores the account argument, unlike ShareSDK, where it names the user to look up
     * and null means the signed-in user.
     */
    public void showUser(String account) {
        if (!isAuthValid() && !signIn()) {
            fail(ACTION_USER_INFOR);
            return;
        }
        // The result holds only the open id, whereas ShareSDK's showUser returns the platform's
        // user profile fields.
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", db.getUserId());
        complete(ACTION_USER_INFOR, user);
    }

    public void share(ShareParams params) {
        ShareSDK.record(name, params);
        complete(ACTION_SHARE, new HashMap<>());
    }

    private boolean signIn() {
        String openId = System.getProperty("lm." + account + ".openid", "test_openid_" + account);
        if (openId.isEmpty()) {
            return false;
        }
        db.signIn(openId, UUID.randomUUID().toString());
        return true;
    }

    private void complete(int action, HashMap<String, Object> result) {
        final PlatformActionListener listener = platformActionListener;
        if (listener != null) {
            MAIN.post(() -> listener.onComplete(this, action, result));
        }
    }

    private void fail(int action) {
        final PlatformActionListener listener = platformActionListener;
        if (listener != null) {
            MAIN.post(() -> listener.onError(this, action, new IllegalStateException(name + ": no account to sign in")));
        }
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String titleUrl;
        private String url;
        private String imageUrl;
        private Bitmap imageData;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
