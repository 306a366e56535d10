/*
 * Runtime parameter annotation with two ints, each set to 1 when omitted.
 */
package annotations

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Radix(
    val base: Int = 1,
    val pbase: Int = 1,
)
