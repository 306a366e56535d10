package com.cyrizo.context;

/**
 * The context plugins the SDK implements itself. The server names a reserved plugin by its id
 * (the plugin id its ContextData reports, e.g. "ctx.sdk.battery"); an id with no match here is
 * {@link #NOT_SUPPORTED}.
 */
public enum ReservedContextPlugin {
    BATTERY("ctx.sdk.battery"),
    LOCATION("ctx.sdk.location"),
    GEOFENCE_LOCATION("ctx.sdk.geofence"),
    CARRIER("ctx.sdk.carrier"),
    WEATHER("ctx.sdk.weather"),
    NETWORK_CONNECTIVITY("ctx.sdk.network"),
    ACTIVITY("ctx.sdk.activity"),
    LANGUAGE("ctx.sdk.language"),
    FITNESS("ctx.sdk.fitness"),
    NOT_SUPPORTED(null);

    private final String key;

    ReservedContextPlugin(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static ReservedContextPlugin fromKey(String key) {
        if (key != null) {
            for (ReservedContextPlugin plugin : values()) {
                if (key.equals(plugin.key)) {
                    return plugin;
                }
            }
        }
        return NOT_SUPPORTED;
    }
}
