// Stand-in for the IM kit's io.rong.imkit.model.ProviderTag, written from the app's 21 message
// providers: which content type a provider draws and how MessageListAdapter frames its row.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** Show the sender's portrait beside the content. */
    boolean showPortrait() default true;

    /** Center the row (notices) instead of aligning it to the sender's side. */
    boolean centerInHorizontal() default false;

    /** Show a sending indicator while the message is on its way (sends finish at once here). */
    boolean showProgress() default true;

    /** Prefix the conversation-list summary with the sender's name. */
    boolean showSummaryWithName() default true;
}
