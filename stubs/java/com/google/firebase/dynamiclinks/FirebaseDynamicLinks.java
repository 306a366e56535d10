/*
 * Stand-in for FirebaseDynamicLinks of Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links),
 * which the registry does not serve. Only what app.deeplink.FirebaseDeepLinkCreator calls:
 * getInstance and createDynamicLink.
 */
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
