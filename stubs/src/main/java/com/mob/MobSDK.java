// Stand-in for MobSDK (com.mob.MobSDK), written from this app's calls: the start-up call of the
// share service; this stand-in needs nothing more than the application context.
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static Context context;

    private MobSDK() {
    }

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    /** The application context given at init (the share service keeps its data there). */
    public static Context getContext() {
        return context;
    }
}
