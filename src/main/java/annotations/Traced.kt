/*
 * Marker annotation with no values, kept at runtime, for functions.
 */
package annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Traced
