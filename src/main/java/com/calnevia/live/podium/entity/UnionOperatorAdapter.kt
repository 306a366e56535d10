package com.calnevia.live.podium.entity

import app.podium.UnionOperation
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Custom adapter that reads the Podium UnionOperation Enum from its string value
 */
class UnionOperatorAdapter : TypeAdapter<UnionOperation>() {
    /**
     * Serialising is a no-op, so this adapter only supports reading.
     */
    override fun write(out: JsonWriter?, value: UnionOperation?) {
        // intentionally writes nothing
    }

    override fun read(reader: JsonReader?): UnionOperation? {
        val natureName = reader?.nextString()
        // Matches each entry's value rather than its name; a string no entry carries yields null
        // instead of throwing.
        return UnionOperation.values().find { it.value == natureName }
    }
}
