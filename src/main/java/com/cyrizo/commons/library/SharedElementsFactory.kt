/*
 * Builds one SharedElements per process and caches it. The first call initialises
 * SecuredPreferenceStore under CYRIZO_STORAGE_ENC_V2 and wraps it in SecuredSharedElements. If
 * that throws, the exception is logged and the plain CYRIZO_PREF preferences are wrapped instead:
 * as UnsecuredSharedElements, or as SharedElementsInMemory when fallbackToMemory is set. Whatever
 * is built is stored in savedInstance and returned by later calls.
 */
package com.cyrizo.commons.library

import android.content.Context
import com.cyrizo.commons.library.encryption.DefaultRecoveryHandler
import com.cyrizo.commons.library.encryption.SecuredPreferenceStore
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.internal.db.CommonsDatabase

internal object SharedElementsFactory {
    /**
     * Volatile so the unlocked first read sees an instance published by another thread; it is
     * checked again inside the lock so only one instance is built.
     */
    @JvmField
    @Volatile
    var savedInstance: SharedElements? = null
    fun get(context: Context): SharedElements {
        // Repeats the flags from the previous call, or uses the defaults false and true if there
        // was none.
        return savedInstance ?: get(context, fallbackToMemory, retainSharedPref)
    }

    private var fallbackToMemory: Boolean = false
    private var retainSharedPref: Boolean = true
    fun get(
        context: Context,
        fallbackToMemory: Boolean = false,
        retainSharedPref: Boolean = true
    ): SharedElements {
        // The flags are recorded even when an instance already exists, although they then change
        // nothing.
        this.fallbackToMemory = fallbackToMemory
        this.retainSharedPref = retainSharedPref
        return savedInstance ?: synchronized(this) {
            val dao = CommonsDatabase.getDatabase(context).userDao()
            savedInstance ?: try {
                Logger.appendTag(SharedElements.TAG).d("get(): Creating first instance of SharedElements")
                SecuredPreferenceStore.init(
                    context,
                    SharedElements.CYRIZO_STORAGE_ENC_V2,
                    null,
                    null,
                    DefaultRecoveryHandler()
                )
                // Turns a missing shared instance into an exception so the catch below picks a
                // fallback store.
                if (SecuredPreferenceStore.getSharedInstance() == null) {
                    throw IllegalArgumentException("SecuredPreferenceStore instance is null")
                }
                val preferenceStoreInstance: SecuredPreferenceStore = SecuredPreferenceStore.getSharedInstance()!!

                SecuredSharedElements(
                    preferenceStoreInstance,
                    dao
                ).also { savedInstance = it }
            } catch (e: Exception) {
                Logger.exception("SharedElementsFactory.INSTANCE.get()",e)
                if(!fallbackToMemory) {
                    Logger.appendTag(SharedElements.TAG).d("Creating instance of UnsecuredSharedElements")
                    UnsecuredSharedElements(
                        context.getSharedPreferences(
                            SharedElements.CYRIZO_STORAGE_UNENCRYPTED_V2, Context.MODE_PRIVATE
                        ), dao
                    ).also { savedInstance = it }
                }else{
                    Logger.appendTag(SharedElements.TAG).d("Creating instance of SharedElementsInMemory")
                    SharedElementsInMemory(
                        context.getSharedPreferences(
                            SharedElements.CYRIZO_STORAGE_UNENCRYPTED_V2, Context.MODE_PRIVATE
                        ), dao, this.retainSharedPref
                    ).also { savedInstance = it }
                }
            }
        }
    }

}
