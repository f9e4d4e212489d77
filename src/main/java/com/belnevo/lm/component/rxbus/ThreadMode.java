/*
 * Lists the threads on which a bus subscriber can receive events.
 */
package com.belnevo.lm.component.rxbus;

public enum ThreadMode {
    /**
     * 在发送事件的线程接收
     */
    CURRENT_THREAD,

    /**
     * 在UI线程接收
     */
    MAIN,

    /**
     * 在子线程接收事件
     */
    NEW_THREAD
}
