// Stand-in for the IM kit's io.rong.imkit.utilities.ExtensionHistoryUtil, written from the app's
// LMEmotionTab: the emoticon page a user last had open, kept in SharedPreferences.
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public final class ExtensionHistoryUtil {
    private static final String PREFS = "rc_extension_history";

    private ExtensionHistoryUtil() {
    }

    public static int getEmojiPosition(Context context, String userId) {
        return prefs(context).getInt("emoji_position_" + userId, 0);
    }

    public static void setEmojiPosition(Context context, String userId, int position) {
        prefs(context).edit().putInt("emoji_position_" + userId, position).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
