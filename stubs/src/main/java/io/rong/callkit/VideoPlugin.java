// Stand-in for the call kit's video-call plugin (io.rong.callkit.VideoPlugin). Calls are a device:
// a tap does nothing here. (The app removes it in LMExtensionModule.)
package io.rong.callkit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "视频通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }
}
