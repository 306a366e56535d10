/*
 * Stand-in for ShortDynamicLink of Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links),
 * which the registry does not serve. Only the type the app's link contract names
 * (app.deeplink.AppLinkConfig) and the member its view model reads (getShortLink).
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    Uri getShortLink();
}
