/*
 * Runs each event at once on its first call, then folds further calls made during its wait into at
 * most one trailing run per wait period, repeating while calls keep coming. call and each
 * TimerTask share delayedMap, which is keyed by the event's equals and hashCode, and both hold its
 * lock whenever they read or change a pending task's reRun flag.
 */
package com.cyrizo.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class Debouncer {
    private final ConcurrentHashMap<Debounce, TimerTask> delayedMap = new ConcurrentHashMap<Debounce, TimerTask>();
    /**
     * One scheduler thread runs every TimerTask, so trailing runs happen off the caller's thread,
     * one at a time.
     */
    private final ScheduledExecutorService sched = Executors.newScheduledThreadPool(1);

    private static Debouncer mInstance;

    private Debouncer() {
    }

    public static Debouncer getInstance() {
        if (mInstance == null) {
            synchronized (Debouncer.class) {
                if (mInstance == null) {
                    mInstance = new Debouncer();
                }
            }
        }
        return mInstance;
    }

    public void call(final Debounce event) {
        TimerTask task = new TimerTask(
                event
        );
        TimerTask pending;
        synchronized (delayedMap) {
            pending = delayedMap.putIfAbsent(event, task);
            if (pending != null) {
                // A repeat within the wait only marks the pending task; nothing runs now.
                pending.reRun = true;
            }
        }
        if (pending == null) {
            event.doSomething();
            sched.schedule(task, event.getWait(), event.getUnit());
        }
    }

    public void cancel(final Debounce event) {
        synchronized (delayedMap) {
            TimerTask pending = delayedMap.get(event);
            if (pending != null) {
                pending.reRun = false;
            }
        }
    }

    public class TimerTask implements Runnable {
        private final Debounce event;
        private final Object lock = new Object();
        // Set when this task's event is called again while its wait is still running.
        private boolean reRun;

        public TimerTask(Debounce event) {
            this.event = event;
        }

        @Override
        public void run() {
            // Deciding under the lock means a racing call either sets reRun before this check or
            // finds the entry removed and starts a new window.
            synchronized (delayedMap) {
                if (reRun) {
                    reRun = false;
                    event.doSomething();
                    sched.schedule(this, event.getWait(), event.getUnit());
                } else {
                    delayedMap.remove(event);
                }
            }
        }
    }
}
