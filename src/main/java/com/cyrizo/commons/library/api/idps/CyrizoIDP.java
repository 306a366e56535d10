package com.cyrizo.commons.library.api.idps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.HttpDefaultClass;
import com.cyrizo.commons.library.models.User;
import com.cyrizo.commons.library.models.internal.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Email and password provider. The parcel holds the provider, then firstName, lastName, email,
 * password and sendConfirmationEmail in that order. writeToParcel and the Parcel constructor must
 * keep the same order.
 */
public class CyrizoIDP extends IDP {

    /**
     * Authenticate endpoint
     */
    private static final String AUTHENTICATE_ENDPOINT = "/authenticate";
    /**
     * Request confirmation email endpoint
     */
    private static final String SEND_CONFIRMATION = "/sso/auth/sendConfirmEmail";
    /**
     * Reset password endpoint
     */
    private static final String RESET_PASSWORD_ENDPOINT = "/sso/auth/sendResetPasswordEmail";

    public static final Creator<CyrizoIDP> CREATOR = new Creator<CyrizoIDP>() {

        public CyrizoIDP createFromParcel(Parcel in) {
            return new CyrizoIDP(in);
        }

        public CyrizoIDP[] newArray(int size) {
            return (new CyrizoIDP[size]);
        }
    };

    /**
     * User first name
     */
    private String firstName;

    /**
     * User last name
     */
    private String lastName;

    /**
     * Email of user
     */
    private String email;

    /**
     * Password of user
     */
    private String password;

    /**
     * Send confirmation email upon success
     */
    private boolean sendConfirmationEmail;

    /**
     * Use this constructor to create a CyrizoIDP object for authentication.
     *
     * @param email                 - String email address of the user
     * @param password              - String password of the current user.
     * @param firstName             - (Optional) String first name of the user
     * @param lastName              - (Optional) String last name of the user
     * @param sendConfirmationEmail - Set to true to send a confirmation email once authenticated
     */
    public CyrizoIDP(@NonNull String email, @NonNull String password, String firstName, String lastName, boolean sendConfirmationEmail) {
        // This chains through the four-argument constructor, so the names stay optional and the
        // flag is set last.
        this(email, password, firstName, lastName);
        this.sendConfirmationEmail = sendConfirmationEmail;
    }

    /**
     * Use this constructor to create a CyrizoIDP object for authentication.
     *
     * @param email     - String email address of the user
     * @param password  - String password of the current user.
     * @param firstName - (Optional) String first name of the user
     * @param lastName  - (Optional) String last name of the user
     */
    public CyrizoIDP(@NonNull String email, @NonNull String password, String firstName, String lastName) {
        this(email, password);
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Use this constructor to create a CyrizoIDP object for authentication.
     *
     * @param email    - String email address of the user
     * @param password - String password of the user
     */
    public CyrizoIDP(@NonNull String email, @NonNull String password) {
        this();
        this.email = email;
        this.password = password;
    }

    /**
     * Default constructor setting the cyrizo provider
     */
    private CyrizoIDP() {
        super("cyrizo");
    }

    /**
     * Constructor for Parcelable Reconstruction
     *
     * @param in - Parcel object
     */
    private CyrizoIDP(Parcel in) {
        // IDP reads the provider first. The four strings then follow in the order writeToParcel
        // wrote them.
        super(in);
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.password = in.readString();
        this.sendConfirmationEmail = in.readByte() != 0;
    }

    /**
     * Use this method to request a new password if a user forgets theirs.
     *
     * @param context  - A Context reference
     * @param email    - String email address of the user
     * @param callback - BasicResultCallback object
     * @param handler  - Handler object for callback
     * @return Returns a BasicResult object
     */
    public static BasicResult requestNewPassword(@NonNull final Context context, @NonNull final String email, @NonNull final BasicResultCallback callback, @NonNull final Handler handler) {
        // Each call creates its own single-thread executor, so the request runs off the caller's
        // thread. BasicResult receives the executor along with the handler that delivers the
        // callback.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final BasicResult result = new BasicResult(callback, handler, executor);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote escapes quotes and backslashes in the email, so the hand-built
                // body stays valid JSON.
                String body = "{\"email\" : " + JSONObject.quote(email) + "}";

                try {
                    Result r = new HttpDefaultClass.Builder(context, false, RESET_PASSWORD_ENDPOINT)
                            .post(body)
                            .getResponse();
                    result.setResult(r);
                } catch (Exception ex) {
                    // A CyrizoException is passed through unchanged. Any other exception is
                    // wrapped, so setFailed always receives a CyrizoException.
                    if (ex instanceof CyrizoException) {
                        result.setFailed((CyrizoException) ex);
                    } else {
                        result.setFailed(new CyrizoException(ex));
                    }
                }
            }
        });
        return result;
    }

    /**
     * Use this method to request a new password if a user forgets theirs.
     *
     * @param context  - A Context reference
     * @param email    - String email address of the user
     * @param callback - BasicResultCallback object
     * @return Returns a BasicResult object
     */
    public static BasicResult requestNewPassword(@NonNull final Context context, @NonNull final String email, @NonNull final BasicResultCallback callback) {
        // When no handler is given, the callback is delivered on the main looper.
        return requestNewPassword(context, email, callback, new Handler(Looper.getMainLooper()));
    }

    /**
     * Use this method to send a confirmation to the user again
     *
     * @param context  - A Context reference
     * @param email    - String email address of the user
     * @param callback - BasicResultCallback object
     * @return Returns a BasicResult object
     */
    public static BasicResult sendConfirmationEmail(@NonNull final Context context, @NonNull final String email, final BasicResultCallback callback) {
        // Unlike requestNewPassword, this method always delivers on the main looper. The callback
        // may be null, and onAuthenticated passes null.
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final BasicResult result = new BasicResult(callback, handler, executor);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = "{\"email\" : " + JSONObject.quote(email) + "}";

                try {
                    Result r = new HttpDefaultClass.Builder(context, false, SEND_CONFIRMATION)
                            .post(body)
                            .getResponse();
                    result.setResult(r);
                } catch (Exception ex) {
                    // Failures are normalised the same way as in requestNewPassword.
                    if (ex instanceof CyrizoException) {
                        result.setFailed((CyrizoException) ex);
                    } else {
                        result.setFailed(new CyrizoException(ex));
                    }
                }
            }
        });

        return result;
    }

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
     * A JSON Object constructed from the parameters.
     *
     * @return Returns a JSONObject
     */
    @Override
    public JSONObject getBody() {
        // JSONException from put is swallowed. With org.json, putting a null value removes the
        // key, so a null email or password is simply left out of the body.
        JSONObject body = new JSONObject();

        try {
            body.put("email", email);
        } catch (JSONException e) {
        }
        try {
            body.put("password", password);
        } catch (JSONException e) {

        }

        // The names are sent only as a pair. If either one is null, neither key is added.
        if (firstName != null
                && lastName != null) {
            try {
                body.put("firstName", firstName);
            } catch (JSONException e) {

            }

            try {
                body.put("lastName", lastName);
            } catch (JSONException e) {

            }
        }
        return body;
    }

    /**
     * Getter for authenticate endpoint
     *
     * @return Returns a String authenticate endpoint
     */
    @Override
    public String getAuthenticationEndPoint() {
        return AUTHENTICATE_ENDPOINT;
    }

    /**
     * Getter for email address
     *
     * @return - Returns email address as a String
     */
    public String getEmail() {
        return email;
    }

    /**
     * Returns true if the CyrizoIDP is constructed for confirmation email
     *
     * @return Returns boolean if send confirmation email  is set to true
     */
    public boolean isSendConfirmationEmail() {
        return sendConfirmationEmail;
    }

    /**
     * Used to send a confirmation email to the user once they register
     *
     * @param user - User object representation once the use is authenticated
     */
    @Override
    public void onAuthenticated(Context context, @NotNull User user) {
        // This sends a confirmation request with no callback, so its outcome is not reported back
        // to the caller.
        if (sendConfirmationEmail) {
            sendConfirmationEmail(context, getEmail(), null);
        }
    }

    /**
     * The write order must mirror the Parcel constructor: super first, then firstName, lastName,
     * email, password, sendConfirmationEmail.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(email);
        out.writeString(password);
        out.writeByte((byte) (sendConfirmationEmail ? 1 : 0));
    }
}
