/*
 * Empty bus event class; subscribers can only react to its type, since it carries no data.
 */
package com.belnevo.lm.component.rxbus.event;

public class SendPostSucEvent {
}
