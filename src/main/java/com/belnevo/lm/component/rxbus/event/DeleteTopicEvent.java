/*
 * Bus event carrying one string, set at construction and read through getContent; there is no
 * setter.
 */
package com.belnevo.lm.component.rxbus.event;

public class DeleteTopicEvent {

    public String getContent() {
        return content;
    }

    private String content;

    public DeleteTopicEvent(String content) {
        this.content = content;
    }
}
