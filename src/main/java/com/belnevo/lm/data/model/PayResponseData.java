/*
 * Holds what a recharge order returns, with one field for each payment app. The WeChat part is a
 * nested object of strings and the Alipay part is a single string. No logic sits here beyond the
 * JSON name mapping of one WeChat field.
 */
package com.belnevo.lm.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a recharge order answers with: the parameters for the chosen payment app, WeChat
 * (wechat_params) or Alipay (ali_params, the signed order string).
 */
public class PayResponseData {

    /**
     * Null until set; nothing here checks which of the two fields the order filled in.
     */
    private WechatParams wechat_params;
    private String ali_params;

    public WechatParams getWechat_params() {
        return wechat_params;
    }

    public void setWechat_params(WechatParams wechat_params) {
        this.wechat_params = wechat_params;
    }

    public String getAli_params() {
        return ali_params;
    }

    public void setAli_params(String ali_params) {
        this.ali_params = ali_params;
    }

    /**
     * The fields a WeChat pay request is made of.
     */
    public static class WechatParams {

        /**
         * All seven WeChat fields are strings as received; none is checked for null or empty here.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The key is package, which is a Java keyword and can't be a field name. SerializedName
         * maps it to packageValue; without the annotation, Gson would look for a key named
         * packageValue and leave this field null.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * A string, not a number, so it is carried exactly as received with no numeric conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
