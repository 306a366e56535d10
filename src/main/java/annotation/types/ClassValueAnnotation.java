/*
 * Type-use qualifier that sits directly below LocalVariableAnnotation in the checker's subtype
 * hierarchy and carries an optional Class element.
 */
package annotation.types;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

/** Annotation with a Class value. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({LocalVariableAnnotation.class})
public @interface ClassValueAnnotation {
    // Defaults to Object.class, so the annotation may be written with no argument.
    Class<?> value() default Object.class;
}
