package com.belnevo.lm.data.model.pay;

/**
 * Sent on RxBus when WeChat Pay returns: the scene the payment was made in (scence, e.g. a
 * recharge) and WeChat's result code (0 paid, -1 failed, -2 cancelled).
 */
public class WechatPayEvent {

    private String scence;
    private int errCode;

    public WechatPayEvent() {
    }

    public WechatPayEvent(String scence, int errCode) {
        this.scence = scence;
        this.errCode = errCode;
    }

    public String getScence() {
        return scence;
    }

    public void setScence(String scence) {
        this.scence = scence;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
