/*
 * Marker annotation with no values, readable at runtime on value parameters.
 */
package annotations

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exempt
