package annotation.types;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.LocationListAnnotation;
import meta.TypeListAnnotation;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Annotation on a type bound.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeListAnnotation({ClassValueAnnotation.class, ImplicitBoundAnnotation.class})
@LocationListAnnotation(
        {TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
public @interface TypeBoundAnnotation {}
