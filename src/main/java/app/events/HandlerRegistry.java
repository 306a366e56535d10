/*
 * Holds one process-wide handler per event interface in static fields, plus two name-keyed maps
 * for NamedTokenHandler and AlternateTokenHandler. Code registers an implementation through a
 * setter or put method, and other code can later fetch it through the matching getter. Any slot
 * that was never set reads as null, and setting a slot again replaces the earlier handler. All of
 * this state is static, so every caller of the class shares the same handlers.
 */
package app.events;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {

    /**
     * Despite its name, this field holds the SessionEventHandler and is read and written through
     * getSessionEventHandler and setSessionEventHandler, not through the GenericEventHandler
     * accessors.
     */
    public static SessionEventHandler genericEventHandler;
    /**
     * Like the other single-handler fields, this one starts as null and is public, so assigning it
     * directly has the same effect as calling its setter.
     */
    public static DataEventHandler dataEventHandler;
    public static ResponseEventHandler responseEventHandler;
    public static WelcomeUserHandler welcomeUserHandler;
    public static AuthenticateLoginHandler authenticateLoginHandler;
    public static TokenHandler tokenHandler;
    public static ConnectEventHandler connectEventHandler;
    /**
     * Backs getGenericEventHandler and setGenericEventHandler; the suffix 2 keeps it apart from
     * the SessionEventHandler field above.
     */
    public static GenericEventHandler genericEventHandler2;
    public static MessageHandler messageHandler;
    public static ResultWithProtocolHandler resultWithProtocolHandler;
    public static SettingsHandler settingsHandler;
    public static NoticeHandler noticeHandler; 
    public static StatusHandler statusHandler;
    public static SessionHandler sessionHandler;
    public static ConnectionHandler connectionHandler;
    public static CredentialHandler credentialHandler;
    public static ProtocolHandler protocolHandler;
    public static RequestHandler requestHandler;
    public static ErrorHandler errorHandler;
    public static ChannelHandler channelHandler;
    public static FaultHandler faultHandler;
    public static UpdateAppHandler updateAppHandler;
    public static ConfigHandler configHandler;
    public static ResultHandler resultHandler;
    public static StatusEventHandler statusEventHandler;
    public static NoticeEventHandler noticeEventHandler;
    public static ErrorEventHandler errorEventHandler;
    /**
     * NamedTokenHandler slots keyed by name. A name that was never registered reads as null, and
     * passing a null handler to putNamedTokenHandler deletes the entry instead of storing null.
     */
    public static Map<String, NamedTokenHandler> namedTokenHandlers = new HashMap<String, NamedTokenHandler>();
    /**
     * AlternateTokenHandler slots keyed by name, following the same put and remove rules as
     * namedTokenHandlers.
     */
    public static Map<String, AlternateTokenHandler> alternateTokenHandlers = new HashMap<String, AlternateTokenHandler>();

    // Getter methods
    public static GenericEventHandler getGenericEventHandler() {
        // Returns the value of genericEventHandler2, which is null until setGenericEventHandler
        // has run.
        return genericEventHandler2;
    }

    public static UpdateAppHandler getUpdateAppHandler() {
        return updateAppHandler;
    }

    public static WelcomeUserHandler getWelcomeUserHandler() {
        return welcomeUserHandler;
    }

    public static SettingsHandler getSettingsHandler() {
        return settingsHandler;
    }

    public static ProtocolHandler getProtocolHandler() {
        return protocolHandler;
    }

    public static CredentialHandler getCredentialHandler() {
        return credentialHandler;
    }

    public static AuthenticateLoginHandler getAuthenticateLoginHandler() {
        return authenticateLoginHandler;
    }

    public static ResponseEventHandler getResponseEventHandler() {
        return responseEventHandler;
    }

    public static ConnectionHandler getConnectionHandler() {
        return connectionHandler;
    }

    public static ChannelHandler getChannelHandler() {
        return channelHandler;
    }

    public static SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    public static SessionEventHandler getSessionEventHandler() {
        // Reads the field named genericEventHandler, which is typed SessionEventHandler.
        return genericEventHandler;
    }

    public static StatusHandler getStatusHandler() {
        return statusHandler;
    }

    public static RequestHandler getRequestHandler() {
        return requestHandler;
    }

    public static DataEventHandler getDataEventHandler() {
        return dataEventHandler;
    }

    public static NamedTokenHandler getNamedTokenHandler(String name) {
        // Uses a HashMap lookup, so it returns null both for an unknown name and for a name whose
        // handler was removed by passing null to putNamedTokenHandler.
        return namedTokenHandlers.get(name);
    }

    public static ResultHandler getResultHandler() {
        return resultHandler;
    }

    public static AlternateTokenHandler getAlternateTokenHandler(String name) {
        // Returns null for an unknown name or for a name removed through putAlternateTokenHandler.
        return alternateTokenHandlers.get(name);
    }

    public static ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public static ConnectEventHandler getConnectEventHandler() {
        return connectEventHandler;
    }

    public static NoticeHandler getNoticeHandler() {
        return noticeHandler;
    }

    public static ErrorEventHandler getErrorEventHandler() {
        return errorEventHandler;
    }

    public static StatusEventHandler getStatusEventHandler() {
        return statusEventHandler;
    }

    public static NoticeEventHandler getNoticeEventHandler() {
        return noticeEventHandler;
    }

    public static ResultWithProtocolHandler getResultWithProtocolHandler() {
        return resultWithProtocolHandler;
    }

    public static FaultHandler getFaultHandler() {
        return faultHandler;
    }

    public static ConfigHandler getConfigHandler() {
        return configHandler;
    }

    public static TokenHandler getTokenHandler() {
        return tokenHandler;
    }

    public static MessageHandler getMessageHandler() {
        return messageHandler;
    }

    // Setter methods
    public static void setGenericEventHandler(GenericEventHandler handler) {
        // Overwrites any earlier GenericEventHandler. Passing null clears the slot, so the getter
        // returns null again.
        genericEventHandler2 = handler;
    }

    public static void setUpdateAppHandler(UpdateAppHandler handler) {
        updateAppHandler = handler;
    }

    public static void setWelcomeUserHandler(WelcomeUserHandler handler) {
        welcomeUserHandler = handler;
    }

    public static void setSettingsHandler(SettingsHandler handler) {
        settingsHandler = handler;
    }

    public static void setProtocolHandler(ProtocolHandler handler) {
        protocolHandler = handler;
    }

    public static void setCredentialHandler(CredentialHandler handler) {
        credentialHandler = handler;
    }

    public static void setAuthenticateLoginHandler(AuthenticateLoginHandler handler) {
        authenticateLoginHandler = handler;
    }

    public static void setResponseEventHandler(ResponseEventHandler handler) {
        responseEventHandler = handler;
    }

    public static void setConnectionHandler(ConnectionHandler handler) {
        connectionHandler = handler;
    }

    public static void setChannelHandler(ChannelHandler handler) {
        channelHandler = handler;
    }

    public static void setSessionHandler(SessionHandler handler) {
        sessionHandler = handler;
    }

    public static void setSessionEventHandler(SessionEventHandler handler) {
        // Writes the field genericEventHandler, which is the same field getSessionEventHandler
        // reads.
        genericEventHandler = handler;
    }

    public static void setStatusHandler(StatusHandler handler) {
        statusHandler = handler;
    }

    public static void setRequestHandler(RequestHandler handler) {
        requestHandler = handler;
    }

    public static void setDataEventHandler(DataEventHandler handler) {
        dataEventHandler = handler;
    }

    public static void putNamedTokenHandler(String name, NamedTokenHandler handler) {
        // A null handler removes the key instead of storing a null value. For example,
        // putNamedTokenHandler("a", h) followed by putNamedTokenHandler("a", null) leaves the map
        // without "a", so getNamedTokenHandler("a") returns null.
        if (handler != null) {
            // Replaces any handler already registered under the same name. HashMap also accepts a
            // null name as a key.
            namedTokenHandlers.put(name, handler);
        } else {
            namedTokenHandlers.remove(name);
        }
    }

    public static void setResultHandler(ResultHandler handler) {
        resultHandler = handler;
    }

    public static void putAlternateTokenHandler(String name, AlternateTokenHandler handler) {
        // Follows the same rule as putNamedTokenHandler: a null handler removes the entry for
        // name, and any other handler replaces it.
        if (handler != null) {
            alternateTokenHandlers.put(name, handler);
        } else {
            alternateTokenHandlers.remove(name);
        }
    }

    public static void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    public static void setConnectEventHandler(ConnectEventHandler handler) {
        connectEventHandler = handler;
    }

    public static void setNoticeHandler(NoticeHandler handler) {
        noticeHandler = handler;
    }

    public static void setErrorEventHandler(ErrorEventHandler handler) {
        errorEventHandler = handler;
    }

    public static void setStatusEventHandler(StatusEventHandler handler) {
        statusEventHandler = handler;
    }

    public static void setNoticeEventHandler(NoticeEventHandler handler) {
        noticeEventHandler = handler;
    }

    public static void setResultWithProtocolHandler(ResultWithProtocolHandler handler) {
        resultWithProtocolHandler = handler;
    }

    public static void setFaultHandler(FaultHandler handler) {
        faultHandler = handler;
    }

    public static void setConfigHandler(ConfigHandler handler) {
        configHandler = handler;
    }

    public static void setTokenHandler(TokenHandler handler) {
        tokenHandler = handler;
    }

    public static void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }
}
