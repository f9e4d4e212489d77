/*
 * Holds one discussion topic: an optional Long id, its content, post, click and creation counters,
 * and two flags for selected and default. It implements Parcelable by hand, so writeToParcel and
 * the Parcel constructor must write and read fields in exactly the same order. isDefault has two
 * accessor pairs, isDefault/setDefault and getIsDefault/setIsDefault, and both pairs read and
 * write the same field.
 */
package com.belnevo.lm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicBean implements Parcelable {

    /**
     * Starts as false; both accessor pairs for the default flag read and write this field.
     */
    private boolean isDefault = false;

    private String content;
    private int post_count;
    private int click_count;
    private int create_time;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPost_count() {
        return post_count;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    /**
     * Boxed Long so that an unset id can be null; the parcel code writes a marker byte to keep
     * that state.
     */
    private Long id;
    private boolean isSelect;

    public TopicBean() {
    }

    /**
     * Must mirror writeToParcel field by field. A leading 0 byte means no long follows, so for a
     * null id the next value read is the content string.
     */
    protected TopicBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        content = in.readString();
        post_count = in.readInt();
        click_count = in.readInt();
        create_time = in.readInt();
        // Any nonzero byte counts as true, which matches the 1 written for true.
        isSelect = in.readByte() != 0;
        isDefault = in.readByte() != 0;
    }

    /**
     * Sets every field, including the id, which may be null.
     */
    public TopicBean(Long id, String content, int post_count, int click_count, int create_time, boolean isSelect, boolean isDefault) {
        this.id = id;
        this.content = content;
        this.post_count = post_count;
        this.click_count = click_count;
        this.create_time = create_time;
        this.isSelect = isSelect;
        this.isDefault = isDefault;
    }

    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Second accessor pair for the selected flag.
     */
    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the null marker first: a null id writes only byte 0, while id = 5 writes byte 1
        // followed by the long 5, and the reader uses the first byte to decide whether a long
        // follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(content);
        dest.writeInt(post_count);
        dest.writeInt(click_count);
        dest.writeInt(create_time);
        // Booleans are written as single bytes (1 or 0), and after the counters, in the order the
        // reader expects.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }
}
