package com.cyrizo.context.models;

/**
 * Represents the scope of a {@link Rule}.<br>
 * This enumeration includes the following scopes;
 * <ul>
 *     <li>PROJECT - rules with this scope will apply to every user in the project.</li>
 *     <li>USER - rules with this scope will only apply to the current user.</li>
 *     <li>UNKNOWN - returned when no scope matches a given key.</li>
 * </ul>
 */
public enum RuleScope {
    /**
     * fromKey matches the stored key, not the constant name, so PROJECT is looked up by "tenant".
     */
    PROJECT("tenant"),
    USER("user"),
    UNKNOWN("");

    private final String key;

    RuleScope(String key) {
        this.key = key;
    }

    /**
     * Fetches a {@link RuleScope} object corresponding to the supplied key.
     *
     * @param key Associated key from one of the non-unknown scopes.
     * @return a non-null {@link RuleScope} associated with the given key.
     */
    public static RuleScope fromKey(String key) {
        // Matching ignores case, so "USER" and "user" both give USER. A null or unmatched key
        // gives UNKNOWN rather than null.
        for (RuleScope scope : values())
            if (scope.getKey().equalsIgnoreCase(key))
                return scope;
        return UNKNOWN;
    }

    /**
     * Gets the key associated with this {@link RuleScope}.
     *
     * @return this {@link RuleScope}'s non-null key string.
     */
    public String getKey() {
        return key;
    }
}
