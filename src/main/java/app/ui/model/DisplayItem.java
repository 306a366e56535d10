/*
 * Read-only contract supplying a label, title and description for display.
 */
package app.ui.model;

public interface DisplayItem {

    String getLabel();

    String getTitle();

    String getDescription();
}
