/*
 * Runtime annotation whose name stands in for a field's declared name.
 */
package com.cyrizo.android.kernel.deserializers

@Target(AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE)
@Retention(AnnotationRetention.RUNTIME)
annotation class CyrizoData(val name: String)
