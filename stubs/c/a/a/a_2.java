/*
 * Stand-in for EasyPermissions' @AfterPermissionGranted (shrunk to c.a.a.a_2): marks a no-argument
 * method to run again once every permission of request code a() has been granted.
 */
package c.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface a_2 {
    /** The request code whose full grant runs the annotated method. */
    int a();
}
