package api

/**
 * Which back-end connection of the liveness SDK: the analysis API or the events (telemetry) API.
 */
enum class ConnectionType {
    CORE,
    EVENTS
}
