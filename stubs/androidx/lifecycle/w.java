/*
 * Stand-in for androidx.lifecycle (outside code; lifecycle-process comes only as an AAR, under other names):
 * names the event on which a lifecycle observer's method is called.
 */
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface w {

    j.a value();
}
