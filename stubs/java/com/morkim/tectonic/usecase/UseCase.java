package com.morkim.tectonic.usecase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import app.navigation.NavigationTarget;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * A use case. Started with an event (start), it runs on its own thread: injectComponent, then it
 * collects its actors (collectViews, collectActions) and attaches each to its handle (a Presenter),
 * then runs execute(). execute() asks its actors and waits for their replies; it ends with
 * complete(), abort(), retry() (run again, every reply forgotten) or undo() (run again, the last
 * reply forgotten); after cancel() it waits and runs again, from the replies kept, once a step is
 * answered or gone back over. An UndoException out of execute() runs it again from the replies
 * still kept.
 * At the end the actors hear onComplete/onAbort and the result actors onSuccess/onFailure; after a
 * completion the use cases named by collectNextUseCases are started through the triggers.
 * One instance runs per class and name at a time.
 */
public abstract class UseCase<R> {

    static final Map<String, UseCase<?>> RUNNING = new HashMap<>();

    /** The result each use case class last completed with. */
    static final Map<Class<?>, Object> RESULTS = new HashMap<>();

    private enum End { COMPLETE, ABORT, RETRY, UNDO, CANCEL }

    String name = "";
    String tag = "";
    UseCase2 triggers;
    final List<UseCaseCallback> callbacks = new CopyOnWriteArrayList<>();

    private final Handle handle = new Handle();
    private final Set<Actor> actors = new LinkedHashSet<>();
    private Object event;
    private Thread thread;
    private End end;
    private R result;

    /** Whether a use case of this class name (plus its name) is running. */
    public static boolean isRunning(String name) {
        synchronized (RUNNING) {
            return RUNNING.containsKey(name);
        }
    }

    /** Forgets every running use case. */
    public static void clearAll() {
        synchronized (RUNNING) {
            RUNNING.clear();
        }
    }

    public void start(Object event) {
        synchronized (RUNNING) {
            if (thread != null) {
                return;
            }
            RUNNING.put(name, this);
            this.event = event;
            thread = new Thread(this::run, "use case " + name);
        }
        thread.setDaemon(true);
        Thread.UncaughtExceptionHandler handler = getExceptionHandler();
        if (handler != null) {
            thread.setUncaughtExceptionHandler(handler);
        }
        thread.start();
    }

    /** The name this use case was started under, told apart from others of its class. */
    public String getTokenKey() {
        return tag;
    }

    // hooks

    public void injectComponent() {
    }

    public void collectViews(Set<PrimaryActor> views) {
    }

    public void collectActions(Set<SecondaryActor> actions) {
    }

    public abstract void execute() throws InterruptedException, UndoException;

    public void collectNextUseCases(Set<Class<? extends UseCase>> nextUseCases) {
    }

    /** The handler told of what execute() throws unchecked; none by default. */
    protected Thread.UncaughtExceptionHandler getExceptionHandler() {
        return null;
    }

    // ends

    public void complete() {
        end(End.COMPLETE);
    }

    public void complete(R result) {
        this.result = result;
        end(End.COMPLETE);
    }

    public void abort() {
        end(End.ABORT);
        handle.wake(true);
    }

    public void retry() {
        end(End.RETRY);
    }

    /** Ends this run of execute(): the use case waits for its steps' next answer and runs again. */
    public void cancel() {
        handle.markIdle();
        end(End.CANCEL);
    }

    public void undo() {
        end(End.UNDO);
    }

    /** The result the last completed run of {@code useCase} ended with, or null. */
    @SuppressWarnings("unchecked")
    public <T> T resultOf(Class<? extends UseCase> useCase) {
        synchronized (RESULTS) {
            return (T) RESULTS.get(useCase);
        }
    }

    /**
     * Runs the use case of {@code useCase}, with the event the triggers give for it, and waits
     * until it has ended: this use case goes on (or is ended by the flow) after it.
     */
    public void navigateTo(Class<? extends UseCase> useCase) {
        Object next = triggers.usecaseState(useCase, event);
        Builder builder = new Builder();
        builder.useCaseClass = useCase;
        builder.callbacks = new UseCaseCallback[]{triggers.callbackFor(event, next, this)};
        builder.triggers = triggers;
        UseCase<?> started = builder.build();
        started.start(next);
        Thread running;
        synchronized (RUNNING) {
            running = started.thread;
        }
        try {
            if (running != null && running != Thread.currentThread()) running.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized void end(End end) {
        if (this.end != End.ABORT) {
            this.end = end;
        }
        notifyAll();
    }

    private synchronized End awaitEnd() throws InterruptedException {
        while (end == null) {
            wait();
        }
        End ended = end;
        if (ended != End.ABORT) {
            end = null;
        }
        return ended;
    }

    @SuppressWarnings("unchecked")
    private void run() {
        End ended = End.ABORT;
        try {
            injectComponent();
            Set<PrimaryActor> views = new LinkedHashSet<>();
            collectViews(views);
            Set<SecondaryActor> actions = new LinkedHashSet<>();
            collectActions(actions);
            for (Actor actor : views) if (actor != null) actors.add(actor);
            for (Actor actor : actions) if (actor != null) actors.add(actor);
            for (Actor actor : actors) {
                actor.attach(event, handle);
            }
            while (true) {
                try {
                    execute();
                    ended = awaitEnd();
                } catch (UndoException e) {
                    continue;
                } catch (InterruptedException e) {
                    ended = End.ABORT;
                }
                if (ended == End.RETRY) {
                    handle.forgetAll();
                } else if (ended == End.CANCEL) {
                    if (!handle.awaitChange()) {
                        ended = End.ABORT;
                        break;
                    }
                } else if (ended == End.UNDO) {
                    handle.undo();
                } else {
                    break;
                }
            }
        } finally {
            finish(ended);
        }
    }

    @SuppressWarnings("unchecked")
    private void finish(End ended) {
        synchronized (RUNNING) {
            if (RUNNING.get(name) == this) {
                RUNNING.remove(name);
            }
        }
        if (ended == End.COMPLETE) {
            synchronized (RESULTS) {
                RESULTS.put(getClass(), result);
            }
            for (Actor actor : actors) actor.onComplete(event);
            for (UseCaseCallback callback : callbacks) callback.onSuccess(event, result);
            Set<Class<? extends UseCase>> next = new LinkedHashSet<>();
            collectNextUseCases(next);
            for (Class<? extends UseCase> useCase : next) {
                navigateTo(useCase);
            }
        } else {
            for (Actor actor : actors) actor.onAbort(event);
            for (UseCaseCallback callback : callbacks) callback.onFailure(event);
        }
    }

    /** The handle the actors hold: replies kept by key, and the use case's thread waiting on them. */
    private final class Handle implements Presenter {

        private final Object none = new Object();
        private final LinkedHashMap<UUID, Object> replies = new LinkedHashMap<>();
        private final Map<UUID, NavigationTarget> steps = new HashMap<>();
        private int undos;
        /** The undos the use case has run again for: an undo that comes before its step waits still counts. */
        private int undosSeen;
        private boolean aborted;
        /** Answers and undos so far, and their count when the use case last went idle (cancel). */
        private int changes;
        private int changesWhenIdle;

        synchronized void markIdle() {
            changesWhenIdle = changes;
        }

        /** Waits until a step is answered or gone back over since markIdle; false once aborted. */
        synchronized boolean awaitChange() {
            try {
                while (changes == changesWhenIdle && !aborted) wait();
            } catch (InterruptedException e) {
                return false;
            }
            return !aborted;
        }

        synchronized void forgetAll() {
            replies.clear();
        }

        synchronized void wake(boolean abort) {
            aborted |= abort;
            notifyAll();
        }

        private synchronized Object waitFor(UUID key) throws InterruptedException, UndoException {
            while (!replies.containsKey(key)) {
                if (aborted) throw new InterruptedException("use case aborted");
                if (undos != undosSeen) {
                    undosSeen = undos;
                    throw new UndoException();
                }
                wait();
            }
            Object value = replies.get(key);
            return value == none ? null : value;
        }

        private Object unwrap(Object value) throws ExecutionException {
            if (value instanceof Throwable) throw new ExecutionException((Throwable) value);
            return value;
        }

        private synchronized boolean answered(UUID key) {
            return replies.containsKey(key);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T ask(Object actor, NavigationTarget step, UUID key) throws InterruptedException, UndoException {
            synchronized (this) {
                steps.put(key, step);
            }
            return (T) waitFor(key);
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T request(Object actor, NavigationTarget step, UUID key)
                throws InterruptedException, UndoException, ExecutionException {
            return (T) unwrap(ask(actor, step, key));
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T ask(Object actor, NavigationTarget step, UUID key, T current) throws InterruptedException, UndoException {
            Object value = ask(actor, step, key);
            return value == null ? current : (T) value;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T runOperation(Object actor, UUID key, Runnable task)
                throws InterruptedException, UndoException, ExecutionException {
            if (!answered(key)) task.run();
            return (T) unwrap(waitFor(key));
        }

        @Override
        public void post(Object actor, UUID key, Runnable task) {
            if (!answered(key)) task.run();
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T awaitOperation(Object actor, UUID key) throws InterruptedException, UndoException, ExecutionException {
            return (T) unwrap(waitFor(key));
        }

        @Override
        public void await(Object actor, UUID key) throws InterruptedException, UndoException {
            waitFor(key);
        }

        @SuppressWarnings("unchecked")
        @Override
        public synchronized <T> T offer(Object actor, UUID key, T value) {
            if (!replies.containsKey(key)) reply(key, value);
            Object kept = replies.get(key);
            return kept == none ? null : (T) kept;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T result(UUID key) throws InterruptedException, UndoException {
            return (T) waitFor(key);
        }

        @Override
        public synchronized void reply(UUID key, Object value) {
            replies.remove(key);
            replies.put(key, value == null ? none : value);
            changes++;
            notifyAll();
        }

        @SafeVarargs
        @Override
        public final synchronized void reply(Map.Entry<UUID, ?>... entries) {
            for (Map.Entry<UUID, ?> entry : entries) reply(entry.getKey(), entry.getValue());
        }

        @Override
        public void complete(UUID key) {
            reply(key, null);
        }

        @Override
        public void clear(UUID key) {
            reply(key, null);
        }

        /** The last answered step is asked again: its answer is forgotten. */
        @Override
        public synchronized void reset() {
            UUID last = null;
            for (UUID key : replies.keySet()) last = key;
            if (last != null) replies.remove(last);
        }

        @Override
        public void undo() {
            NavigationTarget step = null;
            synchronized (this) {
                UUID last = null;
                for (UUID key : replies.keySet()) last = key;
                if (last != null) {
                    replies.remove(last);
                    step = steps.get(last);
                }
                undos++;
                changes++;
                notifyAll();
            }
            if (step != null) {
                for (Actor actor : actors) actor.onUndo(step, false);
            }
        }

        @Override
        public void undo(NavigationTarget step) {
            synchronized (this) {
                boolean after = false;
                for (Iterator<UUID> keys = replies.keySet().iterator(); keys.hasNext(); ) {
                    UUID key = keys.next();
                    after |= steps.get(key) == step;
                    if (after) keys.remove();
                }
                undos++;
                changes++;
                notifyAll();
            }
            for (Actor actor : actors) actor.onUndo(step, true);
        }

        @Override
        public void abort() {
            UseCase.this.abort();
        }

        @Override
        public Object getEvent() {
            return event;
        }
    }
}
