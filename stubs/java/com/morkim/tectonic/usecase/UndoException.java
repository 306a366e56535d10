package com.morkim.tectonic.usecase;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * Thrown out of a step that is waiting for a reply when the user goes back: the use case's
 * execute() ends with it and the use case runs again from its cached replies.
 */
public class UndoException extends Exception {

    public UndoException() {
        super("undo");
    }
}
