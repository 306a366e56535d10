/*
 * On start, this scope makes sure a unique device identifier is stored, and it fetches a Firebase
 * installation ID when none is saved. The ID arrives in a success listener after onStart has
 * returned. Once the ID is saved, a device association migration runs, but only if a JWT token is
 * already stored. Every other lifecycle callback does nothing.
 */
package com.cyrizo.commons

import android.content.Context
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.api.CyrizoScope
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.Device
import com.cyrizo.commons.library.models.User
import com.google.firebase.installations.FirebaseInstallations

class CommonScope private constructor() : CyrizoScope("CommonScope") {

    /**
     * Set by the public constructor and read in onStart and in the success listener. If only the
     * private constructor ran, reading it would throw.
     */
    lateinit var context: Context

    constructor(context: Context) : this() {
        this.context = context
    }

    override fun onStart() {
        Logger.appendTag(TAG).d("CommonScope onStart() called.")
        val sharedElements = SharedElementsFactory.get(context)

        // A blank stored ID starts the fetch, and a non-blank one is never replaced here.
        if (sharedElements.uniqueDeviceId.isBlank()) {
            FirebaseInstallations
                .getInstance()
                .id
                .addOnSuccessListener {
                    sharedElements.setUniqueDevice(uniqueDeviceId = it)
                    // The new ID is saved even when the user is logged out. Only the migration
                    // needs a token.
                    if (sharedElements.savedJWTToken.isBlank()) {
                        Logger.appendTag(TAG).d("User not logged In.")
                    } else {
                        Device.addAssociationMigration(context = context, newlyGeneratedPhysicalId = it)
                        Logger.appendTag(TAG).d("Added a Firebase physical device identifier.")

                    }
                }
        } else {
            Logger.appendTag(TAG).d("physicalDevice is unchanged.")
        }
    }

    override fun onAccountDestroyed(context: Context?, jwtToken: String?) = Unit

    override fun onConnected(context: Context?, user: User?) = Unit

    override fun onDisconnected(context: Context?, jwtToken: String?) = Unit

    override fun onOptedStateChange(context: Context?, optedState: Boolean) = Unit

    override fun onStop() = Unit


}
