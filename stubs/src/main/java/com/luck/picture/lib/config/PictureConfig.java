// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): the constants this
// app passes to the picker, written from this app's calls.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code the app passes to forResult and checks in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
