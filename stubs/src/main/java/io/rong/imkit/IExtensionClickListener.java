// Stand-in for the IM kit's input-bar event contract, written from what the app's
// ConversationFragmentEx overrides: RongExtension reports its clicks and board changes through it.
package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);

    void onExtensionExpanded(int height);

    void onExtensionCollapsed();
}
