package com.belnevo.lm.component.rxbus.event;

/**
 * The outcome of an identity certification, sent from the result screen.
 */
public class CertifiedIDEvent {
    private boolean isSuc;

    public CertifiedIDEvent(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public boolean isSuc() {
        return isSuc;
    }
}
