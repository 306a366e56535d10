/*
 * Runs a shared two-second timer that tells a listener when it ends, and holds an error reason
 * string along with fixed reason texts. startTimer starts a timer only when none is running.
 * onFinish sets running back to false before it calls the listener, so the listener can start the
 * next timer.
 */
package app.core;

import android.os.CountDownTimer;

public class FailureTimer {
    public static FailureTimer instance = new FailureTimer();
    public CountDownTimer timer ;
    public boolean running = false;

    public String errorReason;

    public static String LIVENESS_FAILURE_REASON ="Liveness Failure - Low lighting / Session timed out";
    public static String SDK_FAILURE_REASON = "SDK Failure / Technical Issue";
    public static String OTHER_REASON = "Others";
    public static String SERVICE_ERROR_REASON = "Service Error";

    public static FailureTimer getInstance() {
        if(instance==null){
            instance = new FailureTimer();
        }
        return instance;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void startTimer(ValueChangeListener listener){
        // A call made while a timer is running is ignored, and the listener passed to that call is
        // never notified.
        if(!running){
            running = true;
            // after 2 sec the listener is notified
            timer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    running=false;
                    listener.onValueChanged(running);
                }
            }.start();
        }
    }
}
