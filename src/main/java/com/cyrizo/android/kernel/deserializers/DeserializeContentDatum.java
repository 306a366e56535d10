/*
 * Turns a paged JSON response into a ContentDataResponse that holds a typed item list, the
 * instance id and a Pagination. fromJson(String) reads the pagination block first. It then passes
 * each element of "data", one at a time, to ContentDataDeserializer along with the stored context,
 * instance id and model class. Any missing required key yields null rather than a partial result.
 */
package com.cyrizo.android.kernel.deserializers;

import android.content.Context;

import com.cyrizo.android.kernel.models.internal.ContentDataResponse;
import com.cyrizo.android.kernel.utilities.ContentDataDeserializer;
import com.cyrizo.commons.library.deserializations.IDeserializer;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.internal.Pagination;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeserializeContentDatum<T> extends IDeserializer<ContentDataResponse<T>> {
    private Context context;
    /**
     * Passed unchanged to ContentDataDeserializer for every item; the cast of each result to T is
     * unchecked, so a mismatch with T surfaces only where the items are later read.
     */
    private Class modelClass;
    private String instanceId;

    public DeserializeContentDatum(Context context, String instanceId, Class modelClass) {
        this.context = context;
        this.instanceId = instanceId;
        this.modelClass = modelClass;
    }

    @Override
    public String toJson(ContentDataResponse<T> contentData) {
        return (new JSONObject()).toString();
    }

    @Override
    public ContentDataResponse<T> fromJson(String json) {
        JSONObject jsonObject;
        ContentDataResponse<T> mContentDataResponse;
        ArrayList<T> data;
        Pagination pagination;
        try {
            jsonObject = new JSONObject(json);
            // Both "data" and "pagination" must be present and non-null; otherwise null is
            // returned and nothing is logged.
            if(!jsonObject.isNull("data") && !jsonObject.isNull("pagination")) {
                data = new ArrayList<>();
                JSONObject pagObj = jsonObject.getJSONObject("pagination");
                // All three pagination numbers are required. Example:
                // {"limit":20,"offset":40,"totalRecords":95} gives Pagination(20, 40, 95), because
                // the constructor takes limit, offset and totalRecords in that order, not in the
                // order they are checked.
                if(!pagObj.isNull("limit") && !pagObj.isNull("totalRecords") && !pagObj.isNull("offset")) {
                    int limit = pagObj.getInt("limit");
                    int offset = pagObj.getInt("offset");
                    int totalRecords = pagObj.getInt("totalRecords");

                    pagination = new Pagination(limit, offset, totalRecords);


                    JSONArray items = jsonObject.getJSONArray("data");

                    for(int i=0; i<items.length();i++) {
                        // Each element must be a JSON object and is re-serialized to text for
                        // ContentDataDeserializer; a non-object element throws JSONException,
                        // which drops the whole response.
                        String item = items.getJSONObject(i).toString();

                        T itemObject = (T) ContentDataDeserializer.deserialize(context, instanceId, modelClass, item);

                        data.add(itemObject);
                    }
                } else
                    return null;

                mContentDataResponse = new ContentDataResponse<>(data, instanceId, pagination);

                return mContentDataResponse;
            } else
                return null;
        } catch (JSONException | CyrizoException e) {
            // Parse failures and item deserialization failures are both logged and end in null.
            Logger.exception("DeserializeContentDatum.fromJson", e);
        }
        return null;
    }

    @Override
    public ContentDataResponse<T> fromJson(JSONArray jsonArray) {
        return null;
    }

    @Override
    public ContentDataResponse<T> fromJson(JSONObject jsonObject) {
        return null;
    }
}
