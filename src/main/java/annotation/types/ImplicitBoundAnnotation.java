/*
 * Qualifier below LocalVariableAnnotation that the Checker Framework applies by default to
 * implicit upper and lower bounds and to exception parameters. Through
 * @DefaultQualifierInHierarchy, it is also the fallback for any location that no more specific
 * default covers.
 */
package annotation.types;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.SubtypeOf;

import org.checkerframework.framework.qual.TypeUseLocation;

/** Annotation on an implicit type bound. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({LocalVariableAnnotation.class})
@DefaultFor(
        {
            // Implicit bounds are those left unwritten, such as the Object upper bound of an
            // unbounded type variable or wildcard.
            TypeUseLocation.IMPLICIT_UPPER_BOUND,
            TypeUseLocation.IMPLICIT_LOWER_BOUND,
            TypeUseLocation.EXCEPTION_PARAMETER
        })
@DefaultQualifierInHierarchy
public @interface ImplicitBoundAnnotation {}
