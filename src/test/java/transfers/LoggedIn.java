package transfers;

import com.bridenix.isam.IsamInterceptor;

import java.util.UUID;

import app.di.AppRegistry;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import stubs.bank.BankServer;

/**
 * The session a login leaves: the bank's session for the customer and its cookie in the app's
 * access-manager interceptor, which sends it with every call.
 */
final class LoggedIn {

    private LoggedIn() {
    }

    static void as(String user) {
        String session = UUID.randomUUID().toString();
        BankServer.get().bank.sessions.put(session, user);
        OkHttpClient client = (OkHttpClient) AppRegistry.getRegionSelector().retrofit().callFactory();
        for (Interceptor i : client.interceptors()) {
            if (i instanceof IsamInterceptor) {
                synchronized (i) {
                    ((IsamInterceptor) i).cookies.put("PD-S-SESSION", "PD-S-SESSION-ID=" + session);
                }
            }
        }
    }
}
