package com.cyrizo.concierge;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cyrizo.android.kernel.KernelScope;
import com.cyrizo.android.push.PreferredLanguagesScope;
import com.cyrizo.android.push.PushManager;
import com.cyrizo.android.push.PushScope;
import com.cyrizo.android.push.analytics.PushAnalytics;
import com.cyrizo.android.push.models.newPush.ContentPush;
import com.cyrizo.android.push.models.newPush.DisplayablePush;
import com.cyrizo.android.push.models.newPush.WeblinkPush;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.api.CustomerStatus;
import com.cyrizo.commons.library.api.CyrizoManager;
import com.cyrizo.commons.library.api.CyrizoScope;
import com.cyrizo.commons.library.api.idps.IDP;
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback;
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.logging.VerbosityLevel;
import com.cyrizo.commons.library.models.User;
import com.cyrizo.concierge.activities.ConciergeActivity;
import com.cyrizo.concierge.activities.ConciergePopupActivity;
import com.cyrizo.concierge.activities.NotificationsActivity;
import com.cyrizo.concierge.enums.DisplayType;
import com.cyrizo.concierge.enums.ShowMode;
import com.cyrizo.concierge.exception.ConciergeUnauthenticatedException;
import com.cyrizo.concierge.exception.ConciergeUninitializedException;
import com.cyrizo.concierge.guidedoptin.GuidedOptInFlowListener;
import com.cyrizo.concierge.guidedoptin.GuidedOptInPermissionsRequest;
import com.cyrizo.concierge.guidedoptin.presentation.view.GuidedOptInActivity;
import com.cyrizo.concierge.repository.push.NotificationContentRepository;
import com.cyrizo.concierge.services.PreloadingWorker;
import com.cyrizo.concierge.viewproviders.ActionCardViewProvider;
import com.cyrizo.concierge.viewproviders.ArticlesViewProvider;
import com.cyrizo.concierge.viewproviders.EventsViewProvider;
import com.cyrizo.concierge.viewproviders.ImageViewProvider;
import com.cyrizo.concierge.viewproviders.LinksViewProvider;
import com.cyrizo.concierge.viewproviders.OnboardingViewProvider;
import com.cyrizo.concierge.viewproviders.ScheduleViewProvider;
import com.cyrizo.concierge.viewproviders.SimpleCardViewProvider;
import com.cyrizo.concierge.viewproviders.SurveyViewProvider;
import com.cyrizo.concierge.viewproviders.TextViewProvider;
import com.cyrizo.concierge.viewproviders.VideosViewProvider;
import com.cyrizo.context.ContextManager;
import com.cyrizo.context.ContextScope;
import com.cyrizo.context.plugins.CyrizoContextPlugin;
import com.cyrizo.internal.db.CommonsDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;


import org.jetbrains.annotations.NotNull;

import androidx.annotation.XmlRes;
import androidx.annotation.Nullable;

/**
 * CyrizoConcierge is the main base class for the Concierge module.
 */
public class CyrizoConcierge implements CyrizoViewProviderGetter{

    /**
     * Created lazily by with() and shared for the process.
     */
    private static CyrizoConcierge INSTANCE;

    // *********************************************** //
    // *** Configuration and Status Booleans ***** //
    // *********************************************** //
    private final String connectingString = "Connecting";
    private final String TAG_CYRIZO_CONCIERGE = "FlyConcierge";
    /**
     * Guards against overlapping connects. Every connect callback clears it, whether it succeeds
     * or fails.
     */
    private boolean authenticating = false;
    /**
     * True from an authenticate call until logout or unauthenticateWithoutLogout. The network
     * receiver retries only while this is set.
     */
    private boolean authenticationRequested = false;
    private boolean networkReceiverRegistered = false;
    private boolean initialized = false;

    // *********************************************** //
    // *** Callbacks Used ***************************** //
    // *********************************************** //
    private final BasicResultCallback conciergeConnectionResultCallback = new BasicResultCallback() {
        // Runs when a single-phase connect fails. authenticating is cleared first so a later
        // retryAuthentication or authenticate call can start a new attempt.
        @Override
        public void onException(@NonNull CyrizoException e) {
            authenticating = false;

            try {

                Context ctx = getContext();
                // With no saved JWT the failure is real and listeners get the error. With a JWT
                // present and a message containing "Connecting", listeners are told the user is
                // authenticated. Any other failure with a JWT present is neither broadcast nor
                // reported.
                if(SharedElementsFactory.INSTANCE.get(ctx).getSavedJWTToken().isEmpty()){
                    broadcastAuthenticationError(e);
                    Logger.appendTag(TAG_CYRIZO_CONCIERGE).i("User Authentication is not successful.");
                }else if(e.getMessage().contains(connectingString)  && isAuthenticated()){
                    broadcastAuthenticationState("authenticated");
                }

            } catch (Exception exception) {
                Logger.exception("getContext(): ",exception);
            }

            // Always attempted after a failure. registerNetworkReceiver only registers when
            // auto-retry is enabled and the receiver is not already registered, so repeated
            // failures register it at most once.
            registerNetworkReceiver();
        }

        @Override
        public void onSuccess() {
            // Clearing the two-phase flag lets retryAuthentication use the single-IDP path for
            // this session.
            authenticating = false;
            InternalPreferences.setIs2phaseOptedIn(getContext(),false);

            broadcastAuthenticationState("authenticated");
            Logger.appendTag(TAG_CYRIZO_CONCIERGE).i("User Authentication is successful.");
            unregisterNetworkReceiver();

            // Sends a push token saved by enablePushMessaging before the user was authenticated.
            boolean success = enablePushMessagingUsingLocalToken();
            Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("Push messaging using local token success: " + success);
        }
    };
    /**
     * Used only by the customer-id overloads that take a BasicResultCallback. These results are
     * forwarded to authenticateResultCallback, which those overloads set just before connecting.
     */
    private final BasicResultCallback conciergeConnection2PhaseResultCallback = new BasicResultCallback() {
        @Override
        public void onException(@NonNull CyrizoException e) {
            authenticating = false;

            try {
                Context ctx = getContext();
                // authenticateResultCallback hears about a failure only when no JWT is saved. The
                // "Connecting" case only broadcasts to listeners, and other failures with a JWT
                // present reach neither.
                if(SharedElementsFactory.INSTANCE.get(ctx).getSavedJWTToken().isEmpty()){
                    broadcastAuthenticationError(e);
                    Logger.appendTag(TAG_CYRIZO_CONCIERGE).i("User Authentication is not successful.");
                    authenticateResultCallback.onException(e);
                }else if(e.getMessage().contains(connectingString) && isAuthenticated()){
                    broadcastAuthenticationState("authenticated");
                }

            } catch (Exception ex) {
                Logger.exception("getContext(): ",ex);
            }

            registerNetworkReceiver();
        }

        @Override
        public void onSuccess() {
            authenticating = false;
            // Marks the session as two-phase, so retryAuthentication refuses to retry it without a
            // customer id.
            InternalPreferences.setIs2phaseOptedIn(getContext(),true);

            broadcastAuthenticationState("authenticated");
            Logger.appendTag(TAG_CYRIZO_CONCIERGE).i("User Authentication is successful.");
            unregisterNetworkReceiver();

            boolean success = enablePushMessagingUsingLocalToken();
            Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("Push messaging using local token success: " + success);

            authenticateResultCallback.onSuccess();
        }
    };
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // All four conditions must hold: an active connected network, auto-retry enabled,
                // no saved JWT, and a prior authenticate call not cancelled by logout or
                // unauthenticateWithoutLogout. Any exception, including one from an absent active
                // network, is logged and not rethrown.
                if (cm != null && cm.getActiveNetworkInfo().isConnected()
                        && isAutoRetryAuthenticationOnConnectedEnabled()
                        && !isAuthenticated()
                        && authenticationRequested) {
                    retryAuthentication();
                }
            } catch (Exception e) {
                Logger.exception("networkReceiver.onReceive", e);
            }
        }
    };
    private BasicResultCallback optIn2PhaseCallBack = null;
    private boolean isOptedInFor2PhaseCallback = false;
    private BasicResultCallback authenticateResultCallback = null;
    private BasicResultCallback declineOptInCallBack = null;

    /**
     * Empty means no partner-supplied error, and getOptInError then uses the default string
     * resource.
     */
    private String errorString  = "";

    // *********************************************** //
    // *** Data Objects Used ********************** //
    // *********************************************** //
    /**
     * The current state of the IDP, set on the authentication method call.
     */
    private IDP idp;
    /**
     * Customer id of the last authenticate call, reused by retryAuthentication.
     */
    private String retryCustomerId;
    /**
     * Contains the configuration parameters and settings of the concierge
     */
    private ConciergeConfiguration currentConfig;

    // *********************************************** //
    // *** Cyrizo Core Module Objects Used ********** //
    // *********************************************** //
    public CyrizoManager cyrizoManager;

    // *********************************************** //
    // *** Objects Used Relating to Concierge ********* //
    // *********************************************** //
    /** The currently set permissions callback if any*/
    private GuidedOptInPermissionsRequest permissionsCallback = null;
    // sets of listeners
    private final Set<OptedStateChangeListener> optedStateChangeListeners;
    @NonNull
    private final Set<AuthenticationStatusListener> authenticationStatusListeners;
    private final Set<GuidedOptInFlowListener> guidedOptInFlowListenerSet;
    private final Map<String, CyrizoViewProvider> cyrizoViewProviders;

    private WeakReference<Context> lastProvidedContext;

    private CommonsDatabase commonsDatabase;
    private PushAnalytics pushAnalytics;
    private NotificationContentRepository notificationContentRepository;

    /**
     * The listener sets and provider map are synchronized wrappers because callbacks and callers
     * may touch them from different threads.
     */
    public CyrizoConcierge (Context context, PushAnalytics pushAnalytics, CommonsDatabase commonsDatabase){
        context = context.getApplicationContext();

        // initialize lists
        optedStateChangeListeners = Collections.synchronizedSet(new HashSet<>());
        authenticationStatusListeners = Collections.synchronizedSet(new HashSet<>());
        guidedOptInFlowListenerSet = Collections.synchronizedSet(new HashSet<>());
        cyrizoViewProviders = Collections.synchronizedMap(new HashMap<>());

        // Held weakly. getContext throws NullPointerException once the reference is cleared.
        lastProvidedContext = new WeakReference<>(context);

        this.commonsDatabase = commonsDatabase;
        this.pushAnalytics = pushAnalytics;
        notificationContentRepository = NotificationContentRepository.Companion.create(context, this);
    }

    /**
     * Accessor for the global singleton instance of CyrizoConcierge.
     *
     * @param _context The application context.
     * @return A single instance of CyrizoConcierge.
     */
    public static CyrizoConcierge with(Context _context) {
        // Only the first call creates the instance. That creation also resets the two-phase flag,
        // so a stale flag from an earlier process does not survive.
        if (_context == null)
            throw new NullPointerException("Context cannot be null");

        // Locked on the class so two threads cannot both create an instance.
        synchronized (CyrizoConcierge.class) {
            if (INSTANCE == null) {
                InternalPreferences.setIs2phaseOptedIn(_context, false);
                PushAnalytics pushAnalytics = new PushAnalytics(_context);
                CommonsDatabase commonsDatabase = CommonsDatabase.getDatabase(_context);
                // The instance keeps only the application context, so passing an Activity here
                // does not retain it.
                INSTANCE = new CyrizoConcierge(_context.getApplicationContext(), pushAnalytics, commonsDatabase);
            }
            return INSTANCE;
        }
    }

    /**
     * Access the current {@link ConciergeConfiguration} in use.
     */
    public ConciergeConfiguration getConfiguration() {
        return currentConfig;
    }

    /**
     * Throws NullPointerException rather than returning null, so callers never need a null check
     * on the result.
     */
    public Context getContext() throws NullPointerException {
        if (lastProvidedContext == null || lastProvidedContext.get() == null) {
            throw new NullPointerException("Context is null");
        }

        return lastProvidedContext.get();
    }

    /**
     * Requires currentConfig to be set, so it may only run from initialize. The scopes are added
     * through the static CyrizoManager.addScope before build.
     */
    private CyrizoManager createCyrizoManager() {
        CyrizoManager.Builder builder = new CyrizoManager.Builder(getContext())
                .setAccount(null)
                .setProjectId(getConfiguration().getProjectID())
                .setGatewayURL(currentConfig.getGatewayUrl())
                .setPushProviderType(currentConfig.getPushProviderType());

        addScopes();

        return builder.build();
    }

    private void addScopes() {
        //Add necessary scopes to this Cyrizo Manager instance
        ArrayList<CyrizoScope> list = new ArrayList<>(Arrays.asList(
                PushScope.get(getContext()),
                KernelScope.getDisableFav(getContext()),
                new ContextScope(currentConfig.getTimeToUploadContext(), TimeUnit.MINUTES, getContext()),
                new PreferredLanguagesScope()));

        for (CyrizoScope s : list) {
            CyrizoManager.addScope(s);
        }
    }

    /**
     * Initializes the Cyrizo Concierge
     * If the Cyrizo Concierge is not initialized and {@link #authenticate(IDP, String)} is called you will receive a {@link ConciergeUninitializedException}.
     * @param menuResource XML resource that is parsed into the {@link ConciergeConfiguration}.
     * @param guidedOptInPermissionsRequest GuidedOptIn Permission Request.
     */
    public void initialize(@XmlRes final int menuResource, GuidedOptInPermissionsRequest guidedOptInPermissionsRequest) {
        // Returns early when already initialized, so guidedOptInPermissionsRequest is ignored on
        // later calls.
        if (initialized) {
            return;
        }

        ResourceProvider resourceProvider = new ResourceProvider(getContext());
        XmlResourceParser xmlData = resourceProvider.getXmlParser(menuResource);
        ConciergeConfiguration temp = ConciergeConfigurationXMLParser.INSTANCE.generateConfigurationFromXML(xmlData);

        // Set before initialize(temp) so the request from the configuration does not replace an
        // explicitly passed one.
        permissionsCallback = guidedOptInPermissionsRequest;

        initialize(temp);
    }

    /**
     * Initializes the Cyrizo Concierge
     * If the Cyrizo Concierge is not initialized and {@link #authenticate(IDP, String)} is called you will receive a {@link ConciergeUninitializedException}.
     *
     * @param menuResourceId XML resource that is parsed into the {@link ConciergeConfiguration}.
     */
    public void initialize(@XmlRes final int menuResourceId) {
        if (initialized) {
            return;
        }

        ResourceProvider resourceProvider = new ResourceProvider(getContext());
        XmlResourceParser xmlData = resourceProvider.getXmlParser(menuResourceId);
        initialize(ConciergeConfigurationXMLParser.INSTANCE.generateConfigurationFromXML(xmlData));
    }

    /**
     * Initializes the Cyrizo Concierge
     * If the Cyrizo Concierge is not initialized and {@link #authenticate(IDP, String)} is called you will receive a {@link ConciergeUninitializedException}.
     *
     * @param conciergeConfiguration Configuration to use which will parse for the {@link ConciergeConfiguration}
     */
    public void initialize(final ConciergeConfiguration conciergeConfiguration) {
        if (initialized) {
            return;
        }
        // The flag is set before the view providers are registered because
        // registerCyrizoViewProvider throws ConciergeUninitializedException while this is still
        // false. It also makes any later initialize call a no-op, even one made with a different
        // configuration.
        initialized = true;

        currentConfig = conciergeConfiguration;
        cyrizoManager = createCyrizoManager();

        // The configuration's request is used only when none was passed in explicitly.
        if (this.permissionsCallback == null) {
            this.permissionsCallback = conciergeConfiguration.getGuidedOptInPermissionsRequest();
        }

        registerViewProviders();
    }

    /**
     * Indicates whether CyrizoConcierge has called initialize by passing {@link ConciergeConfiguration}.
     */
    public boolean isInitialized() {
        return initialized;
    }

    private void registerViewProviders() {
        Context context = getContext();
        registerCyrizoViewProvider(new EventsViewProvider());
        registerCyrizoViewProvider(new ImageViewProvider(context));
        registerCyrizoViewProvider(new LinksViewProvider(context));
        registerCyrizoViewProvider(new OnboardingViewProvider());
        registerCyrizoViewProvider(new ScheduleViewProvider(context));
        registerCyrizoViewProvider(new SurveyViewProvider());
        registerCyrizoViewProvider(new TextViewProvider());
        registerCyrizoViewProvider(new VideosViewProvider(context));
        registerCyrizoViewProvider(new ArticlesViewProvider(context));
        registerCyrizoViewProvider(new SimpleCardViewProvider(context));
        registerCyrizoViewProvider(new ActionCardViewProvider(context));

        Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("ViewPorviders registered successfully");
    }

    /**
     * Authenticate with the Cyrizo server.
     *
     * @param idp The IDP to use for the authentication.
     * @return Whether authentication was started. False if already authenticated or authenticating.
     */
    public synchronized boolean authenticate(@NonNull IDP idp) throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        // The IDP is stored even when no attempt starts, so retryAuthentication uses the most
        // recent one.
        this.idp = idp;
        this.retryCustomerId = null;

        // Returns false when a JWT is already saved or an attempt is running. A second call cannot
        // start a parallel connect.
        if (!isAuthenticated() && !authenticating) {
            // A single-phase attempt clears the two-phase flag so a later retryAuthentication is
            // allowed.
            InternalPreferences.setIs2phaseOptedIn(getContext(), false);
            authenticating = true;

            broadcastAuthenticationState("authentication_started");

            authenticationRequested = true;
            cyrizoManager.connect(idp, conciergeConnectionResultCallback);
            return true;
        }
        return false;
    }

    /**
     * Authenticate with the Cyrizo server.
     *
     * @param idp The IDP to use for the authentication.
     * @return Whether authentication was started. False if already authenticated or authenticating.
     */
     public synchronized boolean authenticate(@NonNull IDP idp, @NonNull String customerId) throws ConciergeUninitializedException {
         if (!isInitialized()) {
             throw new ConciergeUninitializedException();
         }
         this.idp = idp;
         this.retryCustomerId = customerId;

         // Same rules as authenticate(IDP). retryAuthentication later reuses this customer id, so
         // a retry after a failure here goes out with it.
         if (!isAuthenticated() && !authenticating) {
             InternalPreferences.setIs2phaseOptedIn(getContext(), false);
             authenticating = true;

             broadcastAuthenticationState("authentication_started");

             authenticationRequested = true;
             cyrizoManager.connect(idp, customerId, conciergeConnectionResultCallback);
             return true;
         }
         return false;
     }

    /**
     * Unlike the public overloads, this one leaves the two-phase flag as it is. If authentication
     * is already done or in progress nothing starts, and basicResultCallback never receives a
     * result.
     */
    private synchronized void authenticate(@NonNull IDP idp, @NonNull String customerId, BasicResultCallback basicResultCallback) throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        this.idp = idp;
        this.retryCustomerId = customerId;

        if (!isAuthenticated() && !authenticating) {
            authenticating = true;
            broadcastAuthenticationState("authentication_started");

            authenticationRequested = true;
            authenticateResultCallback = basicResultCallback;
            cyrizoManager.connect(idp, customerId, conciergeConnection2PhaseResultCallback);
        }
    }

    /**
     * Authenticate with the Cyrizo server.
     *
     * @param idp The IDP to use for the authentication.
     * @param deviceId The Device Id to use for the Two Phase Opted In.
     */
    public synchronized void authenticate(@NonNull IDP idp, @NonNull String customerId, @NonNull String deviceId, BasicResultCallback basicResultCallback) throws ConciergeUninitializedException{
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        this.idp = idp;
        this.retryCustomerId = customerId;

        if (!isAuthenticated() && !authenticating) {
            authenticating = true;
            broadcastAuthenticationState("authentication_started");

            authenticationRequested = true;
            authenticateResultCallback = basicResultCallback;
            // Saving UniqueDevice
            SharedElementsFactory.INSTANCE.get(getContext()).setUniqueDevice(deviceId);
            cyrizoManager.connect(idp, customerId, conciergeConnection2PhaseResultCallback);
        }
    }

    /**
     * Indicates whether or not we are connected to the Cyrizo server. This does not mean the user has opted-in.
     * <p>
     * If this returns true, the local JWT token has been set.
     * <p>
     * This can be used in conjunction with {@link #unauthenticateWithoutLogout(CyrizoException)} to set the JWT token out of sync
     * allowing this function to return false.
     *
     * @return Whether or not a JWT is currently present, indicating valid server connection.
     */
    public boolean isAuthenticated() throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        // Authentication state comes only from whether the saved JWT is non-empty, not from the
        // authenticating flag.
        return !SharedElementsFactory.INSTANCE.get(getContext()).getSavedJWTToken().isEmpty();
    }

    /**
     * Indicates if the Cyrizo concierge is currently authenticating to the Cyrizo servers.
     */
    public boolean isAuthenticating() throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        return authenticating;
    }

    /**
     * Retry authentication if it fails.
     *
     * @return Whether authentication was started.
     */
    public synchronized boolean retryAuthentication() throws ConciergeUninitializedException {
        // Retries only after an earlier authenticate call, with no attempt running and no JWT
        // saved. Two-phase sessions are never retried.
        if (initialized && idp != null && !authenticating && !isAuthenticated() && authenticationRequested) {
            if (!InternalPreferences.is2PhaseOptIn(getContext())) {
                return retryCustomerId != null ? authenticate(idp, retryCustomerId) : authenticate(idp);
            } else {
                Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("Authentication requires Customer Id");
                return false;
            }
        }
        return false;
    }

    /**
     * Clears the local JWT token without logging out of the Cyrizo server and notifies the
     * authentication listeners of the given error.
     *
     * @param e The error passed to the authentication listeners.
     * @return false if authentication is currently in progress.
     */
    public boolean unauthenticateWithoutLogout(CyrizoException e) throws ConciergeUninitializedException {
        if (!initialized) {
            throw new ConciergeUninitializedException();
        }
        // Refuses while an attempt is running. A connect that finishes later would save a JWT
        // again.
        if (authenticating) {
            return false;
        }
        // Clearing the saved JWT is what makes isAuthenticated return false. Server state is left
        // untouched.
        SharedElementsFactory.INSTANCE.get(getContext()).setJWTToken("");
        // Clearing this and the receiver stops the network receiver from reconnecting on its own.
        authenticationRequested = false;
        unregisterNetworkReceiver();
        broadcastAuthenticationError(e);
        return true;
    }

    /**
     * Logs out of the Cyrizo server.
     * <p> If the user is not authenticated or the authentication is currently in progress,
     * you will receive an exception of type {@link ConciergeUnauthenticatedException}.
     *
     * @param basicResultCallback Callback result.
     */
    public void logOut(final BasicResultCallback basicResultCallback) throws ConciergeUninitializedException {
        if (!initialized) {
            throw new ConciergeUninitializedException();
        }
        if (isAuthenticated() && !authenticating && cyrizoManager != null) {
            cyrizoManager.disconnect(new BasicResultCallback() {
                @Override
                public void onException(@NonNull CyrizoException e) {
                    if (basicResultCallback != null) {
                        basicResultCallback.onException(e);
                    }
                }

                @Override
                public void onSuccess() {
                    // Only a successful disconnect stops automatic retries. A failed logout leaves
                    // the receiver and retry state as they were.
                    authenticationRequested = false;
                    unregisterNetworkReceiver();

                    if (basicResultCallback != null) {
                        basicResultCallback.onSuccess();
                    }
                }
            });
        } else {
            // Also reached when authentication is in progress or no manager exists. A non-null
            // callback then gets ConciergeUnauthenticatedException.
            if (basicResultCallback != null) {
                basicResultCallback.onException(new ConciergeUnauthenticatedException());
            }
        }
    }

    /**
     * The callback which let the partner know that the user opted Out of the Concierge while in the On-Boarding screen.
     */
    public synchronized void onOptInDeclined(@NonNull BasicResultCallback declineOptIn2PhaseCallback) {
        this.declineOptInCallBack = declineOptIn2PhaseCallback;
    }

    /**
     * Returns if the opt in Declined BasicResultCallback
     */
    public BasicResultCallback getDeclineOptInCallBack() {
        return declineOptInCallBack;
    }

    /**
     * Returns a boolean determining the Opt-In state at the time the method is called.
     * <p>
     * If the Concierge is Opted-In then the method returns "true".
     * If the Concierge is Opted-Out then the method returns "false".
     *
     * @param basicResultCallback Callback result.
     */
    public void isOptedIn(ObjectResultCallback<Boolean> basicResultCallback) throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        if (!isAuthenticated()) {
            basicResultCallback.onException(new ConciergeUnauthenticatedException());
        } else {
            User.getSelf(getContext(), new ObjectResultCallback<User>() {
                @Override
                public void onException(@NotNull CyrizoException e) {
                    basicResultCallback.onException(e);
                }

                @Override
                public void onSuccess(User user) {
                    basicResultCallback.onSuccess(user.isOptedIn());
                }
            });
        }
    }

    /**
     * Each call creates a new single-thread executor so the database read stays off the calling
     * thread. Results are posted to the main looper.
     */
    public void isOptedInLocal(ObjectResultCallback<Boolean> basicResultCallback) {
        // run on a background thread, the result is posted to the main thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() ->
                isOptedInLocal(basicResultCallback, new Handler(Looper.getMainLooper())));
        executor.shutdown();
    }

    /**
     * The database read runs on the calling thread, and only the result is posted through handler.
     * An uninitialized Concierge throws here instead of reporting through the callback.
     */
    public void isOptedInLocal(ObjectResultCallback<Boolean> basicResultCallback, Handler handler) throws ConciergeUninitializedException{
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        if (!isAuthenticated()) {
            handler.post(() -> basicResultCallback.onException(new ConciergeUnauthenticatedException()));
        } else if (getContext()!= null) {
            User user = commonsDatabase.userDao().getActiveUser();
            handler.post(() -> {
                if (user == null) {
                    basicResultCallback.onException(new CyrizoException("User not present, make sure you're authenticated."));
                } else {
                    basicResultCallback.onSuccess(user.isOptedIn());
                }
            });

        } else {
            handler.post(() -> basicResultCallback.onException(new CyrizoException("Context null")));
        }
    }

    /**
     * Sends the preferred languages if the user is locally opted in.
     *
     * @param applicationContext The application context.
     */
    public final void configureConciergeLanguage(Context applicationContext) {
        // Errors, including an unauthenticated user, are ignored. Languages are sent only when the
        // local user record says opted in.
        isOptedInLocal(new ObjectResultCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean optedIn) {
                if (optedIn) {
                    PreferredLanguagesScope.sendPreferredLanguages(applicationContext);
                }
            }

            @Override
            public void onException(@NonNull final CyrizoException e) {}
        });
    }

    /**
     * Opt-In the current user.
     *
     * @param basicResultCallback Callback result.
     */
    public void optIn(@NonNull BasicResultCallback basicResultCallback) throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        // Opt-in needs a saved JWT and no attempt running. Otherwise the callback gets
        // ConciergeUnauthenticatedException without a server call.
        if (!(isAuthenticating()) && isAuthenticated()) {
            cyrizoManager.optIn(new BasicResultCallback() {
                @Override
                public void onException(@NotNull CyrizoException e) {
                    basicResultCallback.onException(e);
                }

                @Override
                public void onSuccess() {
                    // The fragment scope is told about the opt-in before the caller's callback
                    // runs.
                    if (ConciergeFragment.cyrizoScope != null) {
                        Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("ConciergeFragment Scope notified to use Cyrizo Services.");
                        ConciergeFragment.cyrizoScope.onOptedStateChange(getContext(), true);
                    }else{
                        Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("ConciergeFragment is not been registered as a scope.");
                    }

                    basicResultCallback.onSuccess();
                }
            });
        } else {
            basicResultCallback.onException(new ConciergeUnauthenticatedException());
        }
    }

    /**
     * Opt-Out the current user.
     *
     * @param callback Callback result.
     */
    public void optOut(@NonNull final BasicResultCallback callback) throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        if (!(isAuthenticated()) || isAuthenticating() || cyrizoManager == null) {
            callback.onException(new ConciergeUnauthenticatedException());
        } else {
            cyrizoManager.optOut(new BasicResultCallback() {
                @Override
                public void onException(@NotNull CyrizoException e) {
                    callback.onException(e);
                }

                @Override
                public void onSuccess() {
                    // set local onboarding flag to false
                    Context context = getContext();
                    if (context != null) {
                        InternalPreferences.saveOnBoardingDone(context,false);
                    }

                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Enables the full logging verbosity.
     */
    @Deprecated
    public void enableDebugMode() {
        CyrizoManager.setLoggingVerbosity(VerbosityLevel.ALL);
    }

    /**
     * Enable push messaging using Cyrizo Push Server.
     *
     * @param regId   The push token of the device.
     */
    public void enablePushMessaging(String regId) throws ConciergeUninitializedException {
        if (!isInitialized()){
            throw new ConciergeUninitializedException();
        }
        // Without a JWT the token is only stored. It is sent when authentication succeeds, through
        // enablePushMessagingUsingLocalToken.
        if (!isAuthenticated()) {
            // store the token until a connection is successful
            InternalPreferences.savePushToken(getContext(), regId);
            Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("enablePushMessaging() not authenticated, saving token locally");
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            PushManager.enablePush(getContext(), regId, new HashMap<>(), null, handler);
            Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("enablePushMessaging() push enabled");
        }
    }

    /**
     * Returns true whenever a stored token exists and enablePush was called, not when the server
     * accepted it. The stored token is not cleared here, so each successful authentication sends
     * it again.
     */
    private boolean enablePushMessagingUsingLocalToken() {
        // check to see it was attempted to enable push notifications prior to the connection
        boolean success = false;
        Handler handler = new Handler(Looper.getMainLooper());
        String token = InternalPreferences.pushToken(getContext());
        if (token != null) {
            PushManager.enablePush(getContext(), token, new HashMap<>(), null, handler);
            success = true;
        }
        return success;
    }

    /**
     * Returns the set of content types supported by the currently registered {@link #cyrizoViewProviders}
     */
    @Override
    public Set<String> getViewProviderSupportedContentTypes() {
        // This is a live view of the synchronized map. Callers iterating it should hold the map's
        // lock, and later registrations show up in it.
        return cyrizoViewProviders.keySet();
    }

    /**
     * Set the Logging verbosity based on the level.
     * @param loggingLevel level of debugging.
     */
    public void setLoggingVerbosity(VerbosityLevel loggingLevel){
        CyrizoManager.setLoggingVerbosity(loggingLevel);
    }
    /**
     * Gets the supported {@link CyrizoViewProvider} of the specified contentType.
     *
     * @param viewProviderTypeIdentifier The content type to look up
     * @return Null if no viewProvider is found.
     */
    @Override
    @Nullable
    public CyrizoViewProvider getCyrizoViewProvider(String viewProviderTypeIdentifier) throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        return cyrizoViewProviders.get(viewProviderTypeIdentifier);
    }

    /**
     * Gets all registered {@link CyrizoViewProvider}s.
     *
     * @return Collection of the registered {@link CyrizoViewProvider} instances.
     */
    @Override
    public Collection<CyrizoViewProvider> getCyrizoViewProviders() throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        return cyrizoViewProviders.values();
    }

    /**
     * Register a single view provider.
     */
    public void registerCyrizoViewProvider(CyrizoViewProvider uniqueCyrizoViewProvider) throws ConciergeUninitializedException{
        if (!isInitialized()){
            throw new ConciergeUninitializedException();
        }
        // Providers are keyed by content type, so registering a second provider for the same type
        // replaces the first.
        cyrizoViewProviders.put(uniqueCyrizoViewProvider.getContentType(), uniqueCyrizoViewProvider);
    }

    /**
     * Starts the provided cyrizo context plugin.
     */
    public void startContextPlugin(CyrizoContextPlugin plugin) throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        ContextManager.start(getContext(), plugin);
    }

    /**
     * Stops the provided context plugin if started.
     */
    public void stopContextPlugin(CyrizoContextPlugin plugin) throws ConciergeUninitializedException {
        if (!isInitialized()) {
            throw new ConciergeUninitializedException();
        }
        ContextManager.stop(getContext(), plugin);
    }

    /**
     * Gets the current status of the auto retry authentication onConnected functionality.
     */
    public boolean isAutoRetryAuthenticationOnConnectedEnabled() throws ConciergeUninitializedException {
        if (!initialized) {
            throw new ConciergeUninitializedException();
        }
        return InternalPreferences.isAutoRetryAuthOnConnectedEnabled(getContext());
    }

    /**
     * Sets whether authentication is retried automatically when the network connects while the user is not authenticated.
     */
    public void setAutoRetryAuthenticationOnConnected(boolean enabled) throws ConciergeUninitializedException {
        if (!initialized) {
            throw new ConciergeUninitializedException();
        }
        InternalPreferences.setAutoRetryAuthOnConnected(getContext(), enabled);
    }

    /**
     * Register a Opted State Change Listener.
     *
     * @param optStateListener State {@link OptedStateChangeListener} Listener to register.
     * */
    public void registerOptedStateChangeListener(@NonNull OptedStateChangeListener optStateListener) throws ConciergeUninitializedException{
        if (!isInitialized()){
            throw new ConciergeUninitializedException();
        }

        synchronized (optedStateChangeListeners) {
            optedStateChangeListeners.add(optStateListener);
        }
    }

    /**
     * Un-Register the Opted State Change Listener.
     *
     * @param optStateListener State {@link OptedStateChangeListener} Listener to un-register.
     */
    public void unregisterOptedStateChangeListener(@NonNull OptedStateChangeListener optStateListener) throws ConciergeUninitializedException{
        if (!isInitialized()){
            throw new ConciergeUninitializedException();
        }
        synchronized (optedStateChangeListeners) {
            optedStateChangeListeners.remove(optStateListener);
        }
    }

    /**
     * Register a Authentication State Change Listener.
     *
     * @param authenticationStatusListener Listener to register.
     */
    public void registerAuthenticationStateListener(@NonNull AuthenticationStatusListener authenticationStatusListener) throws ConciergeUninitializedException{
        if (!isInitialized()){
            throw new ConciergeUninitializedException();
        }
        synchronized (authenticationStatusListeners) {
            authenticationStatusListeners.add(authenticationStatusListener);
        }
    }

    /**
     * Un-Register the Authentication State Change Listener.
     *
     * @param authenticationStatusListener Listener to un-register.
     */
    public boolean unregisterAuthenticationStateListener(@NonNull AuthenticationStatusListener authenticationStatusListener) throws ConciergeUninitializedException{
        if (!isInitialized()){
            throw new ConciergeUninitializedException();
        }
        synchronized (authenticationStatusListeners) {
            return authenticationStatusListeners.remove(authenticationStatusListener);
        }
    }

    /**
     * Broadcast the Opted Stated of the Cyrizo User.
     *
     * @param enabled state of Opted In (true) or Opted Out (false).
     */
    public void broadcastOptedInStateChange(boolean enabled) {
        synchronized (optedStateChangeListeners) {
            // Listeners are called on a copy of the set, so a listener may unregister itself
            // during the callback without breaking the iteration.
            for (OptedStateChangeListener optedStateChangeListener : new HashSet<>(optedStateChangeListeners)) {
                optedStateChangeListener.onOptedStateChange(enabled);
            }
        }
    }

    public void broadcastOptedInStateChangeFor2Phase(@NonNull DisplayType displayType) {
        synchronized (optedStateChangeListeners) {
            for (OptedStateChangeListener optedStateChangeListener : new HashSet<>(optedStateChangeListeners)) {
                optedStateChangeListener.onSwitchFragment(displayType);
            }
        }
    }

    private void broadcastAuthenticationState(@NonNull String state) {
        synchronized (authenticationStatusListeners) {
            for (AuthenticationStatusListener authenticationStatusListener : new HashSet<>(authenticationStatusListeners)) {
                // Only "authenticated" and "authentication_started" reach listeners. Any other
                // string is silently ignored.
                switch (state) {
                    case "authenticated": {
                        authenticationStatusListener.onAuthenticated();
                        break;
                    }
                    case "authentication_started": {
                        authenticationStatusListener.onAuthenticationStarted();
                        break;
                    }
                }
            }
        }
    }

    private void broadcastAuthenticationError(CyrizoException e) {
        synchronized (authenticationStatusListeners) {
            for (AuthenticationStatusListener authenticationStatusListener : new HashSet<>(authenticationStatusListeners)) {
                authenticationStatusListener.onAuthenticationError(e);
            }
        }
    }

    @Nullable
    public Intent getShowPushIntent(DisplayConfiguration configuration, DisplayablePush displayablePush)
            throws ConciergeUninitializedException, IllegalArgumentException {
        if (!initialized) {
            throw new ConciergeUninitializedException();
        }
        Intent conciergeIntent = null;
        Context ctx = getContext();
        // Only ContentPush and WeblinkPush are attached as extras. Other push types open the
        // Concierge without them.
        boolean hasPush = displayablePush instanceof ContentPush
                || displayablePush instanceof WeblinkPush;
        switch (configuration.getShowMode()) {
            case NEW_ACTIVITY: {
                conciergeIntent = new Intent(ctx, ConciergeActivity.class);
                conciergeIntent.putExtra("cyrizo_con_display_configuration", configuration);
                // The stored context is the application context, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                conciergeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (hasPush) {
                    conciergeIntent.putExtra("cyrizo_con_push_extra", displayablePush);
                }
                break;
            }
            case OVERLAY: {
                conciergeIntent = new Intent(ctx, ConciergePopupActivity.class);
                conciergeIntent.putExtra("cyrizo_con_display_configuration", configuration);
                conciergeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (hasPush) {
                    conciergeIntent.putExtra("cyrizo_con_push_extra", displayablePush);
                }
                break;
            }
            case EXTERNAL: {
                // EXTERNAL opens NotificationsActivity only for a supported push. Otherwise the
                // method returns null and showPush starts nothing.
                if (hasPush) {
                    Intent notificationsIntent = new Intent(ctx, NotificationsActivity.class);
                    notificationsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notificationsIntent.putExtra("cyrizo_con_push_extra", displayablePush);
                    conciergeIntent = notificationsIntent;
                    break;
                }
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid ShowMode, use NEW_ACTIVITY, OVERLAY, or EXTERNAL.");
            }
        }

        return conciergeIntent;
    }

    /**
     * Starts the Concierge with the option of launching a specific push notification.
     *
     * @param configuration
     * @param displayablePush
     * @throws ConciergeUninitializedException
     * @throws IllegalArgumentException
     */
    public void showPush(DisplayConfiguration configuration, DisplayablePush displayablePush)
            throws ConciergeUninitializedException, IllegalArgumentException {
        Intent intent = getShowPushIntent(configuration, displayablePush);
        // A null intent means EXTERNAL mode without a supported push, and nothing is started.
        if (intent != null) {
            getContext().startActivity(intent);
        }

    }

    /**
     * Starts the Concierge with the given show mode and push notification using the app bar menu type.
     */
    @Deprecated
    public void showPush(ShowMode mode, DisplayablePush push) throws ConciergeUninitializedException,
            IllegalArgumentException {
        showPush(new DisplayConfiguration(ConciergeFragment.MenuType.MENU_TYPE_APP_BAR, mode, true), push);
    }

    /**
     * Register Network Status changes receiver to know when network status changes.
     * This will register only if the network auto retry feature is turned on.
     * @return true if successfully registered broadcast receiver
     */
    @SuppressLint("WrongConstant")
    private boolean registerNetworkReceiver() {
        // Registers only once and only with auto-retry enabled. Returns false in both skipped
        // cases and on failure, with the flag left unchanged on failure.
        if (!networkReceiverRegistered && isAutoRetryAuthenticationOnConnectedEnabled()) {
            IntentFilter networkStatusIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            try {
                // flag 4: receiver is not exported
                getContext().registerReceiver(networkReceiver, networkStatusIntentFilter, 4);
                networkReceiverRegistered = true;
            } catch (Exception e) {
                Logger.exception("CyrizoConcierge.registerNetworkReceiver()", e);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Unregistered Network broadcast receiver
     * @return true if successfully unregistered network broadcast receiver
     */
    private boolean unregisterNetworkReceiver() {
        // The flag is cleared only after a successful unregister, so a failed call can be tried
        // again.
        if (networkReceiverRegistered) {
            try {
                getContext().unregisterReceiver(networkReceiver);
                networkReceiverRegistered = false;
            } catch (Exception e) {
                Logger.exception("CyrizoConcierge.unregisterNetworkReceiver()", e);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Displays the Cyrizo Concierge.
     *
     * @param configuration Display Configuration.
     */
    public void showConcierge(DisplayConfiguration configuration) throws IllegalArgumentException, ConciergeUninitializedException {
        if (!isInitialized()){
            throw new ConciergeUninitializedException();
        }
        Intent conciergeIntent = null;
        Context ctx = getContext();
        // Each display resets the opt-out confirmation preference.
        InternalPreferences.setOptOutConfirmation(getContext(), false);
        // EXTERNAL is rejected here, unlike in getShowPushIntent.
        switch (configuration.getShowMode()) {
            case NEW_ACTIVITY: {
                conciergeIntent = new Intent(ctx, ConciergeActivity.class);
                conciergeIntent.putExtra("cyrizo_con_display_configuration", configuration);
                break;
            }
            case OVERLAY: {
                conciergeIntent = new Intent(ctx, ConciergePopupActivity.class);
                conciergeIntent.putExtra("cyrizo_con_display_configuration", configuration);
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid ShowMode, use NEW_ACTIVITY or OVERLAY.");
            }
        }
        conciergeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(conciergeIntent);
    }

    /**
     * Method to Display the Cyrizo Concierge outside of the two phase opt in flow.
     *
     * @param configuration Display Configuration.
     */
    public void show(DisplayConfiguration configuration) throws IllegalArgumentException, ConciergeUninitializedException {
        //Set two Phase Opted In
        InternalPreferences.setIs2phaseOptedIn(getContext(),false);
        // Marks a non-two-phase display. These preferences are written even if showConcierge then
        // throws because initialize was not called.
        InternalPreferences.setOptOutConfirmationAdded(getContext(),true);

        InternalPreferences.setTwoPhaseConciergeFragment(getContext(),false);

        showConcierge(configuration);
    }

    /**
     * Displays the Cyrizo Concierge with the given show mode using the app bar menu type.
     */
    @Deprecated
    public void show(ShowMode mode) throws IllegalArgumentException, ConciergeUninitializedException {
        show(new DisplayConfiguration(ConciergeFragment.MenuType.MENU_TYPE_APP_BAR, mode, true));
    }

    /**
     * Displays the Cyrizo Concierge using the two phase opt in flow.
     *
     * @param displayConfiguration Display Configuration.
     * @param customerId customer Id for the authentication.
     * @param deviceId Device Id.
     */
    public synchronized void conciergeFragment(@NonNull String customerId, @NonNull String deviceId, @NonNull DisplayConfiguration displayConfiguration, OptIn2PhaseCallback optInCallbackListener, BasicResultCallback optInCallback) throws CyrizoException {
        // The device id is saved even if the overload below then throws on validation.
        SharedElementsFactory.INSTANCE.get(getContext()).setUniqueDevice(deviceId);
        conciergeFragment(customerId, displayConfiguration, optInCallbackListener, optInCallback);
    }

    /**
     * Displays the Cyrizo Concierge using the two phase opt in flow.
     *
     * @param customerId customer Id for the authentication.
     * @param displayConfiguration Display Configuration.
     */
    public synchronized void conciergeFragment(@NonNull String customerId, @NonNull DisplayConfiguration displayConfiguration, OptIn2PhaseCallback optInCallbackListener, BasicResultCallback optInCallback) throws CyrizoException {
        if (!isInitialized()){
            throw new ConciergeUninitializedException();
        }
        // Validated before any state is written, so a bad call leaves the preferences unchanged.
        if(customerId == null || customerId.isEmpty()){
            throw new CyrizoException("Customer ID must be Specified.");
        }
        if(displayConfiguration == null){
            throw new CyrizoException("Please Provide DisplayConfiguration required to display the Concierge.");
        }

        // Records whether the caller handles display through optInCallback rather than having
        // showConcierge start an activity.
        InternalPreferences.setTwoPhaseConciergeFragment(getContext(),optInCallback != null);

        // With no listener this is a plain single-phase display. Either the Concierge is shown or
        // optInCallback succeeds at once, with no server check.
        if(optInCallbackListener == null){
            InternalPreferences.setIs2phaseOptedIn(getContext(),false);
            if(optInCallback == null){
                showConcierge(displayConfiguration);
            }else{
                optInCallback.onSuccess();
            }
        }else{

            // Only runs when a listener is given. The customer's server-side status decides
            // whether the two-phase flag is set and whether onboarding counts as done before the
            // Concierge is shown or optInCallback succeeds.
            cyrizoManager.checkCustomerIdStatus(customerId, new ObjectResultCallback<CustomerStatus>() {
                @Override
                public void onException(@NotNull CyrizoException e) {
                    broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_ERROR);
                    InternalPreferences.saveOnBoardingDone(getContext(),false);
                    isOptedInFor2PhaseCallback = false;
                    Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("Failure to check the customer id status.");

                    if(optInCallback != null) {
                        optInCallback.onException(e);
                    }
                }

                @Override
                public void onSuccess(CustomerStatus object) {
                    switch (object){
                        case NOT_CONNECTED:{
                            InternalPreferences.saveOnBoardingDone(getContext(),false);
                            // check if the user is currently authenticated
                            if (SharedElementsFactory.INSTANCE.get(getContext()).getSavedJWTToken().isEmpty()) {
                                InternalPreferences.setIs2phaseOptedIn(getContext(),true);
                                InternalPreferences.saveOnBoardingDone(getContext(),false);
                                if(optInCallback == null){
                                    showConcierge(displayConfiguration);
                                }else{
                                    optInCallback.onSuccess();
                                }
                            } else {
                                cyrizoManager.disconnect(new BasicResultCallback() {
                                    @Override
                                    public void onException(@NonNull CyrizoException e) {
                                        broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_ERROR);
                                        InternalPreferences.saveOnBoardingDone(getContext(),false);
                                        isOptedInFor2PhaseCallback = false;
                                        if(optInCallback != null) {
                                            optInCallback.onException(e);
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Mirrors logOut: after a disconnect the network receiver
                                        // must not retry authentication on its own.
                                        authenticationRequested = false;
                                        unregisterNetworkReceiver();

                                        InternalPreferences.setIs2phaseOptedIn(getContext(),true);
                                        InternalPreferences.saveOnBoardingDone(getContext(),false);

                                        if(optInCallback == null){
                                            showConcierge(displayConfiguration);
                                        }else{
                                            optInCallback.onSuccess();
                                        }
                                    }
                                });
                            }
                            break;
                        }
                        case CONNECTED_OPTED_IN:
                        case CONNECTED_OPTED_OUT : {
                            InternalPreferences.setIs2phaseOptedIn(getContext(),true);
                            // Onboarding counts as done only when the customer is already opted
                            // in. For example, CONNECTED_OPTED_OUT saves false.
                            InternalPreferences.saveOnBoardingDone(getContext(),object.equals(CustomerStatus.CONNECTED_OPTED_IN));

                            if(optInCallback == null){
                                showConcierge(displayConfiguration);
                            }else{
                                optInCallback.onSuccess();
                            }
                            break;
                        }
                    }

                }
            });
        }

        // These callbacks are built on every call, whichever branch ran above. The flow only moves
        // forward when something later invokes getOptIn2PhaseCallBack().onSuccess().
        BasicResultCallback optInCallbackFor2Phase = new BasicResultCallback() {
            @Override
            public void onException(@NotNull CyrizoException e) {
                broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_ERROR);
                InternalPreferences.saveOnBoardingDone(getContext(),false);
                isOptedInFor2PhaseCallback = false;
                Logger.appendTag(TAG_CYRIZO_CONCIERGE).d("Failure to Opt In the user.");
            }

            @Override
            public void onSuccess() {
                broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_CONTENT);
                InternalPreferences.saveOnBoardingDone(getContext(),true);
                isOptedInFor2PhaseCallback = true;
            }
        };

        BasicResultCallback authenticateCallback = new BasicResultCallback() {
            @Override
            public void onException(@NotNull CyrizoException e) {
                broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_ERROR);
                InternalPreferences.saveOnBoardingDone(getContext(),false);
                isOptedInFor2PhaseCallback = false;
            }

            @Override
            public void onSuccess() {
                optIn(optInCallbackFor2Phase);
            }
        };

        // Replaced on every conciergeFragment call, so only the most recent flow's callbacks stay
        // reachable through getOptIn2PhaseCallBack. Its onException does nothing.
        optIn2PhaseCallBack = new BasicResultCallback() {
            @Override
            public void onException(@NotNull CyrizoException e) {}

            @Override
            public void onSuccess() {

                // When there is no JWT the UI is moved to the loading state while the partner
                // supplies an IDP. When a JWT exists, opt-in starts at once.
                final boolean optInStarted = isAuthenticated();
                if(!optInStarted){
                    isOptedInFor2PhaseCallback = false;
                    broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_LOADING);
                }else{
                    optIn(optInCallbackFor2Phase);
                }

                if (optInCallbackListener != null){
                    // The boolean passed here is the stored value at this moment. The asynchronous
                    // optIn started above only updates it later, in optInCallbackFor2Phase.
                    optInCallbackListener.onOptIn2PhaseCallback(isOptedInFor2PhaseCallback,(cyrizoIDP, errorMessage) -> {
                        // The partner must supply either an IDP or an error message. When both are
                        // null, the stored error is reset to empty, so getOptInError falls back to
                        // the default string resource.
                        if(cyrizoIDP == null && errorMessage==null){
                            Logger.appendTag(TAG_CYRIZO_CONCIERGE).e("In order to connect to Cyrizo Server using Two Phase Opt In " +
                                    "Cyrizo IDP or Error message specified cannot be Null");
                            setOptInError("");
                            broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_ERROR);
                            InternalPreferences.saveOnBoardingDone(getContext(),false);
                            isOptedInFor2PhaseCallback = false;
                        }else if(cyrizoIDP != null){

                            if(!isAuthenticated()){
                                // Authenticates with the customer id, then opts in from
                                // authenticateCallback.onSuccess. If authentication is already
                                // running, the private overload starts nothing and
                                // authenticateCallback is not called.
                                authenticate(cyrizoIDP, customerId, authenticateCallback);
                            }else if(!optInStarted){
                                optIn(optInCallbackFor2Phase);
                            }
                        }else if(errorMessage != null){
                            setOptInError(errorMessage);
                            broadcastOptedInStateChangeFor2Phase(DisplayType.SHOW_ERROR);
                            InternalPreferences.saveOnBoardingDone(getContext(),false);
                            isOptedInFor2PhaseCallback = false;
                        }
                    });
                }
            }
        };
    }

    @Nullable
    public final GuidedOptInPermissionsRequest getPermissionsCallback() {
        return permissionsCallback;
    }

    /**
     * Asks the first registered {@link GuidedOptInFlowListener} to open the given dialog.
     *
     * @param dialog: Dialog to be displayed.
     */
    public final void showLocationRequestDialog(@NonNull final DialogFragment dialog) {
        // Only one listener receives the dialog: the first in the set's unspecified iteration
        // order. None receives it when the set is empty.
        synchronized (guidedOptInFlowListenerSet) {
            for (final GuidedOptInFlowListener listener : new HashSet<>(guidedOptInFlowListenerSet)) {
                listener.openDialogFragment(dialog);
                break;
            }
        }
    }

    /**
     * Presents the [GuidedOptInActivity] should be called whenever we want to opt in.
     */
    public final void presentGuidedOptIn(@NonNull final Context context) {
        final Intent intent = new Intent(context, GuidedOptInActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Presents the [GuidedOptInActivity] should be called whenever we want to opt out
     */
    public final void presentGuidedOptOut(@NonNull final Context context) {
        // Unlike presentGuidedOptIn no FLAG_ACTIVITY_NEW_TASK is set, so the context passed should
        // be an Activity.
        final Intent intent = new Intent(context, GuidedOptInActivity.class);
        intent.putExtra("cyrizo_extra_is_opt_in", false);
        context.startActivity(intent);
    }

    public final String getOptInError() {
        // An empty stored message means no partner-supplied error, and the default resource string
        // is returned.
        if (errorString.isEmpty()) {
            return getContext().getResources().getString(R.string.cyrizo_con_optIn_error_message);
        } else {
            return errorString;
        }
    }

    private void setOptInError(@NonNull String error) {
        this.errorString = error;
    }

    public BasicResultCallback getOptIn2PhaseCallBack() {
        return optIn2PhaseCallBack;
    }

    @Nullable
    public final Set<GuidedOptInFlowListener> getGuidedOptInFlowListener() {
        // Returns the live synchronized set. Iterating it requires synchronizing on it, as
        // showLocationRequestDialog does.
        return guidedOptInFlowListenerSet;
    }

    /**
     * Use this method to preload data against the concierge in the background.
     *
     * @return true: if preloading was started successfully.
     * @throws ConciergeUninitializedException when the concierge has not been initialized
     * @see #registerAuthenticationStateListener(AuthenticationStatusListener)
     * @see AuthenticationStatusListener#onAuthenticated()
     */
    public boolean preloadContent() throws ConciergeUninitializedException{
        if (!isInitialized()){
            throw new ConciergeUninitializedException();
        }

        // Without a JWT nothing is enqueued and false is returned.
        if (!isAuthenticated()) {
            return false;
        }

        // the work only runs while a network connection is available
        WorkManager workManager = WorkManager.getInstance();
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PreloadingWorker.class)
                .setConstraints(constraints);

        // Each call enqueues a new, non-unique request, so repeated calls can run the worker
        // several times.
        workManager.enqueue(builder.build());
        return true;
    }
}
