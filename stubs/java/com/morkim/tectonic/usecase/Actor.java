package com.morkim.tectonic.usecase;

import app.navigation.NavigationTarget;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * What primary (PrimaryActor) and secondary (SecondaryActor) actors share: the use case tells
 * each of them when it starts (with the handle they reply through), ends, or goes back over a step.
 */
public interface Actor<E> {

    default void attach(E event, Presenter presenter) {
    }

    default void onComplete(E event) {
    }

    default void onAbort(E event) {
    }

    default void onUndo(NavigationTarget step, boolean inclusive) {
    }

    default void onViewAttached(E event) {
    }

    default void onViewDetached(E event) {
    }
}
