package com.cyrizo.concierge;

import com.cyrizo.commons.library.exceptions.CyrizoException;

/**
 * Listener for when Authenticating to Cyrizo Core Concierge.
 */
public interface AuthenticationStatusListener {

    /**
     * Event names, one for each of the three callbacks below; keep each name paired with its
     * callback.
     */
    String AUTHENTICATION_STARTED = "authentication_started";
    String AUTHENTICATED = "authenticated";
    String ERROR = "error";

    /**
     * This event gets fired when the authentication process is started.
     */
    void onAuthenticationStarted();

    /**
     * This event gets fired once the Authentication process has been successfully completed.
     */
    void onAuthenticated();

    /**
     * This event gets fired when the Authentication process had an error.
     *
     * @param exception Not-<code>null</code>
     */
    void onAuthenticationError(CyrizoException exception);

}
