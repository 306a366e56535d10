/*
 * Runtime class annotation that groups any number of Bound annotations, including none.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Bounds(
    vararg val value: Bound,
)
