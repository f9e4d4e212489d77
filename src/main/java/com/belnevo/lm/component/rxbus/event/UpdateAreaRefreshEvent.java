/*
 * Bus event with an optional area code: the no-argument constructor leaves it null, and the other
 * constructor explicitly accepts null.
 */
package com.belnevo.lm.component.rxbus.event;

import org.jetbrains.annotations.Nullable;

public class UpdateAreaRefreshEvent {

    /** 区域code*/
    String mAreaCode;

    public UpdateAreaRefreshEvent() {
    }

    public String getmAreaCode() {
        return mAreaCode;
    }

    public UpdateAreaRefreshEvent(@Nullable String mAreaCode) {
        this.mAreaCode = mAreaCode;
    }
}
