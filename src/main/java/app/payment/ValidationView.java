package app.payment;

import app.navigation.NavigationTarget;

public interface ValidationView extends NavigationTarget {

    void onError2(Exception exception);

    void onStart2();

    void onStop2();

    /**
     * The flow's request failed; the screen leaves its loading state (the error itself comes
     * through onError2).
     */
    default void showFailure() {
        onStop2();
    }

    /**
     * The flow's request finished; the screen leaves its loading state.
     */
    default void showSuccess() {
        onStop2();
    }

    void refresh();

    /**
     * code is a single validation flag, such as 0x20, not the combined code.
     */
    void showFieldError(int code);

    void setCallback(Callback2 callback);

    interface Callback2 {
        void run();
    }
}
