/*
 * Declares a single accessor that returns a label string.
 */
package app.payment;

public interface LabelProvider {
    String getLabel();
}
