package com.cyrizo.commons.library.api.idps;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Identity provider that sends no credentials. Its request body holds only what IDP.getRequestBody
 * adds, such as the project ID.
 */
public class AnonymousIDP extends IDP {

    /**
     * Endpoint for Anonymous authentication
     */
    private static final String ENDPOINT = "/anonymous";

    /**
     * Constructor for Anonymous
     */
    public AnonymousIDP() {
        super("anonymous");
    }

    /**
     * Constructor for Parcelable Reconstruction
     *
     * @param in - Parcel object
     */
    private AnonymousIDP(Parcel in) {
        super(in);
    }

    public static final Creator<AnonymousIDP> CREATOR = new Creator<AnonymousIDP>()
    {

        public AnonymousIDP createFromParcel(Parcel in)
        {
            return new AnonymousIDP(in);
        }

        public AnonymousIDP[] newArray(int size)
        {
            return (new AnonymousIDP[size]);
        }

    };


    /**
     * Describes special objects contained in the Parcel representation
     *
     * @return Returns 0 as there are no special objects
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A JSON Object for anonymous authentication
     *
     * @return Returns NULL
     */
    @Override
    public JSONObject getBody() {
        // Returning null is allowed, because getRequestBody replaces it with an empty JSONObject
        // before adding the project ID.
        return null;
    }

    /**
     * Getter for Anonymous authentication endpoint
     *
     * @return Returns a String endpoint for anonymous authentication
     */
    @Override
    public String getAuthenticationEndPoint() {
        return ENDPOINT;
    }

    /**
     * There are no fields beyond the provider, so the parent write is the whole parcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }
}
