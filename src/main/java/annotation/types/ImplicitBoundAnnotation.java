package annotation.types;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.LocationArrayAnnotation;
import meta.MarkerAnnotation;
import meta.TypeListAnnotation;

import org.checkerframework.framework.qual.TypeUseLocation;

/** Annotation on an implicit type bound. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TypeListAnnotation({LocalVariableAnnotation.class})
@LocationArrayAnnotation(
        {
            // EXCEPTION_PARAMETER sits in this list beside both implicit bounds; dropping any
            // entry removes that location from this annotation's declared set.
            TypeUseLocation.IMPLICIT_UPPER_BOUND,
            TypeUseLocation.IMPLICIT_LOWER_BOUND,
            TypeUseLocation.EXCEPTION_PARAMETER
        })
@MarkerAnnotation
public @interface ImplicitBoundAnnotation {}
