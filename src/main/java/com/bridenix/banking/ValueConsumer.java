/*
 * Declares a single-method callback that receives one value, so it can be the target of a lambda.
 */
package com.bridenix.banking;

@FunctionalInterface
public interface ValueConsumer<T> {
    void accept(T value);
}
