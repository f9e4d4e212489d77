// Stand-in for Megvii MegLive (com.megvii.meglive_sdk.manager.MegLiveManager), written from this
// app's calls. Face liveness needs a camera and the vendor's service, neither of which is here:
// preDetect and startDetect report on the main thread that detection can't run, with the error
// code NOT_AVAILABLE (never the success code 1000 the app waits for).
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public final class MegLiveManager {
    public static final int NOT_AVAILABLE = 3001;
    private static final String NOT_AVAILABLE_MESSAGE = "liveness detection is not available on this device";

    private static final MegLiveManager INSTANCE = new MegLiveManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String bizToken = "";

    private MegLiveManager() {
    }

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void setManifestPack(Context context, String packageName) {
    }

    public void setVerticalDetectionType(int type) {
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        this.bizToken = bizToken != null ? bizToken : "";
        final String token = this.bizToken;
        main.post(() -> {
            callback.onPreStart();
            callback.onPreFinish(token, NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE);
        });
    }

    public void startDetect(DetectCallback callback) {
        final String token = bizToken;
        main.post(() -> callback.onDetectFinish(token, NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, ""));
    }
}
