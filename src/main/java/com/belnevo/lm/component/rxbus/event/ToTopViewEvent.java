package com.belnevo.lm.component.rxbus.event;

/**
 * Tells the main screen whether a list has scrolled far enough to show its back-to-top button.
 */
public class ToTopViewEvent {
    private boolean isTop;

    public ToTopViewEvent(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }
}
