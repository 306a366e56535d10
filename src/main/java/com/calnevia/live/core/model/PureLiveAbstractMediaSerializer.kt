/*
 * Turns a PureLiveAbstractMedia into a JSON object with a "type" discriminator ("video", "photo"
 * or "shot") plus that subtype's fields. It uses the same key names that
 * PureLiveAbstractMediaDeserializer reads back. Nested values are serialized through the Gson
 * context.
 */
package com.calnevia.live.core.model

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class PureLiveAbstractMediaSerializer : JsonSerializer<PureLiveAbstractMedia> {
    override fun serialize(
        src: PureLiveAbstractMedia?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // The when covers the three subtypes and null, so adding a subtype makes this expression
        // stop compiling until a branch is added here.
        return when (src) {
            is PureLiveAbstractMedia.VideoMedia -> JsonObject().apply {
                addProperty("type", "video")
                add("tag", context?.serialize(src.tag))
                add("videoPath", context?.serialize(src.videoPath))
                // Nullable fields are still added. A null value ends up as JSON null, which the
                // deserializer reads back as null.
                add("bestShotPath", context?.serialize(src.bestShotPath))
                add("preferredMediaPath", context?.serialize(src.preferredMediaPath))
                add("additionalTags", context?.serialize(src.additionalTags))
                add("hash", context?.serialize(src.hash))
                add("meta_data", context?.serialize(src.metaData))
            }
            is PureLiveAbstractMedia.PhotoMedia -> JsonObject().apply {
                // Photos carry no hash, matching the photo branch of the deserializer.
                addProperty("type", "photo")
                add("tag", context?.serialize(src.tag))
                add("photoPath", context?.serialize(src.photoPath))
                add("additionalTags", context?.serialize(src.additionalTags))
                add("meta_data", context?.serialize(src.metaData))
            }
            is PureLiveAbstractMedia.ShotSetMedia -> JsonObject().apply {
                addProperty("type", "shot")
                add("tag", context?.serialize(src.tag))
                add("archivePath", context?.serialize(src.archivePath))
                add("additionalTags", context?.serialize(src.additionalTags))
                add("hash", context?.serialize(src.hash))
                add("meta_data", context?.serialize(src.metaData))
            }
            // A null media serializes to JSON null rather than an empty object.
            null -> JsonNull.INSTANCE
        }
    }
}
