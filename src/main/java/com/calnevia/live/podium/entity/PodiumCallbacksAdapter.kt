/*
 * Reads a JSON array of callbacks into a list, skipping any entry that CallbackNameMapper or
 * ValueLookup maps to null; writing emits nothing.
 */
package com.calnevia.live.podium.entity

import podium.TransformationReader
import app.podium.CallbackNameMapper
import app.podium.ValueLookup
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Custom adapter that reads the array of Podium callbacks
 */
class PodiumCallbacksAdapter : TypeAdapter<Any>() {
    override fun write(out: JsonWriter?, value: Any?) {
        // intentionally writes nothing
    }

    @Suppress("UNCHECKED_CAST")
    override fun read(reader: JsonReader): Any {
        reader.beginArray()
        // generateSequence with a single function keeps calling TransformationReader until it
        // returns null, so that reader decides where the array's elements end.
        val callbacks =
            generateSequence(TransformationReader(reader))
                .mapNotNull(CallbackNameMapper)
                .mapNotNull(ValueLookup).toList() as List<Any>
        reader.endArray()
        return callbacks
    }
}
