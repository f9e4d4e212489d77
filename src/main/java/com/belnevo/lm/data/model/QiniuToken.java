/*
 * Holds two upload tokens, one for images and one for video, read from the JSON keys images_token
 * and video_token. It is Serializable, so it can be kept or passed whole.
 */
package com.belnevo.lm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QiniuToken implements Serializable {
    @SerializedName(value = "images_token")
    private String images_token;
    @SerializedName(value = "video_token")
    private String video_token;

    /**
     * Allows the object to be created empty and filled later, for example by deserialization or
     * the setters.
     */
    public QiniuToken() {

    }

    /**
     * Sets both tokens at once; either one may be null if the caller has only one of them.
     */
    public QiniuToken(String images_token, String video_token) {
        this.images_token = images_token;
        this.video_token = video_token;
    }

    public String getImages_token() {
        return images_token;
    }

    public void setImages_token(String images_token) {
        this.images_token = images_token;
    }

    public String getVideo_token() {
        return video_token;
    }

    public void setVideo_token(String video_token) {
        this.video_token = video_token;
    }
}
