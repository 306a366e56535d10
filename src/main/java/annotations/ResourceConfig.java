/*
 * Declares a type-level annotation of resource settings, kept in class files but not visible to
 * runtime reflection; every element has a default, so no argument is required.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ResourceConfig {
    boolean aggregateStyleablesOnClassPath() default false;
    String defaultStyleNameFormat() default "";
    boolean namespacedResourcesEnabled() default false;
    Class<?> rClass() default Void.class;
}
