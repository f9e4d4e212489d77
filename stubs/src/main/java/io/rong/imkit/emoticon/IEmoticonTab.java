// Stand-in for the IM kit's io.rong.imkit.emoticon.IEmoticonTab, written from the app's LMEmotionTab:
// one tab of the input bar's emoticon board.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface IEmoticonTab {
    Drawable obtainTabDrawable(Context context);

    View obtainTabPager(Context context);

    void onTableSelected(int position);
}
