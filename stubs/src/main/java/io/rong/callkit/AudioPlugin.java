// Stand-in for the call kit's audio-call plugin (io.rong.callkit.AudioPlugin). Calls are a device:
// a tap does nothing here. (The app drops it from group chats in ConversationFragmentEx.)
package io.rong.callkit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class AudioPlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "语音通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }
}
