package logging

/** The kind of liveness licence in use. */
enum class LicenseType {
    ONLINE,
    MASTER,
    OFFLINE
}
