// Stand-in for the IM kit's image plugin of the input bar's "+" board: it asks the device for a
// picture (ACTION_GET_CONTENT, image/*) and sends the picked one to the conversation as an image
// message. There is no upload service: the image's remote uri is its local one.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.message.ImageMessage;

public class ImagePlugin implements IPluginModule {
    private static final int REQUEST_PICK = 23;
    private RongExtension extension;

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.extension = extension;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        extension.startActivityForPluginResult(pick, REQUEST_PICK, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || extension == null) {
            return;
        }
        Uri picked = data.getData();
        RongIM.getInstance().sendImageMessage(extension.getConversationType(), extension.getTargetId(),
                ImageMessage.obtain(picked, picked, false), null, null, null);
    }
}
