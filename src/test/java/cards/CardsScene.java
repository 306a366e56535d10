package cards;

import android.app.Dialog;
import android.content.Intent;

import com.bridenix.ui.main.MainTabsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selmelor.dralerel.ui.main.DfMainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core2.ToggleState;
import app.di.AppRegistry;
import start.AppRun;
import stubs.bank.Bank;
import stubs.bank.BankServer;

/**
 * The state login leaves, until the login path runs from the launcher: customer1's session with
 * the bank (its cookie in the app's access-manager client), the post-login toggles the card screens
 * check, and the main screen on its cards tab. Where the bank answers no accounts call yet, one is
 * answered here from the bank's credit cards, in the form the accounts repository parses.
 */
final class CardsScene {

    private CardsScene() {
    }

    static BankServer backEnd() throws Exception {
        BankServer server = AppRun.startBackEnd();
        if (post(server, "/WS01/mfp/api/adapters/df_AccountsAndCards/getAccounts", null).getResponseCode() == 404) {
            server.route("AccountsAndCards/getAccounts", call -> BankServer.Reply.ok(accounts(server.bank)));
        }
        return server;
    }

    /** Runs the start to the welcome screen, then opens the cards tab as the logged-in customer. */
    static AppRun cardsTab() throws Exception {
        AppRun run = new AppRun();
        run.startLauncher();
        run.runUntil("DfWelcomeActivity", 60_000, 5000);
        HttpURLConnection login = post(BankServer.get(), "/pkmslogin.form", "username=customer1&password=Passw0rd!");
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        AppRegistry.regionSelector.isamClient().cookies.put("PD-S-SESSION", cookie);
        ToggleState toggles = ToggleState.getInstance(run.app);
        toggles.setFreezeCard(true);
        toggles.setUnfreezeCard(true);
        toggles.setPayFacility(true);
        toggles.setResetPIN(true);
        run.start(new Intent(run.app, DfMainActivity.class));
        run.runUntil(null, 20_000, 2000);
        MainTabsActivity main = (MainTabsActivity) run.current;
        main.currentFragment = main.createFragment(1, null);
        main.showFragment(main.currentFragment);
        run.runUntil(null, 20_000, 3000);
        // the main screen's own loader waits on the welcome step that login runs
        Dialog loader = ShadowDialog.getLatestDialog();
        if (loader != null) loader.dismiss();
        return run;
    }

    static Bank.Card credit() {
        return BankServer.get().bank.card("4543210000000019");
    }

    static Bank.Account account() {
        return BankServer.get().bank.customers.get("customer1").accounts.get(0);
    }

    private static HttpURLConnection post(BankServer server, String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write((form == null ? "" : form).getBytes(StandardCharsets.UTF_8));
        c.getResponseCode();
        return c;
    }

    /** customer1's credit card accounts, each with its card. */
    private static JsonArray accounts(Bank bank) {
        JsonArray data = new JsonArray();
        for (Bank.Card card : bank.customers.get("customer1").cards) {
            if (!"CREDIT".equals(card.type)) continue;
            JsonObject info = new JsonObject();
            info.addProperty("accountType", "credit");
            info.addProperty("accountID", card.number);
            info.addProperty("accountNumber", card.number);
            info.addProperty("accountCurrency", card.currency);
            info.addProperty("accountName", card.alias);
            info.addProperty("blockCodeOps", "-");
            info.addProperty("creditLimit", card.creditLimit);
            info.addProperty("totalPaymentDue", card.outstanding);
            info.addProperty("minimumPaymentDue", card.minimumDue);
            String[] expiry = card.expiry.split("/");
            JsonObject c = new JsonObject();
            c.addProperty("cardID", card.number);
            c.addProperty("cardNumber", card.number);
            c.addProperty("expiryDate", "20" + expiry[1] + "-" + expiry[0] + "-28");
            c.addProperty("viewCardStatus", card.status);
            c.addProperty("isPriteRix", true);
            JsonArray cards = new JsonArray();
            cards.add(c);
            info.add("cardInfo", cards);
            JsonObject balance = new JsonObject();
            balance.addProperty("currentBalance", card.available);
            JsonObject account = new JsonObject();
            account.add("accountInfo", info);
            account.add("realTimeBalance", balance);
            data.add(account);
        }
        return data;
    }
}
