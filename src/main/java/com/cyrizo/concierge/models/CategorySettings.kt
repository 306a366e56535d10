/*
 * Holds a list of categories. fromJson fills the list from JSON, and toJson serializes it back
 * through Gson. Parsing is layered in nested try blocks, so a bad name, label list or localization
 * drops only that part. A bad category element is skipped, and a broken top level yields an empty
 * list. Each failure is logged under the CategorySettings tag and is not thrown.
 */
package com.cyrizo.concierge.models

import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.JsonParser
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

data class CategorySettings(
    var categories: List<Category> = emptyList(),
) : JsonParser {
    /**
     * Parses the given json and populates [categories] from it
     * @param json [String] representation of the json to be parsed and used to
     * populate data class
     */
    override fun fromJson(json: String?) {
        // Null input leaves categories untouched; any non-null input replaces them, even with an
        // empty list.
        if (json != null) {
            val categoriesList = mutableListOf<Category>()
            // Only the top-level parse and the categories array lookup can fail here; then the
            // loop never runs and categories becomes empty.
            try {
                val jsonObject = JSONObject(json)
                val categories = jsonObject.getJSONArray(CATEGORY_CATEGORIES_JSON)
                for (i in 0 until categories.length()) {
                    // An element that is not a JSON object is logged and skipped, and the loop
                    // moves on to the next index.
                    try {
                        val category = categories.getJSONObject(i)
                        val localizations = HashMap<String, String>()
                        val labelSet = HashSet<String>()
                        // A missing name becomes an empty string, so the category is still kept.
                        val name = try {
                            category.getString(CATEGORY_NAME_JSON)
                        } catch (e: JSONException) {
                            Logger.appendTag(CATEGORY_SETTINGS_PARSER_TAG).e("Failed to parse category name", e)
                            ""
                        }
                        // Labels read before a failing entry stay in the set, and duplicate labels
                        // collapse into one.
                        try {
                            val labels = category.getJSONArray(CATEGORY_LABELS_JSON)
                            for (j in 0 until labels.length()) {
                                val label = labels.getString(j)
                                labelSet.add(label)
                            }
                        } catch (e: JSONException) {
                            Logger.appendTag(CATEGORY_SETTINGS_PARSER_TAG).e("Failed to parse category labels", e)
                        }
                        // Expects each key to map to an object with a name, e.g.
                        // {"fr":{"name":"X"}} gives localizations["fr"] = "X"; entries parsed
                        // before a failure are kept.
                        try {
                            val localizationsObject = category.getJSONObject(CATEGORY_LOCALIZATIONS_JSON)
                            val keys = localizationsObject.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val value = localizationsObject.getJSONObject(key).getString(CATEGORY_NAME_JSON)
                                localizations[key] = value
                            }
                        } catch (e: JSONException) {
                            Logger.appendTag(CATEGORY_SETTINGS_PARSER_TAG).e("Failed to parse category localizations", e)
                        }
                        // The id is null so that Room generates one on insert. labelSet is passed
                        // explicitly, so a category with no labels gets an empty set rather than
                        // the default set holding its name.
                        categoriesList.add(
                            Category(
                                id = null,
                                name = name,
                                labels = labelSet,
                                localizations = localizations,
                            )
                        )
                    } catch (e: JSONException) {
                        Logger.appendTag(CATEGORY_SETTINGS_PARSER_TAG).e("Failed to parse category", e)
                    }
                }
            } catch (e: JSONException) {
                Logger.appendTag(CATEGORY_SETTINGS_PARSER_TAG).e("Failed to parse categories", e)
            }
            categories = categoriesList
        }
    }

    /**
     * Serializes this data class into a [JSONObject]
     * @return [JSONObject] representation of data class
     */
    override fun toJson(): JSONObject = JSONObject(Gson().toJson(this))
    override fun toString() = "CategorySettings(categories=$categories)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategorySettings) return false

        // List equality depends on order, and each Category is compared by name and labels only.
        if (categories != other.categories) return false

        return true
    }

    override fun hashCode(): Int {
        return categories.hashCode()
    }
}
