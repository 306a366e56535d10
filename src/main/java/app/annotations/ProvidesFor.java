/*
 * Method annotation that takes one class as its required value, recorded in class files but not
 * visible at run time.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface ProvidesFor {
    Class<?> value();
}
