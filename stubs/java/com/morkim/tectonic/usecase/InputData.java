package com.morkim.tectonic.usecase;

/*
 * Stand-in for the Tectonic use-case library (com.morkim.tectonic.usecase), which no registry
 * reachable here serves. Written from the calls this project makes.
 *
 * A value a step hands back to its use case, which may be absent.
 */
public class InputData<T> {

    private final T value;

    public InputData() {
        this(null);
    }

    public InputData(T value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T getValue() {
        return value;
    }
}
