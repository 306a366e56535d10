package com.cyrizo.commons.library.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyrizo.commons.library.SharedElements;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.api.idps.HttpMethod;
import com.cyrizo.commons.library.api.idps.IDP;
import com.cyrizo.commons.library.api.results.BasicResult;
import com.cyrizo.commons.library.api.results.ObjectResult;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.deserializations.DeserializeUserOptedIn;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.HttpDefaultClass;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.logging.VerbosityLevel;
import com.cyrizo.commons.library.models.PushProviderType;
import com.cyrizo.commons.library.models.User;
import com.cyrizo.commons.library.models.UserOptedIn;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.internal.db.CommonsDatabase;
import com.cyrizo.internal.db.UserDAO;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The session with the Cyrizo gateway: connects a user through an {@link IDP}, keeps the user the
 * gateway returns as the active user, opts the user in or out and disconnects. Every call runs on
 * its own thread and reports to its callback on the main thread. The {@link CyrizoScope}s added
 * are told of each change through {@link ScopeOfficer}.
 */
public class CyrizoManager {

    private static final String TAG = "CyrizoManager";
    static final String API_ME = "/me";
    static final String API_CUSTOMERS = "/sso/customers/";

    private final Context context;

    private CyrizoManager(Builder builder) {
        this.context = builder.context;
    }

    public static void addScope(CyrizoScope scope) {
        ScopeOfficer.addScope(scope);
    }

    public static void setLoggingVerbosity(VerbosityLevel level) {
        Logger.setVerbosity(level);
    }

    public void connect(IDP idp, BasicResultCallback callback) {
        connect(idp, null, callback);
    }

    /**
     * Sends the IDP's request to its end point, the customer id added to the body when given.
     * The gateway answers with the user and puts the session's JWT in the X-Authorization header,
     * which the HTTP layer saves.
     */
    public void connect(final IDP idp, final String customerId, BasicResultCallback callback) {
        final BasicResult result = basicResult(callback);
        result.getServiceExecutor().execute(() -> {
            try {
                JSONObject body = idp.getRequestBody(context);
                if (customerId != null) {
                    body.put("customerId", customerId);
                }
                HttpDefaultClass.Builder builder = new HttpDefaultClass.Builder(context, false, idp.getAuthenticationEndPoint())
                        .addHeaders(idp.getHeaders());
                HttpDefaultClass request = idp.getRequestType() == HttpMethod.GET ? builder.get() : builder.post(body.toString());
                Result response = request.getResponse();
                if (response.getStatus() != RequestStatus.COMPLETED) {
                    result.setResult(response);
                    return;
                }
                User user = readUser(new JSONObject(response.getResultAsString()), customerId);
                UserDAO users = CommonsDatabase.getDatabase(context).userDao();
                users.deactivateAll();
                users.insert(user);
                SharedElementsFactory.INSTANCE.get(context).setConnectedIDP(idp.getProvider());
                idp.onAuthenticated(context, user);
                ScopeOfficer.INSTANCE.onConnected(context, user);
                result.setSuccess();
            } catch (CyrizoException e) {
                Logger.exception("CyrizoManager.connect", e);
                result.setFailed(e);
            } catch (IOException | JSONException | RuntimeException e) {
                Logger.exception("CyrizoManager.connect", e);
                result.setFailed(new CyrizoException("Could not connect: " + e.getMessage(), e));
            }
        });
    }

    private static User readUser(JSONObject json, String customerId) throws JSONException {
        return new User(json.optString("deviceID", null), json.optString("email", null),
                json.optString("firstName", null), json.getString("id"), json.optString("lastName", null),
                json.optBoolean("isVerified", false), json.optBoolean("isOptedIn", true), true,
                json.optString("customerID", customerId), json.optString("defaultTenantLanguage", null));
    }

    /**
     * Ends the session on this device: the scopes are told first, then the JWT and the stored
     * user are dropped.
     */
    public void disconnect(BasicResultCallback callback) {
        final BasicResult result = basicResult(callback);
        result.getServiceExecutor().execute(() -> {
            SharedElements sharedElements = SharedElementsFactory.INSTANCE.get(context);
            ScopeOfficer.INSTANCE.onDisconnected(context, sharedElements.getSavedJWTToken());
            sharedElements.setJWTToken("");
            sharedElements.setConnectedIDP("");
            CommonsDatabase.getDatabase(context).userDao().deleteAll();
            result.setSuccess();
        });
    }

    public void optIn(BasicResultCallback callback) {
        setOptedState(true, callback);
    }

    public void optOut(BasicResultCallback callback) {
        setOptedState(false, callback);
    }

    private void setOptedState(final boolean optedIn, BasicResultCallback callback) {
        final BasicResult result = basicResult(callback);
        result.getServiceExecutor().execute(() -> {
            try {
                Result response = FlyAway.put(context, API_ME, new DeserializeUserOptedIn().toJson(new UserOptedIn(optedIn)),
                        null, "CyrizoManager.setOptedState", null);
                if (response.getStatus() == RequestStatus.COMPLETED) {
                    UserDAO users = CommonsDatabase.getDatabase(context).userDao();
                    User user = users.getActiveUser();
                    if (user != null) {
                        user.setOptedIn(optedIn);
                        users.insert(user);
                    }
                    ScopeOfficer.INSTANCE.onOptedStateChange(context, optedIn);
                }
                result.setResult(response);
            } catch (CyrizoException e) {
                result.setFailed(e);
            }
        });
    }

    /**
     * Where the customer stands: connected when this device holds a session for that customer
     * (the gateway's /me tells the opted state; a refused token is expired), otherwise what the
     * gateway knows of the customer, or NOT_CONNECTED when it knows nothing.
     */
    public void checkCustomerIdStatus(final String customerId, ObjectResultCallback<CustomerStatus> callback) {
        final ObjectResult<CustomerStatus> result = new ObjectResult<>(callback, new Handler(Looper.getMainLooper()),
                Executors.newSingleThreadExecutor());
        result.getServiceExecutor().execute(() -> {
            try {
                User user = CommonsDatabase.getDatabase(context).userDao().getActiveUser();
                boolean connected = !SharedElementsFactory.INSTANCE.get(context).getSavedJWTToken().isEmpty()
                        && user != null && customerId.equals(user.getCustomerID());
                Result response = FlyAway.get(context, connected ? API_ME : API_CUSTOMERS + customerId,
                        new DeserializeUserOptedIn(), "CyrizoManager.checkCustomerIdStatus", UserOptedIn.class);
                UserOptedIn state = (UserOptedIn) response.getResult();
                if (connected) {
                    if (response.getStatus() == RequestStatus.NOT_CONNECTED) {
                        result.setSuccess(user.isOptedIn() ? CustomerStatus.CONNECTED_OPTED_IN_EXPIRED_TOKEN
                                : CustomerStatus.CONNECTED_OPTED_OUT_EXPIRED_TOKEN);
                    } else if (state != null) {
                        result.setSuccess(state.isOptedIn() ? CustomerStatus.CONNECTED_OPTED_IN : CustomerStatus.CONNECTED_OPTED_OUT);
                    } else {
                        result.setFailed(failure(response));
                    }
                } else if (response.getStatus() == RequestStatus.NOT_FOUND) {
                    result.setSuccess(CustomerStatus.NOT_CONNECTED);
                } else if (state != null) {
                    result.setSuccess(state.isOptedIn() ? CustomerStatus.NOT_CONNECTED_OPTED_IN : CustomerStatus.NOT_CONNECTED_OPTED_OUT);
                } else {
                    result.setFailed(failure(response));
                }
            } catch (CyrizoException e) {
                result.setFailed(e);
            }
        });
    }

    private static CyrizoException failure(Result response) {
        return response.getException() != null ? response.getException()
                : new CyrizoException("Unexpected customer status answer: " + response.getResultAsString());
    }

    private static BasicResult basicResult(BasicResultCallback callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        return new BasicResult(callback, new Handler(Looper.getMainLooper()), executor);
    }

    /**
     * Sets what every call needs before the manager is built: the gateway, the project and the
     * push provider, stored in the SDK's shared elements.
     */
    public static class Builder {
        private final Context context;
        private Account account;
        private String projectId;
        private String gatewayURL;
        private PushProviderType pushProviderType;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAccount(Account account) {
            this.account = account;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setGatewayURL(String gatewayURL) {
            this.gatewayURL = gatewayURL;
            return this;
        }

        public Builder setPushProviderType(PushProviderType pushProviderType) {
            this.pushProviderType = pushProviderType;
            return this;
        }

        public CyrizoManager build() {
            SharedElements sharedElements = SharedElementsFactory.INSTANCE.get(context);
            if (projectId != null) {
                sharedElements.setProjectID(projectId);
            }
            if (gatewayURL != null) {
                sharedElements.setGatewayURL(gatewayURL);
            }
            if (pushProviderType != null) {
                sharedElements.storePushProviderType(pushProviderType);
            }
            return new CyrizoManager(this);
        }
    }
}
