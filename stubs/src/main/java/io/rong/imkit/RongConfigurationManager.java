// Stand-in for the IM kit's io.rong.imkit.RongConfigurationManager, written from the app's
// ConversationActivity.attachBaseContext: the kit sets no language or font of its own, so the
// configuration context is the context given.
package io.rong.imkit;

import android.content.Context;

public final class RongConfigurationManager {
    private static final RongConfigurationManager INSTANCE = new RongConfigurationManager();

    private RongConfigurationManager() {
    }

    public static RongConfigurationManager getInstance() {
        return INSTANCE;
    }

    public Context getConfigurationContext(Context newBase) {
        return newBase;
    }
}
