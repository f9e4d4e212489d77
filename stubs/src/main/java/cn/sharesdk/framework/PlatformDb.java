// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb), written from this app's calls: what a
// platform keeps after sign-in (token, open id, platform name).
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;
    private String token;
    private String userId;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlatformNname() {
        return platformName;
    }

    void signIn(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
