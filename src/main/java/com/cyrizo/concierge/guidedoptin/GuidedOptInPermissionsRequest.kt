package com.cyrizo.concierge.guidedoptin

/**
 * Interface to allow communication between Location and Notifications that the user opted in for,
 * the flow of this is due to the Location fragment needing to make the request for Fine Location
 * before the Notifications fragment is launched (since the last one launched would never finish),
 * so a location permission request pops, then the Notifications (the actual last request), pops as
 * well. So before the ActivityResultCallback is invoked for the Notifications, the Location's one
 * is invoked before the Notification's.
 *
 */
interface GuidedOptInPermissionsRequest {

    /**
     * Requests permission for location, this is done by Location fragment but is not invoked on the
     * activity result of Notifications.
     */
    fun requestLocationPermission()
}
