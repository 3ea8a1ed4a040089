// Stand-in for RongCloud IMLib's MessageTag (not served here): a content type's object name and store flags.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Bit 1: stored; bit 2: counted as unread. */
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;

    String value();

    int flag() default 0;
}
