/*
 * Mirrors a WeChat sign-in reply as plain fields: bind_stauts decides the path, and when it is 1
 * the token fields and user_id carry the session. Nothing here checks that pairing, so a caller
 * must test getBind_stauts() before trusting access_token, which is null if it was never set.
 */
package com.belnevo.lm.data.model.login;

/**
 * What a WeChat sign-in answers with. bind_stauts 1: the WeChat account is bound to a phone and
 * the token fields are set; otherwise the phone must be bound first.
 */
public class WechatLoginResponse {

    private int bind_stauts;
    private int user_id;
    private String access_token;
    private String token_type;
    /**
     * expires_in is a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String expires_in;
    /**
     * first_login is a raw int flag and reads 0 when it was never set.
     */
    private int first_login;
    private String rong_im_token;

    public int getBind_stauts() {
        return bind_stauts;
    }

    public void setBind_stauts(int bind_stauts) {
        this.bind_stauts = bind_stauts;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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
}
