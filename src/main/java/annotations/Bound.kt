/*
 * Declares a class annotation, kept at runtime, that holds one class reference.
 */
package annotations

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Bound(val value: KClass<*>)
