/*
 * Generic suspending operation that takes optional vararg parameters and produces a result of
 * Type.
 */
package com.cyrizo.concierge.guidedoptin.domain

interface UseCase<out Type, in Params> {
    suspend fun execute(vararg args: Params?): Type
}
