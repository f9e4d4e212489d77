/*
 * Bus event holding one current ID string, given at construction and replaceable through its
 * setter after creation.
 */
package com.belnevo.lm.component.rxbus.event;

public class SwitchIDEvent {
    private String currentID;

    public SwitchIDEvent(String currentID) {
        this.currentID = currentID;
    }

    public String getCurrentID() {
        return currentID;
    }

    public void setCurrentID(String currentID) {
        this.currentID = currentID;
    }
}
