package app.payment;

import app.navigation.NavigationTarget;

public interface ValidationView extends NavigationTarget {

    void onError2(Exception exception);

    void onStart2();

    void onStop2();

    /**
     * code is a single validation flag, such as 0x20, not the combined code.
     */
    void showFieldError(int code);

    void setCallback(Callback2 callback);

    interface Callback2 {
        void run();
    }
}
