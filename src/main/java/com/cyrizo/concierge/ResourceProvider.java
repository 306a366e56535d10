package com.cyrizo.concierge;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.StringRes;
import androidx.annotation.XmlRes;

/**
 * Hands the concierge's view models and handlers the strings and XML resources they read, so they
 * hold no Context of their own.
 */
public class ResourceProvider {

    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getString(@StringRes int resId) {
        return context.getString(resId);
    }

    public XmlResourceParser getXmlParser(@XmlRes int resId) {
        return context.getResources().getXml(resId);
    }
}
