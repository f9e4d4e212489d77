/*
 * Holds one apply or invite record as five plain fields with a getter and setter each. Nothing
 * checks or converts the values, so an id or status that was never set reads as 0 and a missing
 * note reads as null.
 */
package com.belnevo.lm.data.model.group;

/**
 * An application to join a group, or an invitation into one, as the server records it.
 */
public class ApplyGroupBean {

    private int apply_id;
    private int group_id;
    private int user_id;
    /**
     * No status code is interpreted in this class, and a record whose status was never set also
     * reports 0.
     */
    private int status;
    private String note;

    public int getApply_id() {
        return apply_id;
    }

    public void setApply_id(int apply_id) {
        this.apply_id = apply_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
