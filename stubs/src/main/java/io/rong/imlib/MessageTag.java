// Stand-in for the IM SDK's io.rong.imlib.MessageTag, written from this app's 21 message classes:
// names a content type on the wire (value) and says whether it is stored and counted as unread.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Neither stored nor counted: delivered to online sessions only. */
    int NONE = 0;
    /** Stored in the history of sender and receivers. */
    int ISPERSISTED = 1;
    /** Counted as unread at the receiver (and stored). */
    int ISCOUNTED = 2;

    String value();

    int flag() default ISCOUNTED | ISPERSISTED;
}
