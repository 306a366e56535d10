/*
 * Runtime annotation for fields or properties with a required int and a defaultValue of -1 when
 * omitted.
 */
package annotations

@Target(
    AnnotationTarget.FIELD, AnnotationTarget.PROPERTY
)
@Retention(AnnotationRetention.RUNTIME)

annotation class Ordinal(val value: Int, val defaultValue: Int = -1)
