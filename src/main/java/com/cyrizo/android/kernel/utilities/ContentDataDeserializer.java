/*
 * Builds an instance of a model class from content-data JSON by reflection. deserialize creates
 * the root through its no-argument constructor, parses the string and passes both to
 * deserializeObject. deserializeObject fills superclass fields first, then handles each declared
 * field by its type: paged array, list, localized value, location, primitive-like value or nested
 * object. deserializeArray builds the elements for both array branches and recurses back into
 * deserializeObject for object elements. The dotted field path built during this walk is stored in
 * each PagedArray, and extractPagedArray follows such a path back through an object graph.
 */
package com.cyrizo.android.kernel.utilities;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyrizo.android.kernel.exceptions.ParsingContentDataException;
import com.cyrizo.android.kernel.models.LocalizedValue;
import com.cyrizo.android.kernel.models.LocationData;
import com.cyrizo.android.kernel.models.PagedArray;
import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.logging.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helper; all members are static and share nothing between calls, so the object graph
 * under construction is the only state passed through the recursion.
 */
public class ContentDataDeserializer {

    /**
     * Maps a String of content data JSON to a POJO
     *
     * @param contentId         - The content instance ID
     * @param model             - The model class (there must exist a default constructor)
     * @param pageObjectAsJsonStr - The content data as a JSON string
     * @param <T>               - The POJO type
     * @return POJO instance
     * @throws CyrizoException
     */
    public static <T> T deserialize(Context c, String contentId, @NonNull Class model, String pageObjectAsJsonStr) throws CyrizoException {
        T object = null;
        try {
            // The model must declare a no-argument constructor, which may be private because
            // accessibility is forced on the next line. Without one, NoSuchMethodException is
            // reported as CANNOT_INSTANTIATE_OBJ.
            Constructor<T> constructor = model.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
            // The instance is created before the JSON is parsed, so a bad model class is reported
            // as CANNOT_INSTANTIATE_OBJ even when the string is also malformed.
            JSONObject jsonObject = new JSONObject(pageObjectAsJsonStr);
            // The root starts with an empty path so that top-level fields get paths such as
            // "title" rather than ".title".
            deserializeObject(c, contentId, model, object, jsonObject, "");
        } catch (NoSuchMethodException e) {
            Logger.exception("ContentDataDeserializer.deserialize", e);
            throw new CyrizoException("ContentDataDeserializer.CANNOT_INSTANTIATE_OBJ");
        } catch (InvocationTargetException e) {
            Logger.exception("ContentDataDeserializer.deserialize", e);
            throw new CyrizoException("ContentDataDeserializer.CANNOT_INSTANTIATE_OBJ");
        } catch (IllegalAccessException e) {
            Logger.exception("ContentDataDeserializer.deserialize", e);
            throw new CyrizoException("ContentDataDeserializer.CANNOT_INSTANTIATE_OBJ");
        } catch (InstantiationException e) {
            Logger.exception("ContentDataDeserializer.deserialize", e);
            throw new CyrizoException("ContentDataDeserializer.CANNOT_INSTANTIATE_OBJ");
        } catch (NullPointerException e) {
            Logger.exception("ContentDataDeserializer.deserialize", e);
            throw new CyrizoException("ContentDataDeserializer.CANNOT_INSTANTIATE_OBJ");
        } catch (JSONException e) {
            Logger.exception("ContentDataDeserializer.deserialize", e);
            throw new CyrizoException("ContentDataDeserializer.MALFORMED_JSON");
        }
        return object;
    }

    /**
     * Returns a raw ArrayList whose elements are either converted JSON values or new instances of
     * c. dataArrays must be non-null, because its length is read directly. An empty JSON array
     * yields an empty list.
     */
    private static ArrayList deserializeArray(Context context, String contentId, Class c, JSONArray dataArrays, String pathSoFar) throws CyrizoException {
        ArrayList array = new ArrayList();
        // For primitive-like element types, org.json may hand back Integer, Long or Double
        // depending on how a number is written. The branches below convert these to the element
        // type, so a Long 5 in a list of Integer is stored as Integer 5.
        if (FieldHelper.checkIfPrimitiveType(c)) { // String arrays and such
            for (int i = 0; i < dataArrays.length(); i++) {
                try {
                    Object o = dataArrays.get(i);
                    // Number casting
                    if (FieldHelper.isFloat(c) && o instanceof Double) {
                        array.add(((Double) o).floatValue());
                    } else if (FieldHelper.isDouble(c) && o instanceof Float) {
                        array.add(((Float) o).doubleValue());
                    } else if (FieldHelper.isInteger(c) && o instanceof Long) {
                        array.add(((Long) o).intValue());
                    } else if (FieldHelper.isLong(c) && o instanceof Integer) {
                        array.add(((Integer) o).longValue());
                    } else {
                        // Every other value is added unchanged, including strings, booleans and
                        // numbers that already match the element type.
                        array.add(o);
                    }
                } catch (JSONException e) {
                    Logger.exception("ContentDataDeserializer.deserializeObject", e);
                    throw new CyrizoException("ContentDataDeserializer.deserializeObject.MALFORMED_JSON");
                }
            }
        } else {
            // For object element types, every entry must be a JSON object. A string or number
            // entry makes getJSONObject throw, which is reported as MALFORMED_JSON.
            for (int i = 0; i < dataArrays.length(); i++) {
                // Indexes the parent path, so element 2 of "items" is walked as "items[2]".
                String currentPath = pathSoFar + "[" + i + "]";
                try {
                    JSONObject innerObject = dataArrays.getJSONObject(i);
                    // The constructor is looked up for each element. The element class needs a
                    // no-argument constructor, just as the root model does.
                    Constructor gt = c.getDeclaredConstructor();
                    gt.setAccessible(true);
                    Object innerResource = gt.newInstance();
                    // Because innerResource was created from c, its runtime class is c here.
                    deserializeObject(context, contentId, innerResource.getClass(), innerResource, innerObject, currentPath);
                    array.add(innerResource);
                } catch (NoSuchMethodException e) {
                    Logger.exception("ContentDataDeserializer.deserializeArray", e);
                    throw new CyrizoException("ContentDataDeserializer.deserializeArray.CANNOT_INSTANTIATE_OBJ");
                } catch (InvocationTargetException e) {
                    Logger.exception("ContentDataDeserializer.deserializeArray", e);
                    throw new CyrizoException("ContentDataDeserializer.deserializeArray.CANNOT_INSTANTIATE_OBJ");
                } catch (IllegalAccessException e) {
                    Logger.exception("ContentDataDeserializer.deserializeArray", e);
                    throw new CyrizoException("ContentDataDeserializer.deserializeArray.CANNOT_INSTANTIATE_OBJ");
                } catch (InstantiationException e) {
                    Logger.exception("ContentDataDeserializer.deserializeArray", e);
                    throw new CyrizoException("ContentDataDeserializer.deserializeArray.CANNOT_INSTANTIATE_OBJ");
                } catch (JSONException e) {
                    Logger.exception("ContentDataDeserializer.deserializeArray", e);
                    throw new CyrizoException("ContentDataDeserializer.deserializeArray.MALFORMED_JSON");
                }
            }
        }

        return array;
    }

    /**
     * Fills dataObj in place from jsonObject, with c naming the class level whose declared fields
     * are handled in this call. pathSoFar is the dotted path of dataObj from the root. A field
     * whose key is absent, or whose value fits no branch, keeps its constructor value.
     */
    public static <T> void deserializeObject(Context context, String contentId, Class c,
                                             T dataObj, JSONObject jsonObject, String pathSoFar) throws CyrizoException {
        // Check super class inheritance
        Class superClass = c.getSuperclass();
        // If we find nested superclasses that are not Object, we call deserializeObject recursively
        if (superClass != null && !superClass.equals(Object.class)) {
            // The same JSON object is used for each class level, so inherited fields read their
            // keys from the same flat object as the subclass fields. Parent fields are filled
            // first.
            deserializeObject(context, contentId, superClass, dataObj, jsonObject, pathSoFar);
        }
        // Iterate through declared fields in class
        for (Field field : c.getDeclaredFields()) {
            // Accessibility is forced before any check so that private fields can be read and
            // written later in this iteration.
            field.setAccessible(true);
            // Ignored fields are skipped before the content-ID check, so an ignored content-ID
            // field is never set.
            if (FieldHelper.isIgnored(field)) {
                continue; // Just skip processing them
            }
            // Check if is content ID field
            if (FieldHelper.isContentIdField(field)) {
                // A content-ID field must be declared as String. Any other type fails the whole
                // deserialization, not just this field.
                if (!FieldHelper.isString(field.getType())) { // If annotated field is not of type String
                    CyrizoException exc = new CyrizoException("ContentDataDeserializer.deserializeObject.CONTENT_ID_FIELD_NOT_TYPE_STRING");
                    Logger.exception("ContentDataDeserializer.deserializeObject()", exc);
                    throw new CyrizoException(exc);
                }
                try { // The field will be set to whatever was passed as the contentId
                    // Processing of this field does not stop here. It still goes through the JSON
                    // matching below, which can overwrite the content ID if the JSON has a key of
                    // the same name.
                    field.set(dataObj, contentId);
                } catch (IllegalAccessException e) {
                    CyrizoException exc = new CyrizoException("ContentDataDeserializer.deserializeObject.CANNOT_SET_CONTENT_ID_FIELD");
                    Logger.exception("ContentDataDeserializer.deserializeObject()", exc);
                    throw exc;
                }
            }
            // Fetch name for matching
            String fieldName = FieldHelper.getFieldName(field);
            // LocalizedValue fields are entered even when the key is absent, because their values
            // come from the separate "localizations" object. Every other field needs its own key
            // in this JSON object.
            if ((LocalizedValue.class.isAssignableFrom(field.getType())) || (jsonObject.has(fieldName))) { // Matches a JSON field
                // The path uses the Java field name, not the JSON name. At the root this gives
                // "title", and under "header" it gives "header.title".
                String currentFieldPath = pathSoFar + (pathSoFar.equals("") ? "" : ".") + field.getName();
                Class fieldType = field.getType(); // This will be the primary type of what the field/JSON represents
                // This branch is tested first, so a PagedArray field never falls through to the
                // plain-list branch below.
                if (PagedArray.class.isAssignableFrom(field.getType())) { // If is PagedArray object
                    // Pagination is read from a sibling key formed by appending ".pagination". A
                    // field "posts" therefore needs both "posts" (an array) and "posts.pagination"
                    // (an object). If either is missing, the field is left unset.
                    JSONObject pagination = jsonObject.optJSONObject(fieldName + ".pagination");
                    JSONArray data = jsonObject.optJSONArray(fieldName);
                    if (pagination != null && data != null) {
                        try {
                            // getLong throws if any of the three keys is missing or not numeric,
                            // which is reported as MALFORMED_JSON.
                            long totalRecords = pagination.getLong("totalRecords");
                            long limit = pagination.getLong("limit");
                            long offset = pagination.getLong("offset");
                            // A raw PagedArray field has no ParameterizedType, so this cast throws
                            // ClassCastException, which becomes ParsingContentDataException.
                            ParameterizedType type = (ParameterizedType) field.getGenericType();
                            // Check if type is nested
                            if (type.getActualTypeArguments().length == 1) {
                                // Nested (assumed always a POJO)
                                Class actualType = (Class) type.getActualTypeArguments()[0];
                                // Elements get paths such as "posts[0]", built from this field's
                                // path.
                                ArrayList pagedArrayList = deserializeArray(context, contentId, actualType, data, currentFieldPath); // Extract ArrayList

                                // We now have all the pertinent information needed to construct the PagedArray object
                                Constructor paCon = field.getType().getDeclaredConstructor(String.class, String.class, Class.class, long.class, long.class, long.class, ArrayList.class);
                                // The constructor is looked up on the field's declared type with
                                // exactly this seven-argument signature. If it is missing, the
                                // error is reported as JSON_POJO_DIFFER. The class passed is c,
                                // the level currently being walked, which may be a superclass of
                                // dataObj.
                                paCon.setAccessible(true);
                                // Stores the content ID and the dotted path of this field.
                                // extractPagedArray navigates this same path to find the array
                                // again.
                                PagedArray pagedArray = (PagedArray) paCon.newInstance(contentId, currentFieldPath, c, totalRecords, limit, offset, pagedArrayList);
                                // Set on the POJO
                                field.set(dataObj, pagedArray);
                            }
                        } catch (NoSuchMethodException e) {
                            // The field type has no matching PagedArray constructor
                            Logger.exception("ContentDataDeserializer.deserializePageObject", e);
                            throw new CyrizoException(String.format(Locale.getDefault(),
                                    "ContentDataDeserializer.deserializePageObject.JSON_POJO_DIFFER: " +
                                    "Double check that the template and the POJO match! Field Name: %s", fieldName));
                        } catch (InvocationTargetException | IllegalAccessException | InstantiationException e) {
                            Logger.exception("ContentDataDeserializer.deserializePageObject", e);
                            throw new CyrizoException("ContentDataDeserializer.deserializePageObject.CANNOT_INSTANTIATE_OBJ");
                        } catch (JSONException e) {
                            Logger.exception("ContentDataDeserializer.deserializePageObject", e);
                            throw new CyrizoException("ContentDataDeserializer.deserializePageObject.MALFORMED_JSON");
                        } catch (ClassCastException e) {
                            Logger.exception("ContentDataDeserializer.deserializeArrayObject - optJSONObject", e);
                            // Reached when the generic type cast, or the cast of its type argument
                            // to Class, fails, for example when the element type is itself
                            // parameterized.
                            throw new ParsingContentDataException(fieldName);
                        } catch (IllegalArgumentException e) {
                            Logger.exception("PagedArray deserializer", e);
                            // field.set throws IllegalArgumentException when the value does not
                            // fit the field's declared type, for example when that type is a
                            // subclass of the instance built here.
                            throw new CyrizoException("Non PagedArray was used for field " + fieldName + ". Please make sure that you use the built-in" +
                                    " PagedArray class. Unfortunately at this time expending the PagedArray is not possible with this deserializer. If you" +
                                    " want to parse the content data yourself you use the Content.getDataAsJson() method which returns a String");
                        }
                    }
                } else if (jsonObject.optJSONArray(fieldName) != null) { // Simple array
                    try {
                        ArrayList arrayList;
                        Class actualType;
                        // A raw List field fails this cast and is reported as
                        // ParsingContentDataException.
                        ParameterizedType type = (ParameterizedType) field.getGenericType();
                        // Only a single type argument is handled. A generic type with any other
                        // number of arguments leaves the field unset without an error.
                        if (type.getActualTypeArguments().length == 1) {
                            // Not nested
                            actualType = (Class) type.getActualTypeArguments()[0];
                            JSONArray data = jsonObject.optJSONArray(fieldName);
                            // If the type argument is itself parameterized, as in
                            // List<List<String>>, the cast to Class above throws
                            // ClassCastException.
                            arrayList = deserializeArray(context, contentId, actualType, data, currentFieldPath);
                            // The built value is an ArrayList, so the field may be declared as
                            // List or ArrayList. Any other parameterized type fails with
                            // NOT_PAGEDARRAY_OR_LIST, and this exception is not caught by the
                            // handlers below.
                            if (List.class.isAssignableFrom(field.getType())) {
                                field.set(dataObj, arrayList);
                            } else {
                                throw new CyrizoException("ContentDataDeserializer.deserializeArrayObject.NOT_PAGEDARRAY_OR_LIST");
                            }
                        }
                    } catch (IllegalAccessException e) {
                        Logger.exception("ContentDataDeserializer.deserializeArrayObject", e);
                        throw new CyrizoException("ContentDataDeserializer.deserializeArrayObject.CANNOT_INSTANTIATE_OBJ");
                    } catch (ClassCastException e) {
                        Logger.exception("ContentDataDeserializer.deserializeArrayObject - optJSONObject", e);
                        throw new ParsingContentDataException(fieldName);
                    } catch (IllegalArgumentException e) {
                        Logger.exception("optJSONArray deserializer", e);
                        throw new CyrizoException("Non JSON Array was used for field " + fieldName + ". Please make sure that you use the built-in" +
                                " PagedArray class. Unfortunately at this time expending the PagedArray is not possible with this deserializer. If you" +
                                " want to parse the content data yourself you use the Content.getDataAsJson() method which returns a String");
                    }
                } else if (LocalizedValue.class.isAssignableFrom(field.getType())) { // Localized value
                    // LocalizedValue object
                    JSONObject localizedJson = jsonObject.optJSONObject("localizations");
                    // Without a "localizations" object, the field keeps its constructor value.
                    if (localizedJson != null) {
                        try {
                            // LinkedHashMap keeps the JSON key order. For
                            // {"en":{"title":"Hi"},"fr":{"title":null}}, the map for field "title"
                            // is {en=Hi}. org.json's isNull is also true for a missing key, so
                            // languages without this field are skipped.
                            HashMap<String, String> localizedMap = new LinkedHashMap<>();
                            Iterator<String> keysItr = localizedJson.keys();
                            while (keysItr.hasNext()) {
                                String key = keysItr.next();
                                // getJSONObject throws if a language entry is not an object, which
                                // is reported as MALFORMED_JSON.
                                if (!localizedJson.getJSONObject(key).isNull(fieldName)) {
                                    localizedMap.put(key, localizedJson.getJSONObject(key).getString(fieldName));
                                }
                            }

                            // The enabled languages set the priority: the first one that has a
                            // value becomes current. With enabled [fr, en] and values for en and
                            // fr, the current language is fr. If no enabled language has a value,
                            // or the list is empty, it stays "en".
                            List<String> supportedLanguages = SharedElementsFactory.INSTANCE.get(context).getEnabledLanguagesAsArray();
                            String currentLanguage = "en";
                            // Populate LocalizedValue object accordingly
                            if (supportedLanguages.size() > 0) {
                                for (String supportedLanguage : supportedLanguages) {
                                    if (localizedMap.containsKey(supportedLanguage)) {
                                        currentLanguage = supportedLanguage;
                                        break;
                                    }
                                }
                            }
                            // The first constructor argument is always "en", while the second is
                            // the language chosen above.
                            LocalizedValue localizedValue = new LocalizedValue("en", currentLanguage);
                            for (String key : localizedMap.keySet()) {
                                String value = localizedMap.get(key);
                                // A NullPointerException here is caught below and reported as a
                                // failure to add a value.
                                Objects.requireNonNull(value);
                                localizedValue.addValue(key, value);
                            }
                            field.set(dataObj, localizedValue);
                        } catch (IllegalAccessException e) {
                            Logger.exception("ContentDataDeserializer.deserializeLocalizationObject", e);
                            throw new CyrizoException("ContentDataDeserializer.deserializeLocalizationObject.CANNOT_INSTANTIATE_OBJ");
                        } catch (JSONException e) {
                            Logger.exception("ContentDataDeserializer.deserializeLocalizationObject", e);
                            throw new CyrizoException("ContentDataDeserializer.deserializeLocalizationObject.MALFORMED_JSON");
                        } catch (ClassCastException e) {
                            Logger.exception("ContentDataDeserializer.deserializeArrayObject - optJSONObject", e);
                            throw new ParsingContentDataException(fieldName);
                        } catch (IllegalArgumentException e) {
                            // field.set rejects the base LocalizedValue when the field is declared
                            // as a subclass, which leads to this message.
                            Logger.exception("LocalizedValue deserializer", e);
                            throw new CyrizoException("Non LocalizedValue was used for field " + fieldName
                                    + ". Please make sure that you use the built-in LocalizedValue class. Unfortunately at this time expending the LocalizedValue is not"
                                    + " possible with this deserializer. If you want to parse the content data " +
                                    "yourself you use the Content.getDataAsJson() method which returns a String");
                        } catch (NullPointerException e) {
                            Logger.exception("LocalizedValue.addValue", e);
                            throw new CyrizoException("Failed to add value to LocalizedValue.");
                        }
                    }
                } else if (LocationData.class.isAssignableFrom(field.getType())) { // Location data
                    // optJSONObject returns null for a missing key or a non-object value, and the
                    // field is then left unset.
                    JSONObject locationData = jsonObject.optJSONObject(fieldName);
                    if (locationData != null) {
                        try {
                            HashMap<String, Object> locationMap = new LinkedHashMap<>();
                            Iterator<String> keysItr = locationData.keys();
                            // These are the defaults when keys are absent: coordinates 0 and 0,
                            // distance -1 meaning no distance was supplied, and no address.
                            double lat = 0;
                            double lng = 0;
                            double distance = -1;
                            String address = null;
                            while(keysItr.hasNext()) {
                                String key = keysItr.next();
                                if (key.equalsIgnoreCase("lat")) {
                                    lat = locationData.getDouble("lat");
                                }
                                if (key.equalsIgnoreCase("lng")) {
                                    lng = locationData.getDouble("lng");
                                }
                                // "metadata" must be an object, otherwise getJSONObject throws and
                                // MALFORMED_JSON is reported. Inside it, "address" is optional.
                                if (key.equalsIgnoreCase("metadata")) {
                                    JSONObject data = locationData.getJSONObject("metadata");
                                    if (!data.isNull("address")) {
                                        address = data.getString("address");
                                    }
                                }
                            }
                            // The distance comes from a sibling key on the enclosing object, not
                            // from the location object itself. For field "venue" that key is
                            // "___venue_distance". isNull also covers a missing key.
                            if (!jsonObject.isNull("___" + fieldName + "_distance")) {
                                distance = jsonObject.getDouble("___" + fieldName + "_distance");
                            }

                            LocationData location = new LocationData(lat, lng, distance, address);
                            field.set(dataObj, location);
                        } catch (IllegalAccessException e) {
                            Logger.exception("ContentDataDeserializer.deserializeLocalizationObject", e);
                            throw new CyrizoException("ContentDataDeserializer.deserializeLocalizationObject.CANNOT_INSTANTIATE_OBJ");
                        } catch (JSONException e) {
                            Logger.exception("ContentDataDeserializer.deserializeLocalizationObject", e);
                            throw new CyrizoException("ContentDataDeserializer.deserializeLocalizationObject.MALFORMED_JSON");
                        } catch (ClassCastException e) {
                            Logger.exception("ContentDataDeserializer.deserializeArrayObject - optJSONObject", e);
                            throw new ParsingContentDataException(fieldName);
                        } catch (IllegalArgumentException e) {
                            Logger.exception("LocationData deserializer", e);
                            throw new CyrizoException("Non LocationData was used for field " + fieldName
                                    + ". Please make sure that you use the built-in LocationData class. Unfortunately at this time expending the LocationData is not"
                                    + " possible with this deserializer. If you want to parse the content data " +
                                    "yourself you use the Content.getDataAsJson() method which returns a String");
                        }
                    }
                } else if (FieldHelper.checkIfPrimitiveType(field.getType())) { // Primitive
                    try {
                        // The key is known to exist from the check above. A JSON null arrives as
                        // JSONObject.NULL, which field.set rejects for a field type that cannot
                        // hold it, giving CANNOT_SET_PRIMITIVE.
                        Object o = jsonObject.get(fieldName);
                        if (FieldHelper.isFloat(fieldType) && o instanceof Double) {
                            field.set(dataObj, ((Double) o).floatValue());
                        } else if (FieldHelper.isDouble(fieldType) && o instanceof Float) {
                            field.set(dataObj, ((Float) o).doubleValue());
                        } else if (FieldHelper.isInteger(fieldType) && o instanceof Long) {
                            // For example, a Long 7 stored into an int or Integer field becomes 7.
                            // Field.set unboxes the value for primitive field types.
                            field.set(dataObj, ((Long) o).intValue());
                        } else if (FieldHelper.isLong(fieldType) && o instanceof Integer) {
                            field.set(dataObj, ((Integer) o).longValue());
                        } else {
                            // For primitive field types, Field.set unboxes and then widens the
                            // value, so an Integer 3 stored into a double field becomes 3.0.
                            field.set(dataObj, o);
                        }
                    } catch (IllegalArgumentException | IllegalAccessException e) {
                        Logger.exception("ContentDataDeserializer.deserializeObject", e);
                        throw new CyrizoException("ContentDataDeserializer.deserializeObject.CANNOT_SET_PRIMITIVE");
                    } catch (JSONException e) {
                        Logger.exception("ContentDataDeserializer.deserializeObject", e);
                        throw new CyrizoException("ContentDataDeserializer.deserializeObject.MALFORMED_JSON");
                    } catch (ClassCastException e) {
                        Logger.exception("ContentDataDeserializer.deserializeArrayObject - optJSONObject", e);
                        throw new ParsingContentDataException(fieldName);
                    }
                } else if (jsonObject.optJSONObject(fieldName) != null) { // Objects
                    try {
                        // The field's declared type needs a no-argument constructor. Without one,
                        // the error is reported as JSON_POJO_DIFFER. An abstract declared type
                        // cannot be instantiated and is reported as CANNOT_INSTANTIATE_OBJ.
                        Constructor gt = fieldType.getDeclaredConstructor();
                        gt.setAccessible(true);
                        Object innerObject = gt.newInstance();
                        // The nested object is fully populated before it is assigned to the field
                        // below, so the path is extended to children such as "header.title".
                        deserializeObject(context, contentId, innerObject.getClass(), innerObject, jsonObject.getJSONObject(fieldName), currentFieldPath);
                        field.set(dataObj, innerObject);
                    } catch (NoSuchMethodException e) {
                        Logger.exception("ContentDataDeserializer.deserializeObject", e);
                        throw new CyrizoException(String.format(Locale.getDefault(),
                                "ContentDataDeserializer.deserializeObject.JSON_POJO_DIFFER: " +
                                        "Double check that the template and the POJO match! Field Name: %s", fieldName));
                    } catch (InvocationTargetException | IllegalAccessException | InstantiationException e) {
                        Logger.exception("ContentDataDeserializer.deserializeObject", e);
                        throw new CyrizoException("ContentDataDeserializer.deserializeObject.CANNOT_INSTANTIATE_OBJ");
                    } catch (JSONException e) {
                        Logger.exception("ContentDataDeserializer.deserializeObject", e);
                        throw new CyrizoException("ContentDataDeserializer.deserializeObject.MALFORMED_JSON");
                    } catch (ClassCastException e) {
                        Logger.exception("ContentDataDeserializer.deserializeArrayObject - optJSONObject", e);
                        throw new ParsingContentDataException(fieldName);
                    } catch (IllegalArgumentException e) {
                        Logger.exception("optJSONObject deserializer", e);
                        throw new CyrizoException("Non valid Object was used for field " + fieldName + ". Please make sure that you use the Object class not" +
                                " primitive. If you want to parse the content data yourself you use the Content.getDataAsJson() method which returns a String");
                    }
                }
            }
        }
    }

    /**
     * Walks a dotted path, such as "header.posts", one segment at a time through the live object
     * graph. It returns the PagedArray at the last segment, or null when the path does not end at
     * a PagedArray field.
     */
    public static <T extends Parcelable> PagedArray<T> extractPagedArray(Object object, String fieldPath) throws CyrizoException {
        // For the last segment, a field whose type is not a PagedArray gives null rather than an
        // error.
        if (!fieldPath.contains(".")) {
            try {
                Field field = FieldHelper.findField(fieldPath, object);
                if (field != null) {
                    if (PagedArray.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        // The cast is unchecked. The returned value is null if the field was never
                        // set during deserialization.
                        return (PagedArray<T>) field.get(object);
                    }
                }
            } catch (IllegalAccessException | NoSuchFieldException e) {
                // Reflection failures are rethrown with a generic message and are not logged.
                throw new CyrizoException("Reflection Error");
            }
        } else {
            try {
                // Splits at the first dot. "header.posts" looks up "header" here and recurses with
                // "posts" on that field's current value.
                Field field = FieldHelper.findField(fieldPath.substring(0, fieldPath.indexOf(".")), object);
                field.setAccessible(true);
                // Walking stops at primitive or array-typed intermediate fields, and the method
                // then returns null.
                if (!field.getType().isPrimitive() && !field.getType().isArray()) {
                    return extractPagedArray(field.get(object), fieldPath.substring(fieldPath.indexOf(".") + 1));
                }
            } catch (IllegalAccessException | NoSuchFieldException e) {
                throw new CyrizoException("Reflection Error");
            }
        }
        return null;
    }
}
