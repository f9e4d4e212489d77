// Stand-in for Megvii MegLive (com.megvii.meglive_sdk.manager.MegLiveManager), written from this
// app's calls. Face liveness is a device (the camera) plus the vendor's service; this stand-in is
// both: preDetect takes the biz token the app got from its backend, startDetect "sees" a live face
// and finishes with the success code 1000 and the detection data (a JSON record of the biz token,
// the result and the time) for the app to post to real_name/verify. An empty biz token is refused
// with INVALID_BIZ_TOKEN, a detection without preDetect with NOT_PREPARED. Answers come on the main
// thread.
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class MegLiveManager {
    public static final int SUCCESS = 1000;
    public static final int INVALID_BIZ_TOKEN = 1001;
    public static final int NOT_PREPARED = 1002;

    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The biz token of the last successful preDetect, "" when none is prepared. */
    private String bizToken = "";
    private int detectionType;

    private MegLiveManager() {
    }

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void setManifestPack(Context context, String packageName) {
    }

    public void setVerticalDetectionType(int type) {
        detectionType = type;
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        final String token = bizToken != null ? bizToken : "";
        this.bizToken = token;
        main.post(() -> {
            callback.onPreStart();
            if (token.isEmpty()) callback.onPreFinish(token, INVALID_BIZ_TOKEN, "INVALID_BIZ_TOKEN");
            else callback.onPreFinish(token, SUCCESS, "");
        });
    }

    public void startDetect(DetectCallback callback) {
        final String token = bizToken;
        bizToken = "";
        main.post(() -> {
            if (token.isEmpty()) {
                callback.onDetectFinish(token, NOT_PREPARED, "NOT_PREPARED", "");
                return;
            }
            JSONObject data = new JSONObject();
            try {
                data.put("biz_token", token);
                data.put("liveness", "PASS");
                data.put("detection_type", detectionType);
                data.put("time", System.currentTimeMillis() / 1000);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onDetectFinish(token, SUCCESS, "", data.toString());
        });
    }
}
