// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb), written from this app's calls: what a
// platform keeps after sign-in (token, open id, platform name), on the device as the service does.
package cn.sharesdk.framework;

import android.content.SharedPreferences;

import com.mob.MobSDK;

public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    private SharedPreferences store() {
        return MobSDK.getContext().getSharedPreferences("sharesdk_db", 0);
    }

    public String getToken() {
        return store().getString(platformName + ".token", null);
    }

    public String getUserId() {
        return store().getString(platformName + ".userId", null);
    }

    public String getPlatformNname() {
        return platformName;
    }

    void signIn(String userId, String token) {
        store().edit().putString(platformName + ".userId", userId).putString(platformName + ".token", token).apply();
    }
}
