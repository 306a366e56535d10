package cards;

import start.AppRun;
import stubs.bank.Bank;
import stubs.bank.BankServer;

/**
 * The cards tab as the customer reaches it: the start from the launcher, the login steps
 * (AppRun.LOGIN: welcome, login, one-time password, fingerprint offer), then the main screen, whose
 * first tab lists the customer's cards.
 */
final class CardsTab {

    private CardsTab() {
    }

    static AppRun open() throws Exception {
        AppRun run = new AppRun();
        run.startLauncher();
        run.runUntil("DfWelcomeActivity", 60_000, 5000);
        run.steps(AppRun.LOGIN, 90_000);
        run.runUntil("DfMainActivity", 60_000, 3000);
        return run;
    }

    /** A later start: the device keeps the login, so the launcher opens the login screen itself. */
    static AppRun reopen() throws Exception {
        AppRun run = new AppRun();
        run.startLauncher();
        run.runUntil("DfLoginActivity", 60_000, 5000);
        run.steps("type:ti_email=customer1@dubaifirst.ae;type:ti_password=Passw0rd!;click:btn_submit;otp:ti_otp;click:skip_button",
                90_000);
        run.runUntil("DfMainActivity", 60_000, 3000);
        return run;
    }

    static Bank.Card credit() {
        return BankServer.get().bank.card("4543210000000019");
    }

    static Bank.Account account() {
        return BankServer.get().bank.customers.get("customer1").accounts.get(0);
    }
}
