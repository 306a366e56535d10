package com.morkim.tectonic.usecase;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.navigation.NavigationTarget;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * The handle of a running use case that its actors hold. The use case's thread asks through it
 * and waits; the actors (on any thread) reply under the same key. Replies are kept, so a use case
 * that runs again (undo, retry) gets the earlier answers without asking twice.
 */
public interface Presenter {

    /** Shows {@code step} (if not answered yet) and waits for the reply under {@code key}. */
    <T> T ask(Object actor, NavigationTarget step, UUID key) throws InterruptedException, UndoException;

    /** As ask, but a Throwable replied ends in an ExecutionException that holds it. */
    <T> T request(Object actor, NavigationTarget step, UUID key)
            throws InterruptedException, UndoException, ExecutionException;

    /** As ask, with {@code current} as the answer when the reply carries none. */
    <T> T ask(Object actor, NavigationTarget step, UUID key, T current) throws InterruptedException, UndoException;

    /** Runs {@code task} (if not answered yet) and waits for what it replies under {@code key}. */
    <T> T runOperation(Object actor, UUID key, Runnable task)
            throws InterruptedException, UndoException, ExecutionException;

    /** Runs {@code task} without waiting; its reply under {@code key} is kept for later. */
    void post(Object actor, UUID key, Runnable task) throws ExecutionException;

    /** Waits for the reply under {@code key}. */
    <T> T awaitOperation(Object actor, UUID key) throws InterruptedException, UndoException, ExecutionException;

    /** Waits until {@code key} is answered. */
    void await(Object actor, UUID key) throws InterruptedException, UndoException;

    /** Replies {@code value} under {@code key}, then waits for the answer kept there. */
    <T> T offer(Object actor, UUID key, T value);

    /** The reply under {@code key}, waiting for one if none has come. */
    <T> T result(UUID key) throws InterruptedException, UndoException;

    void reply(UUID key, Object value);

    void reply(Map.Entry<UUID, ?>... replies);

    /** Answers {@code key} with no value. */
    void complete(UUID key);

    /**
     * Releases the step asked under {@code key} with no value, once the inputs it stands for have
     * been replied under their own keys (the callers reply their fields, then clear the submit key).
     */
    void clear(UUID key);

    /** Goes back to the last answered step: its answer is forgotten, so it is asked again. */
    void reset();

    /** Goes back over the last answered step. */
    void undo();

    /** Goes back to {@code step}: its answer and every later one are forgotten. */
    void undo(NavigationTarget step);

    void abort();

    /** The event the use case was triggered with. */
    Object getEvent();
}
