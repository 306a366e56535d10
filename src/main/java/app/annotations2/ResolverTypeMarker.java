/*
 * Checker Framework qualifier directly below CompositeTypeMarker; DecoderTypeMarker declares
 * itself a subtype of this one, so a decoder-marked value is also accepted here.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@SubtypeOf(value = { CompositeTypeMarker.class })
public @interface ResolverTypeMarker {

}
