package com.cyrizo.context.models;

/**
 * Priority levels for context data.
 */
public enum ContextPriority {
    /**
     * Low priority
     */
    LOW(0),
    /**
     * High priority
     */
    HIGH(1);

    /**
     * This is the int form matched by fromKey: 0 for LOW and 1 for HIGH.
     */
    private final int key;

    ContextPriority(int key) {
        this.key = key;
    }

    /**
     * Gets the context priority level from key
     *
     * @param key the key referring to the context priority
     * @return the context priority found, default if not found is LOW
     */
    public static ContextPriority fromKey(int key) {
        for (ContextPriority option : values())
            if (option.getKey() == key) return option;
        // Never returns null. Any key other than 0 or 1, such as 5 or -1, also gives LOW.
        return ContextPriority.LOW;
    }

    /**
     * Gets the key referring to the context priority
     *
     * @return the context priority key
     */
    public int getKey() {
        return key;
    }
}
