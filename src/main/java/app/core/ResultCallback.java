/*
 * SsnTextWatcher calls onResult with whether the entered number currently passes validation.
 */
package app.core;

public interface ResultCallback {
    void onResult(boolean result);
}
