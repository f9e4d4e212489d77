/*
 * Bus event with no payload; its type alone is the message.
 */
package com.belnevo.lm.component.rxbus.event;

public class LoginEvent {

    // 此处接收发送的消息,不需要任何内容

    public LoginEvent() {
        
    }
}
