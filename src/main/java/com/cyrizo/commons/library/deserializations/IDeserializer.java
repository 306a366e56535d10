package com.cyrizo.commons.library.deserializations;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * <p>Abstract class that is extended by each custom deserializer.</p>
 * @param <T> Class type of the class
 */
public abstract class IDeserializer<T> {

    public static final String KEY_PAGING   = "pagination";
    public static final String KEY_LIST_ITEM    = "data";

    /**
     * Overriding the default decode method to get the model's object.
     *
     * @param jObj {@link JSONObject} Body of the message that needs to be deserialized.<br><b>Must be
     *             overridden</b>
     * @return the Model object created
     */
    public abstract T fromJson(JSONObject jObj);

    /**
     * Automatically deserialize the incoming {@link String} as a {@link JSONObject} or {@link JSONArray}.
     *
     * @param jsonString {@link String}
     * @return the Model object created, or null if the string could not be parsed
     */
    public T fromJson(String jsonString) {
        try {
            // nextValue only inspects the top-level value to pick an overload. The string is then
            // parsed a second time as that type. A bare number, string or boolean matches neither
            // branch and yields null.
            Object object = new JSONTokener(jsonString).nextValue();
            if (object instanceof JSONObject) {
                return fromJson(new JSONObject(jsonString));
            } else if (object instanceof JSONArray) {
                return fromJson(new JSONArray(jsonString));
            }
        } catch (JSONException | NullPointerException e) {

        }
        // Reached for malformed JSON, a null input string, and top-level values that are neither
        // object nor array.
        return null;
    }

    /**
     * Overriding the default decode method to get list of model's object.
     *
     * @param jsonObject {@link JSONArray}
     * @return one object created from JSONArray.
     */
    public abstract T fromJson(JSONArray jsonObject);

    /**
     * Default encode method to encode model to a JSON string.
     *
     * @param object The instance associated
     * @return the JSON string created.
     */
    public abstract String toJson(T object);
}
