// Stand-in for Fragmentation (me.yokeyword.fragmentation): the fragment contract that
// SupportFragment fulfils, written from this app's calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ISupportFragment {

    /** Called once, just before the fragment is first visible to the user. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    /** Called each time the fragment becomes visible (resumed, shown, its parent visible). */
    void onSupportVisible();

    /** Called each time the fragment stops being visible. */
    void onSupportInvisible();

    boolean isSupportVisible();

    /** Back press sent to this fragment; true when it handled it. */
    boolean onBackPressedSupport();
}
