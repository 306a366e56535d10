/*
 * Type annotation carrying a glideName string, which is "GlideApp" when omitted, kept in class
 * files but not at run time.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface GlideApiName {
    String glideName() default "GlideApp";
}
