/*
 * Holds one payment option as returned in JSON: whether it is the default, an amount, a mark, a
 * display name and an extra string. The @SerializedName mappings let the Java field names differ
 * from the JSON keys. The recharge flag has no JSON mapping of its own.
 */
package com.belnevo.lm.data.model;

import com.google.gson.annotations.SerializedName;

public class PayMode {

    /**
     * The JSON key is "default", a Java keyword, so the field needs another name and this
     * annotation links the two.
     */
    @SerializedName("default")
    private int defaultID;
    @SerializedName("amount")
    private double amount;
    @SerializedName("pay_mark")
    private String pay_mark;
    /**
     * The JSON key "pay_name" is read into the field named pay, so getPay() returns that name.
     */
    @SerializedName("pay_name")
    private String pay;

    @SerializedName("ext")
    private String ext;

    /**
     * Not annotated, so Gson would match it only under the key "is2Recharge"; it can also be set
     * directly with setIs2Recharge.
     */
    private boolean is2Recharge;

    public boolean isIs2Recharge() {
        return is2Recharge;
    }

    public void setIs2Recharge(boolean is2Recharge) {
        this.is2Recharge = is2Recharge;
    }

    public double getAmount() {
        return amount;
    }

    public String getPay() {
        return pay;
    }

    public String getPay_mark() {
        return pay_mark;
    }

    public int getDefaultID() {
        return defaultID;
    }

    public void setDefaultID(int defaultID) {
        this.defaultID = defaultID;
    }

    public String getExt() {
        return ext;
    }
}
