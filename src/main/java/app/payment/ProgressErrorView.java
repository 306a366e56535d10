/*
 * Declares three callbacks: start, stop, and reporting an exception.
 */
package app.payment;

public interface ProgressErrorView {

    void onStart2();

    void onStop2();

    void onError2(Exception exception);

}
