package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ky.MarkerAnnotation;
import ky.TypeListAnnotation;

/**
 * Retained at runtime for reflection; its TypeListAnnotation list is empty, and it carries
 * MarkerAnnotation.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@TypeListAnnotation({})
@MarkerAnnotation
public @interface CompositeTypeMarker {

}
