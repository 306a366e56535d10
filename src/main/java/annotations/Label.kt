/*
 * Runtime class annotation with a string and a flag, both defaulted, so a bare @Label is valid.
 */
package annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Label(
    val value: String = "",
    val emptyDefaultStyle: Boolean = false
)
