/*
 * Runtime-retained marker that FieldHelper.isIgnored finds on fields through reflection.
 */
package com.cyrizo.android.kernel.deserializers

@Target(AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE)
@Retention(AnnotationRetention.RUNTIME)
annotation class Ignore
