// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the creator of the
// footer every layout gets when it has none, written from this app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
