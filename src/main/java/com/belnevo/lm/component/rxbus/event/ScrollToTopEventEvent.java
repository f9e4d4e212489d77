package com.belnevo.lm.component.rxbus.event;

/**
 * Asks the first page to scroll its list back to the top (isTop true).
 */
public class ScrollToTopEventEvent {
    private boolean isTop;

    public ScrollToTopEventEvent(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }
}
