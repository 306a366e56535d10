package com.morkim.tectonic.usecase;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * Primary actor: the one the use case serves (screens, the flow).
 */
public interface PrimaryActor<E> extends Actor<E> {
}
