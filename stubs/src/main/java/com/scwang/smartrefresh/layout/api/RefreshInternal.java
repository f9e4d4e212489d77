// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api): the part a header and
// a footer share, written for this app's headers and footers.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {

    /** The view the layout shows above (header) or below (footer) its content. */
    View getView();

    /** Colours: the first is the background, the second the accent (text and spinner). */
    void setPrimaryColors(int... colors);

    /** Refreshing or loading has begun. */
    void onStart(RefreshLayout layout);

    /** Refreshing or loading has ended. */
    void onFinish(RefreshLayout layout, boolean success);

    /** Hidden again, or about to be pulled: back to the idle look. */
    void onReset(RefreshLayout layout);
}
