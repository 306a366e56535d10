/*
 * Stand-in for the Samsung Pay wallet app (package com.samsung.android.spay), a device service
 * that can't be had here. A phone without it is the default: the package manager knows no such
 * package, so the card app says the wallet can't be reached. A test that gives the phone the wallet
 * puts the package and this screen, with its link scheme, in Robolectric's package manager. The
 * card app hands a card to the wallet by opening its push link
 * (samsungpay://push/<walletId>?pushAccountReceipts=<receipt>): the wallet takes the receipt at the
 * bank (wallet/push, as the wallet does through the card network), which connects the card, and
 * opens the card app's callback with the push's status, as the wallet does when it is done.
 */
package stubs.wallet;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.bank.BankServer;

public class SamsungPayWallet extends Activity {

    public static final String PACKAGE = "com.samsung.android.spay";
    public static final String SCHEME = "samsungpay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        new Thread(() -> {
            String callback;
            try {
                callback = take(link);
            } catch (IOException e) {
                callback = null;
            }
            String back = callback;
            runOnUiThread(() -> {
                if (back != null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
                finish();
            });
        }, "samsung pay").start();
    }

    /** Hands the push receipt to the bank; the callback it sends the customer back to. */
    static String take(Uri link) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BankServer.get().address() + "/wallet" + "/" + link.getHost()
                + link.getPath() + "?" + link.getEncodedQuery()).openConnection();
        c.setInstanceFollowRedirects(false);
        c.getResponseCode();
        return c.getHeaderField("Location");
    }
}
