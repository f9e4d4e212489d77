// Stand-in for the IM kit's io.rong.imkit.plugin.IPluginModule: an entry of the input bar's "+"
// board (the app filters these by type in LMExtensionModule and ConversationFragmentEx).
package io.rong.imkit.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    /** The answer to an activity the plugin started through RongExtension.startActivityForPluginResult. */
    default void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }
}
