package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.flow2.AppHost;
import app.navigation.NavigationTarget;

import injection.ActivityInjector;

/**
 * Opens the screen a flow step asks for and hands it back once the screen has dispatched itself.
 * Subclasses say which activity stands for each view interface (navigate). A step waits on its own
 * thread; on the main thread nothing can wait, so the newest matching screen already up is given.
 */
public abstract class ActivityHolder<A extends Activity> implements ActivityInjector {

    public final AppHost host;

    /**
     * The screens dispatched so far, newest last, and what dispatched each (its activity); both
     * are null where that activity or screen has been destroyed.
     */
    public final List<Object> screens = new ArrayList<>();
    public final List<Object> requesters = new ArrayList<>();

    /** The view interface the current find of each thread waits for (flows run side by side). */
    public final ThreadLocal<Class<?>> awaited = new ThreadLocal<>();

    public ActivityHolder(AppHost host) {
        this.host = host;
    }

    /** Opens the screen for {@code target} (through the open methods) and returns it. */
    public abstract <S> S navigate(Class<? extends NavigationTarget> target, String argument);

    public <S> S find(Class<? extends NavigationTarget> target, String argument) {
        awaited.set(target);
        return navigate(target, argument);
    }

    @Override
    public synchronized void dispatch(Object requester, Object target) {
        for (int i = 0; i < screens.size(); i++) {
            Object by = requesters.get(i);
            Object screen = screens.get(i);
            if (by instanceof Activity && ((Activity) by).isDestroyed()
                    || screen instanceof Activity && ((Activity) screen).isDestroyed()) {
                requesters.set(i, null);
                screens.set(i, null);
            }
        }
        requesters.add(requester);
        screens.add(target);
        notifyAll();
    }

    public <S> S open(Class<?> activity) {
        return start(new Intent(host, activity));
    }

    public <S> S openWithFlags(Class<?> activity, int flags) {
        return start(new Intent(host, activity).addFlags(flags));
    }

    public <S> S openWithExtras(Class<?> activity, Bundle extras) {
        return start(new Intent(host, activity).putExtras(extras));
    }

    public <S> S openWithFlagsAndExtras(Class<?> activity, int flags, Bundle extras) {
        return start(new Intent(host, activity).addFlags(flags).putExtras(extras));
    }

    /** Starts the activity without waiting for it to dispatch itself. */
    public void startWithFlags(Class<?> activity, int flags) {
        host.startActivity(new Intent(host, activity).addFlags(flags));
    }

    /**
     * Brings back the activity already in the stack, closing those above it. That instance gets
     * the intent and dispatched itself when it was made, so its dispatch is handed back.
     */
    public <S> S returnTo(Class<?> activity) {
        return start(new Intent(host, activity)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), true);
    }

    /**
     * What an activity still in the stack dispatched as the view asked for, handed back without
     * bringing that activity forward (a list hearing what a flow did while the flow's screen stays
     * on top); where there is none, as returnTo.
     */
    @SuppressWarnings("unchecked")
    public <S> S inStack(Class<?> activity) {
        Class<?> wanted = awaited.get();
        synchronized (this) {
            for (int i = screens.size() - 1; i >= 0; i--) {
                Object by = requesters.get(i);
                if (activity.isInstance(by) && !((Activity) by).isDestroyed() && wanted != null
                        && wanted.isInstance(screens.get(i))) {
                    return (S) screens.get(i);
                }
            }
        }
        return returnTo(activity);
    }

    public <S> S start(Intent intent) {
        return start(intent, false);
    }

    @SuppressWarnings("unchecked")
    private <S> S start(Intent intent, boolean alive) {
        Class<?> wanted = awaited.get();
        int from;
        synchronized (this) {
            from = alive ? 0 : screens.size();
        }
        host.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        boolean canWait = Looper.myLooper() != Looper.getMainLooper();
        synchronized (this) {
            try {
                while (true) {
                    for (int i = screens.size() - 1; i >= (canWait ? from : 0); i--) {
                        Object screen = screens.get(i);
                        Object by = requesters.get(i);
                        if (screen == null || screen instanceof Activity && ((Activity) screen).isDestroyed()) {
                            continue;
                        }
                        // brought back: what that activity (or its view model) dispatched, not another screen's
                        if (alive && by != null && !intent.getComponent().getClassName().equals(by.getClass().getName())) {
                            continue;
                        }
                        // the view asked for, or what the activity opened for it dispatched (the
                        // activity itself where it is the view and its view model is not)
                        if (wanted == null || wanted.isInstance(screen)
                                || by != null && intent.getComponent().getClassName().equals(by.getClass().getName())) {
                            return (S) (wanted != null && !wanted.isInstance(screen) && wanted.isInstance(by) ? by : screen);
                        }
                    }
                    if (!canWait) {
                        return null;
                    }
                    wait();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
