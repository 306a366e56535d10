package com.cyrizo.android.push.models.pushTypes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ~ Notification Metadata ~
 * ContentMetadata
 * Interprets and formats a passed in JSONObject to use as a so-called notification metadata.
 * This object assumes the contentId value to be within the notification's metadata
 */
@Deprecated
public class ContentMetadata extends NotificationMetadata {

    /**
     * Has no initializer on purpose: fromJSON runs from the superclass constructor before field
     * initializers, so an initializer would overwrite the parsed id.
     */
    private String contentId;

    public ContentMetadata(String metadata) {
        super(metadata);
    }


    /**
     * Takes in a JSON object (as a string) and formats it into a ContentMetadata object
     * @param metadata JsonObject in string format
     * it will follow the format -> {"contentId":{"entity":"content","value":"<content id>"}}
     */
    @Override
    public void fromJSON(String metadata) {
        try {
            JSONObject jsonObject = new JSONObject(metadata);
            // isNull is true both when the key is missing and when it holds JSON null; either way
            // contentId stays null.
            if (!jsonObject.isNull("contentId")) {
                JSONObject contentIdObject = jsonObject.getJSONObject("contentId");
                // The entity match ignores case. A missing "entity" or "value" throws
                // JSONException, which is caught, leaving contentId null.
                if (contentIdObject.getString("entity").equalsIgnoreCase("content")) {
                    contentId = contentIdObject.getString("value");
                }
            }
        }
        catch (JSONException | NullPointerException ignored) {
            // contentId stays null, so onClick does nothing
        }
    }

    /**
     * getter for the content id
     * @return content id of the media-content
     */
    @Nullable
    public String getContentId() {
        return contentId;
    }

    @Nullable
    @Override
    public PendingIntent onClick(Context context) {
        if (contentId == null) {
            return null;
        }
        //Assemble intent for the deep link
        StringBuilder builder = new StringBuilder("cyrizo://");
        builder.append(context.getPackageName());
        builder.append("/content?id=");
        builder.append(contentId);
        Uri storeUri = Uri.parse(builder.toString());
        Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW);
        deepLinkIntent.setData(storeUri);
        // Request code 0 is shared, but the data URI is part of intent matching, so each content
        // id gets its own PendingIntent and a repeated id updates the existing one.
        return PendingIntent.getActivity(context, 0, deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
