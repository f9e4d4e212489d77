/*
 * Pairs an upload key with a review key for one photo; both are set together in the constructor
 * and can be replaced later through the setters.
 */
package com.belnevo.lm.data.model;

public class PhotoReviewBean {
    private String uploadKey;

    private String reviewKey;

    public PhotoReviewBean(String uploadKey, String reviewKey) {
        this.uploadKey = uploadKey;
        this.reviewKey = reviewKey;
    }

    public String getUploadKey() {
        return uploadKey;
    }

    public void setUploadKey(String uploadKey) {
        this.uploadKey = uploadKey;
    }

    public String getReviewKey() {
        return reviewKey;
    }

    public void setReviewKey(String reviewKey) {
        this.reviewKey = reviewKey;
    }
}
