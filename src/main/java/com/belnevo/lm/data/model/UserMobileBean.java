package com.belnevo.lm.data.model;

/**
 * The phone number of another user. code 1002 means the user has too few points to see it.
 */
public class UserMobileBean {

    private int code;
    private String mobile;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
