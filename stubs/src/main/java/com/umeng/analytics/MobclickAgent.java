// Stand-in for the Umeng analytics SDK (com.umeng.analytics), an outside analytics service: it keeps
// the page collection mode the app sets and reports nothing. Written from this app's calls.
package com.umeng.analytics;

public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
