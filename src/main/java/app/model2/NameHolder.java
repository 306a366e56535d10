package app.model2;

import app.context.EmptyStub;

/**
 * Holds a mutable name; nothing here rejects null.
 */
public class NameHolder extends EmptyStub {

    public String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
