package home;

import android.content.Intent;

import java.util.UUID;

import app.di3.AppStores;
import start.AppRun;
import stubs.bank.BankServer;

/**
 * What a login leaves for the home screens: the customer's session at the bank and its cookie in
 * the app's access manager client; then DfMainActivity as the login's last step opens it.
 */
final class LoggedIn {

    private LoggedIn() {
    }

    static AppRun home(String user) throws Exception {
        AppRun run = new AppRun();
        String session = UUID.randomUUID().toString();
        BankServer.get().bank.sessions.put(session, user);
        AppStores.userComponent.isamClient().cookies.put("PD-S-SESSION",
                "PD-S-SESSION-ID=" + session + "; Path=/; HttpOnly");
        run.start(new Intent().setClassName(run.app, "com.selmelor.dralerel.ui.main.DfMainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        run.runUntil(null, 30_000, 3000);
        return run;
    }
}
