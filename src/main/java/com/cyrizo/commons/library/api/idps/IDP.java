package com.cyrizo.commons.library.api.idps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.commons.library.SharedElements;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.exceptions.InvalidProjectIDException;
import com.cyrizo.commons.library.exceptions.MissingProjectIDException;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.User;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for identity providers. The provider string is the first value in every parcel.
 * Subclasses therefore call super.writeToParcel first and super(in) before reading their own
 * fields.
 */
public abstract class IDP implements Parcelable {

    /**
     * Logging tag
     */
    private static final String TAG_LOGGING = "IDP";

    /**
     * Provider string value
     */
    private String provider;

    /**
     * Constructor for IDPs
     *
     * @param provider - String provider identifier
     */
    public IDP(String provider) {
        this.provider = provider;
    }

    /**
     * Constructor for Parcelable Reconstruction
     *
     * @param in - Parcel Object
     */
    public IDP(Parcel in) {
        this.provider = in.readString();
    }

    /**
     * Gets the projectID from AndroidManifest.xml or the Shared Preferences
     *
     * @param mContext context
     * @return return the projectId either from the AndroidManifest.xml and/or pre-stored
     * @throws MissingProjectIDException throws exception if AndroidManifest.xml has a missing
     *                                   entry of projectID and the shared preferences does not have it either
     */
    public static String getProjectID(Context mContext) throws MissingProjectIDException {
        // Logging
        Logger.appendTag(TAG_LOGGING).i("Getting project ID");

        // The saved project ID is read before the manifest lookup, which may overwrite it.
        SharedElements pref = SharedElementsFactory.INSTANCE.get(mContext);
        String xml = null;
        String pre = pref.getProjectID();

        try {
            // metaData is null when the app declares no meta-data. The resulting
            // NullPointerException is caught along with NameNotFoundException, and xml stays null.
            BaseBundle bundle = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle.containsKey("com.cyrizo.projectID")) {
                // The manifest value is saved unless it differs from the earlier saved value
                // held in pre, which the check below still compares against.
                xml = bundle.getString("com.cyrizo.projectID");
                // Overwrite previous value
                if (pre == null || pre.length() == 0 || xml == null || pre.equalsIgnoreCase(xml)) {
                    pref.setProjectID(xml);
                }
                // Logging
                Logger.appendTag(TAG_LOGGING).i("Found project ID in AndroidManifest.xml - " + xml);
            } else {
                // Logging
                Logger.appendTag(TAG_LOGGING).i("Could not find project ID in AndroidManifest.xml file");
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            // Logging
            Logger.appendTag(TAG_LOGGING).e("There was an issue with retrieving project ID from AndroidManifest.xml", e);
        }

        // If neither source has a value, this throws MissingProjectIDException. If both are set
        // and differ ignoring case, it throws InvalidProjectIDException. Otherwise it returns the
        // saved value when that is non-empty, else the manifest value. For example, saved "abc"
        // with manifest "ABC" returns "abc".
        if ((pre == null || pre.length() == 0) && xml == null) {
            // Logging
            Logger.appendTag(TAG_LOGGING).e("Could not find a previously saved Project ID or the project ID is Null");
            throw new MissingProjectIDException("Your Cyrizo ProjectID has not been set. Please make sure you set it within the AndroidManifest.xml file under the meta key: 'com.cyrizo.projectID'");
        } else if (pre != null && pre.length() > 0 && xml != null && !pre.equalsIgnoreCase(xml)) {
            // Logging
            Logger.appendTag(TAG_LOGGING).e("Found a previously saved project ID which is different than the one that is currently being set.");
            throw new InvalidProjectIDException("It appears you are trying to access Cyrizo with a different Project ID than the logged in user. Try uninstalling the application correctly and re-running it to login successfully.");
        } else if (pre != null && pre.length() > 0) {
            // Logging
            Logger.appendTag(TAG_LOGGING).e("Returning previously saved project ID: " + pre);
            return pre;
        } else {
            // Logging
            Logger.appendTag(TAG_LOGGING).e("Returning new project ID: " + xml);
            return xml;
        }
    }

    /**
     * Getter for the endpoint regarding Authentication
     *
     * @return String endpoint for the authentication URL
     */
    public abstract String getAuthenticationEndPoint();

    /**
     * Body object representation in JSONObject format
     *
     * @return JSONObject filled with the required parameters
     */
    public abstract JSONObject getBody() throws CyrizoException;

    /**
     * Getter for additional headers if any
     *
     * @return Returns a HashMap object of String of the required headers
     */
    public HashMap<String, String> getHeaders() {
        // Default behavior
        return new HashMap<>();
    }

    /**
     * Getter for Request type
     *
     * @return HttpMethod object for the Request type
     */
    public HttpMethod getRequestType() {
        return HttpMethod.POST;
    }

    /**
     * Used by objects inheriting from IDP class
     *
     * @param context - A Context reference
     * @return - Returns a complete JSONObject for the request to be sent
     * @throws MissingProjectIDException - Throws if the project ID is missing
     */
    public JSONObject getRequestBody(Context context) throws MissingProjectIDException, CyrizoException {
        // This overload always adds the project ID, so it can throw MissingProjectIDException or
        // InvalidProjectIDException.
        return getRequestBody(context, true);
    }

    /**
     * Getter for provider type, which IDP we currently are referencing (e.g. anonymous, google+, facebook, okta, cyrizo, etc.)
     *
     * @return The provider identifier (e.g. "anonymous", "facebook", "gplus", "okta", "cyrizo")
     */
    public String getProvider() {
        return provider;
    }

    /**
     * Method used in deriving classes which provide remote authentication.
     *
     * @param context - Context reference
     * @param user    - User object represetation
     */
    public void onAuthenticated(Context context, @NotNull User user) {
        // default behavior
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(provider);
    }

    /**
     * Used by objects inheriting from IDP class
     *
     * @param context           - A Context reference
     * @param autoUseProjectId  - Set to true if you wish the projectID to be automatically
     *                          appended from the AndroidManifest RetrieveMetaData
     * @return - Returns a complete JSONObject for the request to be sent
     * @throws MissingProjectIDException - Throws if the project ID is missing
     */
    public JSONObject getRequestBody(Context context, boolean autoUseProjectId) throws MissingProjectIDException, CyrizoException {
        // Get the body
        JSONObject body = getBody();

        // Subclasses may return null, as AnonymousIDP does. An empty object stands in so the
        // project ID can still be added.
        if (body == null) {
            body = new JSONObject();
        }

        // Append the projectID to the body unless dictated otherwise
        if (autoUseProjectId) {
            try {
                // getProjectID throws before put runs, so a missing or mismatched project ID
                // aborts building the request body.
                body.put("projectId", getProjectID(context));
            } catch (JSONException e) {
                // Should not reach here
            }
        } else {
            // This path returns early without a project ID. It logs the provider too, so both
            // paths record it.
            Logger.appendTag(TAG_LOGGING).i("autoUseProjectId was set to false");
            Logger.appendTag(TAG_LOGGING).i("IDP Request for provider: " + getProvider());
            return body;
        }

        // Logging
        Logger.appendTag(TAG_LOGGING).i("IDP Request for provider: " + getProvider());

        // Return the body object
        return body;
    }

}
