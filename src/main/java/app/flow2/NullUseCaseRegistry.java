package app.flow2;

import com.morkim.tectonic.usecase.Presenter;

import java.util.Map;
import java.util.UUID;

import app.navigation.NavigationTarget;

/**
 * The handle the flow gives for a flow code with no use case running: there is nothing to ask,
 * answer, go back over or abort, so every call returns at once and waits for nothing.
 */
public class NullUseCaseRegistry implements Presenter {

    @Override
    public <T> T ask(Object actor, NavigationTarget step, UUID key) {
        return null;
    }

    @Override
    public <T> T request(Object actor, NavigationTarget step, UUID key) {
        return null;
    }

    @Override
    public <T> T ask(Object actor, NavigationTarget step, UUID key, T current) {
        return current;
    }

    @Override
    public <T> T runOperation(Object actor, UUID key, Runnable task) {
        return null;
    }

    @Override
    public void post(Object actor, UUID key, Runnable task) {
    }

    @Override
    public <T> T awaitOperation(Object actor, UUID key) {
        return null;
    }

    @Override
    public void await(Object actor, UUID key) {
    }

    @Override
    public <T> T offer(Object actor, UUID key, T value) {
        return value;
    }

    @Override
    public <T> T result(UUID key) {
        return null;
    }

    @Override
    public void reply(UUID key, Object value) {
    }

    @SafeVarargs
    @Override
    public final void reply(Map.Entry<UUID, ?>... replies) {
    }

    @Override
    public void complete(UUID key) {
    }

    @Override
    public void clear(UUID key) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void undo() {
    }

    @Override
    public void undo(NavigationTarget step) {
    }

    @Override
    public void abort() {
    }

    @Override
    public Object getEvent() {
        return null;
    }
}
