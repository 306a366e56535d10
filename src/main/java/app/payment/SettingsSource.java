/*
 * Supplies presenters with a title, an availability check and a refresh action.
 */
package app.payment;

public interface SettingsSource {
    String getTitle();
    boolean isAvailable();
    void refresh();
}
