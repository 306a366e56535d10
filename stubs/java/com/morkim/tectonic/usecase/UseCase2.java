package com.morkim.tectonic.usecase;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * Triggers: starts the use case that answers an event. The app implements it (app.flow2.AppFlow);
 * the library calls usecaseState and callbackFor to chain the next use cases of one that
 * completed.
 */
public interface UseCase2<E> {

    E execute(E event);

    E execute(E event, UseCaseCallback callback);

    E execute(E event, UseCaseCallback callback, E next);

    E execute(E event, String name);

    E dispatch(E event, String name, UseCaseCallback callback, E next);

    /** The event that starts {@code useCase} after one triggered by {@code event}. */
    E usecaseState(Class<? extends UseCase> useCase, E event);

    /** The result actor of the next use case {@code useCase}, started with {@code next}. */
    UseCaseCallback<E, ?> callbackFor(E event, E next, UseCase<?> useCase);
}
