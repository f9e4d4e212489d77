/*
 * Holds the session part of a WeChat sign-in as plain fields. It has the same token fields as
 * WechatLoginResponse but no bind_stauts, and nothing here copies values between the two.
 */
package com.belnevo.lm.data.model.login;

/**
 * The token part of a WeChat sign-in answer.
 */
public class WechatLoginToken {

    private String access_token;
    private String token_type;
    /**
     * expires_in is kept as a String here, as it is in WechatLoginResponse.
     */
    private String expires_in;
    private int first_login;
    private String rong_im_token;
    private int user_id;

    public WechatLoginToken() {
    }

    /**
     * Sets five of the six fields, so user_id stays 0 until setUser_id is called; for example, new
     * WechatLoginToken(a, b, c, 1, d) reports getUser_id() as 0.
     */
    public WechatLoginToken(String access_token, String token_type, String expires_in, int first_login, String rong_im_token) {
        this.access_token = access_token;
        this.token_type = token_type;
        this.expires_in = expires_in;
        this.first_login = first_login;
        this.rong_im_token = rong_im_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public int getFirst_login() {
        return first_login;
    }

    public void setFirst_login(int first_login) {
        this.first_login = first_login;
    }

    public String getRong_im_token() {
        return rong_im_token;
    }

    public void setRong_im_token(String rong_im_token) {
        this.rong_im_token = rong_im_token;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
