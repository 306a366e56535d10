package com.cyrizo.android.push.models.pushTypes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Nullable;

/**
 * ~ Notification Metadata ~
 * Weblink Metadata
 * Interprets and formats a passed in JSONObject to use as a so-called notification metadata.
 * This object assumes the 'url' value to be within the notification's metadata
 */
@Deprecated
public class WeblinkMetadata extends NotificationMetadata {
    /**
     * No initializer: it would run after fromJSON in the superclass constructor and reset the
     * parsed value.
     */
    private String url;
    
    public WeblinkMetadata(@NonNull String metadata) {
        super(metadata);
    }

    /**
     * Takes in a string and formats it into a WeblinkMetadata object
     * @param metadata a JSON Object in string form
     * it will follow the format -> {"url":"<link>"}
     */
    @Override
    public void fromJSON(String metadata) {
        try {
            JSONObject jsonObject = new JSONObject(metadata);
            // A missing or JSON-null "url", or unparsable input, leaves url null, so onClick
            // returns null.
            if (!jsonObject.isNull("url")) {
                url = jsonObject.getString("url");
            }
        }
        catch (JSONException | NullPointerException ignored) {}
    }

    /**
     * getter for the URL
     * @return url to which the notification is linking
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    @Override
    public PendingIntent onClick(Context context) {
        if (url == null) {
            return null;
        }
        //Assemble intent for the web link
        Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW);
        if (!url.startsWith("https") && !url.startsWith("http")) {
            StringBuilder builder = new StringBuilder("https://");
            builder.append(url);
            url = builder.toString();
        }
        deepLinkIntent.setData(Uri.parse(url));
        // The URL is part of intent matching, so different links get separate PendingIntents
        // despite the shared request code 0.
        return PendingIntent.getActivity(context, 0, deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
