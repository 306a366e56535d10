package podium

import com.google.gson.stream.JsonReader

/**
 * Reads the strings of the JSON array the reader stands in, one a call; null once the array has
 * no more elements (the end of a generateSequence).
 */
class TransformationReader(private val reader: JsonReader) : () -> String? {
    override fun invoke(): String? = if (reader.hasNext()) reader.nextString() else null
}
