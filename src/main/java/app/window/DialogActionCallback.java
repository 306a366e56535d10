package app.window;

/**
 * The action a bottom sheet's button runs before the sheet is dismissed.
 */
public interface DialogActionCallback {
    void run();
}
