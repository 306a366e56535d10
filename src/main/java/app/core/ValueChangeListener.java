/*
 * Callback interface whose single method reports a boolean expanded state.
 */
package app.core;

public interface ValueChangeListener {

    public void onValueChanged(boolean isExpand);
}
