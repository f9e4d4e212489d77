/*
 * Pairs an upload key with the picked local media item for one slot of a publish screen.
 * getFilePath reads the path from the media item, so callers do not need to handle the media
 * object themselves.
 */
package com.belnevo.lm.data.model;

import com.luck.picture.lib.entity.LocalMedia;

public class PublishReviewBean {
    private String uploadKey;

    /**
     * Null for the trailing add slot described on getFilePath, so code reading this field must
     * check for null.
     */
    private LocalMedia localMedia;

    public PublishReviewBean(String uploadKey, LocalMedia localMedia) {
        this.uploadKey = uploadKey;
        this.localMedia = localMedia;
    }

    public String getUploadKey() {
        return uploadKey;
    }

    public void setUploadKey(String uploadKey) {
        this.uploadKey = uploadKey;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    /**
     * The picked picture's path; null for the trailing "add" slot, which has no media.
     */
    public String getFilePath() {
        return localMedia == null ? null : localMedia.getPath();
    }
}
