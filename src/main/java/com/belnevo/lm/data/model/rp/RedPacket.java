/*
 * Holds one red packet record: its envelope id, the receiving user's id and the amount, through
 * plain getters and setters with no checks.
 */
package com.belnevo.lm.data.model.rp;

/**
 * A red packet sent to another user, as the server records it.
 */
public class RedPacket {

    private int envelope_id;
    private int receive_user_id;
    /**
     * Kept as a String, so the server's text is stored unchanged; any sum or comparison must parse
     * it first.
     */
    private String amount;

    public int getEnvelope_id() {
        return envelope_id;
    }

    public void setEnvelope_id(int envelope_id) {
        this.envelope_id = envelope_id;
    }

    public int getReceive_user_id() {
        return receive_user_id;
    }

    public void setReceive_user_id(int receive_user_id) {
        this.receive_user_id = receive_user_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
