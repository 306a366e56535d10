package help;

import com.google.gson.JsonObject;

import stubs.bank.BankServer;
import start.AppRun;

/** The profile's jobs start on the profile, opened from the home screen's bar after login. */
final class ProfileJobs {

    private ProfileJobs() {
    }

    static AppRun openProfile() throws Exception {
        AppRun run = new AppRun();
        run.startLauncher();
        run.runUntil("DfWelcomeActivity", 60_000, 5000);
        run.steps(AppRun.LOGIN + ";click:action_bar_view;wait:DfUserProfileActivity", 90_000);
        return run;
    }

    /** customer1's profile as the bank keeps it. */
    static JsonObject bankProfile() {
        return BankServer.get().bank.profiles.get("customer1");
    }
}
