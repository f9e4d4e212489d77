/*
 * Holds fixed external-storage paths for short video work: a base folder, fixed file names inside
 * it for recorded, trimmed and edited clips, a cover-image folder, and a separate folder for
 * captured frames.
 */
package com.belnevo.lm.component.rxbus;

import android.os.Environment;

public class Config {
    //sd卡目录
    public static final String SDCARD_DIR = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    //视频文件保存路径/shortVideo/
    public static final String VIDEO_STORAGE_DIR = Environment
            .getExternalStorageDirectory() + "/shortVideo/";
    //录制文件路径_record.mp4
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "_record.mp4";
    //裁剪后文件路径_trim.mp4
    public static final String TRIM_FILE_PATH = VIDEO_STORAGE_DIR + "_trim.mp4";
    //编辑后文件路径_edit.mp4
    public static final String EDITED_FILE_PATH = VIDEO_STORAGE_DIR + "_edit.mp4";
    //录制后封面图路径/cover/
    public static final String VIDEO_COVER_DIR = VIDEO_STORAGE_DIR + "/cover/";

    //截取帧保存路径/take_photo/
    public static final String CAPTURED_FRAME_FILE_PATH = Environment.getExternalStorageDirectory() + "/take_photo/";

}
