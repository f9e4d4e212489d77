package com.belnevo.lm.data.model.message;

/**
 * The id of a system message the user has opened. Stored by greenDAO; id is the row key and stays
 * null until the row is inserted.
 */
public class ReadMessage {

    private Long id;
    private String messageID;

    public ReadMessage() {
    }

    public ReadMessage(Long id, String messageID) {
        this.id = id;
        this.messageID = messageID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }
}
