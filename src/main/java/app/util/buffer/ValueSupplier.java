/*
 * Supplies a value of type T each time get is called, taking no arguments.
 */
package app.util.buffer;

public interface ValueSupplier<T> {

    T get();
}
