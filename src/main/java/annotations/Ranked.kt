/*
 * Runtime annotation for functions and property setters with a required int and a defaultValue of
 * -1.
 */
package annotations

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Ranked(
    val value: Int,
    val defaultValue: Int = -1
)
