/*
 * Sends periodic keep-alive requests from one background thread while the user has been active
 * recently. start2 reads the configured interval and starts the worker, which loops: it sleeps one
 * interval, then sends a request and waits for its callback. Thread interrupts drive every
 * transition: requestKeepAlive interrupts the sleep to ping early, the response callback
 * interrupts the wait through interruptWorker, and stop interrupts to end the loop. Every shared
 * flag is read and written under the instance lock.
 */
package com.bridenix.manager;

import android.os.SystemClock;

import app.core2.AppUtils;

import com.bridenix.banking.KeepAliveRequest;
import com.bridenix.banking.ResponseListener;

import org.json.JSONObject;

public class KeepAliveScheduler {

    public long lastActivityTime;
    public long lastPingTime;
    public boolean running;
    public boolean waitingForResponse;
    public boolean pingRequested;
    public boolean wakeRequested;
    public Thread worker;
    public long intervalMillis;

    public void start2() {
        synchronized (this) {
            // While AppUtils.enabled is set nothing starts and the interval is not updated.
            if (AppUtils.enabled) {
                return;
            }
            // The config holds seconds, so a value of 53 becomes 53000 ms.
            intervalMillis = KeepAliveConfig.getKeepAliveInterval() * 1000L;
            // Resetting lastPingTime makes requestKeepAlive wait a full interval before it can
            // force a ping.
            lastPingTime = SystemClock.elapsedRealtime();

            if (!running) {
                running = true;
                worker = new Thread(this::runLoop);
                worker.start();
            }
        }
    }

    public void stop() {
        synchronized (this) {
            if (running) {
                running = false;
                worker.interrupt();
            }
        }
    }

    public void recordActivity() {
        synchronized (this) {
            lastActivityTime = SystemClock.elapsedRealtime();
        }
    }

    public void requestKeepAlive() {
        synchronized (this) {
            lastActivityTime = SystemClock.elapsedRealtime();

            // No early ping is forced while the scheduler is stopped or while a request is still
            // outstanding.
            if (!running || waitingForResponse) {
                return;
            }

            long elapsed = SystemClock.elapsedRealtime() - lastPingTime;
            // Example: with an interval of 53000 ms and the last ping 60000 ms ago, the worker is
            // interrupted and sleepInterval skips its next sleep.
            if (elapsed >= intervalMillis) {
                pingRequested = true;
                worker.interrupt();
            }
        }
    }

    public final void runLoop() {
        while (true) {
            try {
                checkInterrupted();
                sleepInterval();
                waitForKeepAlive();
            } catch (InterruptedException e) {
                synchronized (this) {
                    // Any other interrupt just restarts the cycle; the loop ends only after stop,
                    // or when a later start2 has replaced this thread as the worker.
                    if (!running || worker != Thread.currentThread()) {
                        break;
                    }
                }
            }
        }
    }

    public final void checkInterrupted() throws InterruptedException {
        synchronized (this) {
            // A pending interrupt is consumed here and handled by runLoop before any sleep begins.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
        }
    }

    public final void sleepInterval() throws InterruptedException {
        boolean shouldStop;
        boolean shouldContinue;

        synchronized (this) {
            shouldStop = running;
            // pingRequested is consumed once, and while it is set the sleep is skipped so the
            // request goes out right away.
            shouldContinue = pingRequested;
            pingRequested = false;
        }

        if (shouldStop && !shouldContinue) {
            Thread.sleep(intervalMillis);
        }
    }

    public final void waitForKeepAlive() throws InterruptedException {
        synchronized (this) {
            long elapsedSinceActivity = SystemClock.elapsedRealtime() - lastActivityTime;
            // A request is sent only when there was activity within the last interval; otherwise
            // nothing is sent and the loop sleeps again.
            if (elapsedSinceActivity < intervalMillis) {

                waitingForResponse = true;
                wakeRequested = false;

                new KeepAliveRequest(new ResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        interruptWorker();
                    }

                    @Override
                    public void onError(Exception e) {
                        interruptWorker();
                    }
                }).execute();

                // The response callback wakes this wait by interrupting the worker
                try {
                    // wait releases the lock, which lets the response callback enter
                    // interruptWorker.
                    wait();
                } catch (InterruptedException e) {
                    waitingForResponse = false;
                    // wakeRequested tells a response wake from an interrupt by stop or
                    // requestKeepAlive; those interrupts are rethrown to runLoop.
                    if (!wakeRequested) {
                        throw e;
                    }
                    wakeRequested = false;
                }
            }
        }
    }

    public final void interruptWorker() {
        synchronized (this) {
            if (running) {
                lastPingTime = SystemClock.elapsedRealtime();
                wakeRequested = true;
                worker.interrupt();
            }
        }
    }
}
