/*
 * Polymorphic Checker Framework qualifier for the hierarchy topped by CompositeTypeMarker: on a
 * method signature it stands for whatever qualifier the arguments carry, and the result takes that
 * same qualifier.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@PolymorphicQualifier(value = CompositeTypeMarker.class)
public @interface EncoderTypeMarker {

}
