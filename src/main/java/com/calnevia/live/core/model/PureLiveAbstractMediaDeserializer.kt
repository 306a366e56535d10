/*
 * Converts a JSON object into one of three PureLiveAbstractMedia subtypes, picked by its "type"
 * string. PureLiveAbstractMediaSerializer writes the same keys and type strings, so the two must
 * change together. Nested values (tag, paths, tag lists, metadata) go back through the Gson
 * context. A required field that is missing or JSON null makes context.deserialize return null,
 * and the elvis then throws JsonParseException. A null context has the same effect.
 */
package com.calnevia.live.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Example: {"type":"photo","tag":…,"photoPath":"p","additionalTags":[]} has no "meta_data", so it
 * yields PhotoMedia(tag, "p", [], emptyMap()).
 */
internal class PureLiveAbstractMediaDeserializer : JsonDeserializer<PureLiveAbstractMedia> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PureLiveAbstractMedia {
        // Only an object can carry the "type" key and the fields, so arrays, primitives and null
        // are rejected here.
        if (json !is JsonObject) throw JsonParseException("Cannot parse PureLiveAbstractMedia")
        // The "type" key must be present and hold a JSON string, because asString is called on it
        // directly.
        val type = json["type"].asString
        when (type) {
            "photo" -> {
                val tag = context?.deserialize<PureLiveMediaTag>(json["tag"], PureLiveMediaTag::class.java)
                    ?: throw JsonParseException("Cannot parse PureLiveDocumentPhoto tag is required")
                val photoPath = context?.deserialize<String>(json["photoPath"], String::class.java)
                    ?: throw JsonParseException("Cannot parse PureLiveDocumentPhoto photoPath is required")
                val photoTags = context?.deserialize<List<String>>(json["additionalTags"], TypeToken.getParameterized(List::class.java, String::class.java).type)
                    ?: throw JsonParseException("Cannot parse PureLiveDocumentPhoto additionalTags is required")
                // Metadata is optional for every type: a missing key or a null context gives an
                // empty map instead of an error.
                val metaData = context?.deserialize<Map<String, String>>(json["meta_data"], TypeToken.getParameterized(Map::class.java, String::class.java, String::class.java).type)
                    ?: emptyMap()
                return PureLiveAbstractMedia.PhotoMedia(tag, photoPath, photoTags, metaData)
            }
            "shot" -> {
                val tag = context?.deserialize<PureLiveMediaTag>(json["tag"], PureLiveMediaTag::class.java)
                    ?: throw JsonParseException("Cannot parse PureLiveShotSet tag is required")
                val archivePath = context?.deserialize<String>(json["archivePath"], String::class.java)
                    ?: throw JsonParseException("Cannot parse PureLiveShotSet archivePath is required")
                val shotSetTags = context?.deserialize<List<String>>(json["additionalTags"], TypeToken.getParameterized(List::class.java, String::class.java).type)
                    ?: throw JsonParseException("Cannot parse PureLiveShotSet additionalTags is required")
                // Unlike the other fields here, the hash has no elvis, so a shot set without
                // "hash" gets a null hash.
                val shotSetHash = context?.deserialize<String>(json["hash"], String::class.java)
                val metaData = context?.deserialize<Map<String, String>>(json["meta_data"], TypeToken.getParameterized(Map::class.java, String::class.java, String::class.java).type)
                    ?: emptyMap()
                return PureLiveAbstractMedia.ShotSetMedia(tag, archivePath, shotSetTags, shotSetHash, metaData)
            }
            "video" -> {
                val tag = context?.deserialize<PureLiveMediaTag>(json["tag"], PureLiveMediaTag::class.java)
                    ?: throw JsonParseException("Cannot parse PureLiveVideo tag is required")
                val videoPath = context?.deserialize<String>(json["videoPath"], String::class.java)
                    ?: throw JsonParseException("Cannot parse PureLiveVideo videoPath is required")
                // The best-shot path, preferred path and hash are optional for video and stay null
                // when absent. Only tag, videoPath and additionalTags are required.
                val bestShotPath = context?.deserialize<String?>(json["bestShotPath"], String::class.java)
                val preferredMediaPath = context?.deserialize<String?>(json["preferredMediaPath"], String::class.java)
                val videoHash = context?.deserialize<String?>(json["hash"], String::class.java)
                val videoTags = context?.deserialize<List<String>>(json["additionalTags"], TypeToken.getParameterized(List::class.java, String::class.java).type)
                    ?: throw JsonParseException("Cannot parse PureLiveVideo additionalTags is required")
                val metaData = context?.deserialize<Map<String, String>>(json["meta_data"], TypeToken.getParameterized(Map::class.java, String::class.java, String::class.java).type)
                    ?: emptyMap()
                return PureLiveAbstractMedia.VideoMedia(
                    tag = tag,
                    videoPath = videoPath,
                    bestShotPath = bestShotPath,
                    preferredMediaPath = preferredMediaPath,
                    additionalTags = videoTags,
                    hash = videoHash,
                    metaData = metaData
                )
            }
            else -> throw JsonParseException("Cannot parse PureLiveAbstractMedia")
        }
    }
}
