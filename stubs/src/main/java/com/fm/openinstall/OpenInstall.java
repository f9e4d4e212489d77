// Stand-in for OpenInstall (com.fm.openinstall.OpenInstall), written from this app's calls: an
// install-attribution service; init only records that it ran, and isMainProcess tells whether
// this process is the app's main one.
package com.fm.openinstall;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public final class OpenInstall {
    private static boolean initialized;

    private OpenInstall() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isMainProcess(Context context) {
        String process = null;
        if (Build.VERSION.SDK_INT >= 28) {
            process = Application.getProcessName();
        }
        if (process == null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        process = info.processName;
                    }
                }
            }
        }
        return process == null || process.equals(context.getPackageName());
    }
}
