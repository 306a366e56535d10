/*
 * Keeps library settings such as the gateway URL, project ID, languages, connected IDP, JWT token,
 * and push and location flags in a SharedPreferences, with cached copies held in nullable fields.
 * Reads go straight to the given preferences, while every write goes through the abstract
 * setStringVariable and setBooleanVariable, so each subclass decides where and whether a value is
 * persisted. Many getters return the cached field and reload it from preferences only when it is
 * null, which is how values return after clearMemory. User and device IDs come from the DAO's
 * active user, and migrateData delegates to the subclass's performMigration.
 */
package com.cyrizo.commons.library

import android.content.Context
import android.content.SharedPreferences
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.PushProviderType
import com.cyrizo.commons.library.utils.Utilities
import com.cyrizo.internal.db.UserDAO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.newFixedThreadPoolContext

internal abstract class SharedElements(private val sharedPreferences: SharedPreferences,
                                       private val userDAO: UserDAO,
                                       dispatcher: CoroutineDispatcher = newFixedThreadPoolContext(1, "SharedElements${Dispatchers.IO}")){

    /**
     * Scope for background work: the SupervisorJob lets one child coroutine fail without
     * cancelling its siblings, and by default every coroutine runs on a single dedicated thread.
     */
    internal val job: CoroutineScope = CoroutineScope(SupervisorJob(null).plus(dispatcher))
    /**
     * Cached copies of stored values; null means not yet loaded, so the matching getter reads
     * preferences on its next use.
     */
    private var idp: String? = null
    private var languageCodes: String? = null
    private var gateway: String? = null
    private var projectID: String? = null
    private var userId: String? = null
    private var notificationChannelID: String? = null
    /**
     * Only a fallback: getIsPushNotificationEnabled returns the stored preference and uses this
     * value only when that key is absent.
     */
    private var isPushNotificationEnabled: Boolean = false
    private var locationPermission: String? = null
    private var defaultTenantLanguageCode: String? = null
    private var mPushProviderType: PushProviderType? = null
    private var jwtToken: String? = null

    /**
     * Drops cached values so the lazy getters reload them from preferences on next use; stored
     * preferences are not touched.
     */
    protected fun clearMemory(){
        jwtToken = null
        idp = null
        languageCodes = null
        gateway = null
        projectID = null
        userId = null
        notificationChannelID = null
        isPushNotificationEnabled = false
        locationPermission = null
        defaultTenantLanguageCode = null
    }

    /**
     * Runs after the property initializers above, so the loaded values are not overwritten by
     * their null defaults; placing this block above the declarations would reset them to null.
     * Reads use the private getStringVariable, so no subclass override runs during construction.
     */
    init {
        idp = getStringVariable(PREF_IDP_CONNECTED, "")
        languageCodes = getStringVariable(PREF_LANGUAGE_CODES, "")
        gateway = getStringVariable(PREF_GATEWAY_URL, "")
        projectID = getStringVariable(PREF_PROJECT_ID, "")
        locationPermission = getStringVariable(PREF_LOCATION_PERMISSION, "")
        jwtToken = getStringVariable(PREF_JWT_TOKEN, "")
    }

    /**
     * The meaning of the returned Int is up to the subclass; SharedElementsInMemory returns how
     * many values it moved or blanked.
     */
    abstract fun performMigration(context: Context, args: Map<String, String>): Int

    fun migrateData(context: Context, args: Map<String, String>): Int {
        return performMigration(context, args)
    }


    var connectedIDP: String
        get() {
            if (idp == null){
                idp = getStringVariable(PREF_IDP_CONNECTED, "")
            }
            return idp ?: ""
        }
        set(value) {
            idp = value
            setStringVariable(PREF_IDP_CONNECTED, value)
        }

    fun setDefaultTenantLanguageCode(defaultTenantLanguageCode: String) {
        this.defaultTenantLanguageCode = defaultTenantLanguageCode
        setStringVariable(PREF_DEFAULT_TENANT_LANGUAGE_CODE, defaultTenantLanguageCode)
    }

    fun getDefaultTenantLanguageCode(): String {
        if (defaultTenantLanguageCode == null){
            // Falls back to "en" only when no code has been stored; the result is then cached.
            defaultTenantLanguageCode = getStringVariable(PREF_DEFAULT_TENANT_LANGUAGE_CODE, "en")
        }
        return defaultTenantLanguageCode ?: ""
    }

    fun setLocalization(listOfLanguages: ArrayList<String>) {
        // The list is flattened into one string by Utilities and kept in both the cache and
        // preferences; getEnabledLanguagesAsArray converts it back.
        Utilities.convertLocalizationCodeToString(listOfLanguages).let {
            this.languageCodes = it
            setStringVariable(PREF_LANGUAGE_CODES, it)
        }
    }

    fun getEnabledLanguagesAsString(): String {
        if (languageCodes == null) {
            languageCodes = getStringVariable(PREF_LANGUAGE_CODES, "")
        }
        return languageCodes ?: ""
    }

    fun getEnabledLanguagesAsArray(): ArrayList<String> {
        return Utilities.convertLocalizationStringToList(getEnabledLanguagesAsString())
    }

    fun getSharedPreferences() : SharedPreferences{
        return sharedPreferences
    }


    fun getGatewayURL(): String {
        if (gateway == null){
            gateway = getStringVariable(PREF_GATEWAY_URL,"")
        }
        return gateway ?: ""
    }

    fun setGatewayURL(url: String){
        gateway = url
        setStringVariable(PREF_GATEWAY_URL,url)
    }

    fun getProjectID(): String {
        if (projectID == null){
            projectID = getStringVariable(PREF_PROJECT_ID,"")
        }
        return projectID ?: ""
    }

    fun setProjectID(projectID: String) {
        this.projectID = projectID
        setStringVariable(PREF_PROJECT_ID, projectID)
    }

    @Deprecated(message = "Get the user ID from UserDAO.getActiveUser, deprecated in version 1.19.0, will be removed in version 3.0.0")
    fun getUserID(): String {
        // Queries the DAO on every call and yields an empty string when no user is active.
        return userDAO.getActiveUser()?.id ?: ""
    }

    fun setUserId(userId: String) {
        this.userId = userId
        setStringVariable(PREF_USER_ID, userId)
    }

    /**
     * Looked up from the DAO's active user on each access; empty when no user is active.
     */
    val deviceID: String get() {
        val user = userDAO.getActiveUser()
        return if (user != null) {
            user.deviceID
        } else {
            ""
        }
    }

    /**
     * Uses the cached ID only when it is non-blank; otherwise it reads the preference on each call
     * without caching the result.
     */
    fun getNotificationChannel(): String {
        return if(!notificationChannelID.isNullOrBlank()) {
            notificationChannelID ?: ""
        } else {
            getStringVariable(PREF_NOTIFICATION_CHANNEL_ID, "")
        }
    }

    fun setNotificationChannel(channelID: String) {
        setStringVariable(PREF_NOTIFICATION_CHANNEL_ID, channelID)
    }

    /**
     * Returns true when the value changes, and also once when it is unchanged but the first-time
     * flag is still set. Example: on a fresh install, setIsPushEnabled(false) matches the stored
     * false, finds the first-time flag at its default true, clears it and returns true; a second
     * identical call returns false.
     */
    fun setIsPushEnabled(isPushEnabled: Boolean): Boolean {
        if (getIsPushNotificationEnabled() == isPushEnabled) {
            return if (getPushPermissionForFirstTime()) {
                setPushPermissionForFirstTime(false)
                true
            } else {
                false
            }
        }
        setPushPermissionForFirstTime(false)
        setBooleanVariable(PREF_IS_NOTIFICATION_ENABLED, isPushEnabled)
        isPushNotificationEnabled = isPushEnabled
        return true
    }

    fun getIsPushNotificationEnabled(): Boolean {
        return getBooleanVariable(PREF_IS_NOTIFICATION_ENABLED, isPushNotificationEnabled)
    }

    fun getLocationPermission(): String {
        if (locationPermission == null){
            locationPermission = getStringVariable(PREF_LOCATION_PERMISSION,"")
        }
        return locationPermission ?: ""
    }

    fun setLocationPermission(locationPermission: String): Boolean {
        // Compares with the cached value loaded in init. It returns false without writing when the
        // value is unchanged, and true after storing a new value.
        if (this.locationPermission == locationPermission) {
            return false
        }
        this.locationPermission = locationPermission
        setStringVariable(PREF_LOCATION_PERMISSION, locationPermission)
        return true
    }

    private fun getPushPermissionForFirstTime(): Boolean {
        // Defaults to true, so the flag counts as set until setPushPermissionForFirstTime(false)
        // writes it.
        return getBooleanVariable(PREF_SET_PUSH_PERMISSION_FIRST_TIME, true)
    }

    internal fun setPushPermissionForFirstTime(isForFirstTime: Boolean) {
        setBooleanVariable(PREF_SET_PUSH_PERMISSION_FIRST_TIME, isForFirstTime)
    }

    fun storePushProviderType(pushProviderType: PushProviderType) {
        mPushProviderType = pushProviderType
        setStringVariable(PREF_PUSH_PROVIDER_TYPE, pushProviderType.name)
    }

    /**
     * Read from preferences on each access; this is the stored enum name, or empty when none was
     * stored.
     */
    val pushProviderType: String get() {
        return getStringVariable(PREF_PUSH_PROVIDER_TYPE, "")
    }


    abstract fun setBooleanVariable(key: String, value: Boolean)
    abstract fun setStringVariable(key: String, value: String)
    private fun getStringVariable(key:String,defaultValue:String) : String{
        // A null from getString becomes an empty string, so callers never see null.
        return sharedPreferences.getString(key, defaultValue) ?: ""
    }
    private fun getBooleanVariable(key: String, defaultValue: Boolean) : Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }


    companion object{
        const val PREF_JWT_TOKEN = "com.cyrizo.jwt.token"
        const val PREF_DEFAULT_TENANT_LANGUAGE_CODE = "com.cyrizo.default.tenant.language.code"
        const val PREF_LANGUAGE_CODES = "com.cyrizo.language.codes"
        const val PREF_GATEWAY_URL = "com.cyrizo.project.url"
        const val PREF_PROJECT_ID = "com.cyrizo.project.id"
        const val PREF_USER_ID = "com.cyrizo.user.id"
        const val PREF_NOTIFICATION_CHANNEL_ID = "com.cyrizo.idp.channel_id"
        const val ARG_PROJECT_ID = "cyrizo_arg_project_id"
        const val PREF_IS_NOTIFICATION_ENABLED = "com.cyrizo.idp.isPushNotificationEnabled"
        const val PREF_LOCATION_PERMISSION = "com.cyrizo.location.permission"
        internal const val PREF_UNIQUE_ID = "com.cyrizo.device.unique_id"
        const val PREF_IDP_CONNECTED = "com.cyrizo.idp.connected"
        /**
         * V0 and V2 name the same file, CYRIZO_PREF. The factory opens V2 for its unencrypted
         * fallback, and SharedElementsInMemory migrates from the V1 backup file.
         */
        internal const val CYRIZO_STORAGE_UNENCRYPTED_V0 = "CYRIZO_PREF"
        internal const val CYRIZO_STORAGE_UNENCRYPTED_V1 = "CYRIZO_PREF_BACKUP"
        internal const val CYRIZO_STORAGE_UNENCRYPTED_V2 = "CYRIZO_PREF"
        internal const val CYRIZO_STORAGE_ENC_V1 = "cyrizo_con_storage"
        internal const val CYRIZO_STORAGE_ENC_V2 = "cyrizo_secure_storage_v2"
        internal val TAG: String = "SharedElements"
        const val PREF_PUSH_PROVIDER_TYPE = "com.cyrizo.push.provider.type"
        const val PREF_SET_PUSH_PERMISSION_FIRST_TIME = "com.cyrizo.push.permissionForFirstTime"
    }

    /**
     * Not cached: read from preferences on every access.
     */
    val uniqueDeviceId: String get() {
        return getStringVariable(PREF_UNIQUE_ID, "")
    }

    val savedJWTToken: String get() {
        if (jwtToken == null) {
            jwtToken = getStringVariable(PREF_JWT_TOKEN, "")
        }
        return jwtToken ?: ""
    }

    fun setJWTToken(jwtToken: String) {
        this.jwtToken = jwtToken
        setStringVariable(PREF_JWT_TOKEN, jwtToken)
    }


    fun setUniqueDevice(uniqueDeviceId: String): Boolean {

        // Compares against the stored ID and writes only when it differs. It returns true when a
        // write was requested and false when the ID was already stored.
        return if (uniqueDeviceId == this.uniqueDeviceId) {
            false
        } else {
            setStringVariable(PREF_UNIQUE_ID, uniqueDeviceId)
            Logger.appendTag(TAG).d("Firebase Id Added.")
            true
        }
    }

}
