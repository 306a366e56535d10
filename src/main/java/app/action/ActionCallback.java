package app.action;

/**
 * The action a message dialog runs when the user confirms it.
 */
public interface ActionCallback {
    void onConfirm();
}
