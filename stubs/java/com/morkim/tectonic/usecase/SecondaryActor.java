package com.morkim.tectonic.usecase;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * Secondary actor: one the use case relies on (sources, managers, back end).
 */
public interface SecondaryActor<E> extends Actor<E> {
}
