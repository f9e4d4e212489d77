/*
 * Holds one work-experience entry of a user: project name, completion time, region codes with
 * their display text, a description, a type and image lists. The constructor sets the inherited
 * view-holder type to 0, so a list adapter built on BasePersonalMessageBean can tell experience
 * rows apart from other rows. Every field has a plain getter and setter, and the object does no
 * checking or conversion of its own.
 */
package com.belnevo.lm.data.model;

import java.util.List;

public class ExperienceBean extends BasePersonalMessageBean {

    private int experience_id;
    private int user_id;
    private int card_id;
    private String project_name;
    /**
     * Completion time is a long, while create_time is an int, so the two hold values of different
     * ranges and cannot be mixed without conversion.
     */
    private long complete_time;
    private int province_code;
    private int city_code;
    /**
     * Ready-to-show region text that sits next to the numeric province_code and city_code, so
     * display code need not look the codes up.
     */
    private String pca_text;
    private String desc;
    private int create_time;
    private int type;
    /**
     * Three separate image lists; they are independent fields, so filling one leaves the other two
     * null.
     */
    private List<String> images;
    private List<String> image_key;
    private List<String> images_key;

    /**
     * Fixes the view-holder type to 0 for every instance, including ones created empty before
     * their fields are filled.
     */
    public ExperienceBean() {
        setViewHolderType(0);
    }

    public void setExperience_id(int experience_id) {
        this.experience_id = experience_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setComplete_time(long complete_time) {
        this.complete_time = complete_time;
    }

    public void setProvince_code(int province_code) {
        this.province_code = province_code;
    }

    public void setCity_code(int city_code) {
        this.city_code = city_code;
    }

    public void setPca_text(String pca_text) {
        this.pca_text = pca_text;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getImage_key() {
        return image_key;
    }

    public void setImage_key(List<String> image_key) {
        this.image_key = image_key;
    }

    public List<String> getImages_key() {
        return images_key;
    }

    public void setImages_key(List<String> images_key) {
        this.images_key = images_key;
    }

    public int getExperience_id() {
        return experience_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getCard_id() {
        return card_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public long getComplete_time() {
        return complete_time;
    }

    public int getProvince_code() {
        return province_code;
    }

    public int getCity_code() {
        return city_code;
    }

    public String getPca_text() {
        return pca_text;
    }

    public String getDesc() {
        return desc;
    }

    public int getCreate_time() {
        return create_time;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getType() {
        return type;
    }
}
