/*
 * Reads a JSON array of transformations into a list, keeping only the entries for which
 * StatFunctionLookup returns non-null; writing emits nothing.
 */
package com.calnevia.live.podium.entity

import app.podium.StatFunctionLookup
import podium.TransformationReader
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Custom adapter that reads the array of Podium transformations
 */
class TransformationsAdapter : TypeAdapter<Any>() {
    override fun write(out: JsonWriter?, value: Any?) {
        // intentionally writes nothing
    }

    @Suppress("UNCHECKED_CAST")
    override fun read(reader: JsonReader): Any {
        reader.beginArray()
        val transformations =
        generateSequence(TransformationReader(reader))
            .mapNotNull(StatFunctionLookup)
            .toList() as List<Any>
        // endArray throws unless the sequence stopped exactly at the closing bracket, so
        // TransformationReader must consume every element and nothing more.
        reader.endArray()
        return transformations
    }
}
