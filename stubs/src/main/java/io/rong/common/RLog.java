// Stand-in for the IM SDK's io.rong.common.RLog, written from this app's calls (RLog.e only):
// hands the line to android.util.Log.
package io.rong.common;

import android.util.Log;

public final class RLog {
    private RLog() {
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg == null ? "null" : msg);
    }
}
