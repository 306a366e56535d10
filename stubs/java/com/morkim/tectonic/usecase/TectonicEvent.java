package com.morkim.tectonic.usecase;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * The event a use case is triggered with (the app's FlowState is one).
 */
public interface TectonicEvent {
}
