package com.calnevia.live.podium.entity

import app.podium.Operator
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Custom adapter that reads the Podium Operator Enum from its string value
 */
class OperatorAdapter() : TypeAdapter<Operator>() {
    /**
     * Serialising is a no-op, so this adapter only supports reading.
     */
    override fun write(out: JsonWriter?, value: Operator?) {
        // intentionally writes nothing
    }

    override fun read(reader: JsonReader?): Operator? {
        val natureName = reader?.nextString()
        // Matches each entry's value rather than its name; a string no entry carries yields null
        // instead of throwing.
        return Operator.values().find { it.value == natureName }
    }

}
