/*
 * Read-only text value with an emptiness check left to each implementation.
 */
package app.context;

public interface TextValue {
   String getText();

   boolean isEmpty();
}
