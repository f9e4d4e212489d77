// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): the media kind the
// app asks the picker for, written from this app's calls (only images are asked for).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
