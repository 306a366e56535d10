package com.morkim.tectonic.usecase;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * Result actor: told once how a triggered use case ended.
 */
public interface UseCaseCallback<E, R> {

    void onSuccess(E event, R result);

    void onFailure(E event);
}
