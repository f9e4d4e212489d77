// Stand-in for the IM kit's file plugin of the input bar's "+" board. Picking a file is a device
// matter: a tap does nothing here. (The app removes this plugin in LMExtensionModule.)
package io.rong.imkit.widget.provider;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }
}
