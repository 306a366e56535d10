/*
 * Describes one model output tensor by index, shape and dtype, read through Gson serialized names.
 * createOutputArray allocates zeroed storage whose nesting depth follows the shape's rank, and
 * toTensorValue uses that same rank to read the first batch entry back as an Output variant.
 */
package app.podium

import app.stage.Output
import com.google.gson.annotations.SerializedName

data class PodiumOutputInfo(
    @SerializedName("index") val index: Int,
    @SerializedName("shape") private val shape: List<Int>,
    @SerializedName("dtype") private val dtype: DataType2
) {
    enum class DataType2 {
        @SerializedName("float32") FLOAT_32,
        @SerializedName("int32") INT_32
    }

    /**
     * Only the first element is read at each level; for example, a rank-1 FloatArray [0.7, 0.2]
     * gives FloatOutput(0.7). Data whose nesting or element type does not match the rank yields
     * null.
     */
    fun toTensorValue(data: Any): Output? {
        return when (shape.size) {
            1 -> when {
                // Array without any nesting.
                data is IntArray -> Output.IntOutput(data = data.first())
                data is FloatArray -> Output.FloatOutput(data = data.first())
                else -> null
            }
            2 -> {
                // Array with one level of nested arrays
                when (val values = (data as? Array<*>)?.firstOrNull() as? IntArray) {
                    null -> null
                    else -> when (values.size) {
                        1 -> Output.IntOutput(data = values.first())
                        // An inner IntArray of four values becomes a BoundingBox in order, length
                        // 1 gives IntOutput, and any other length gives null.
                        4 -> Output.BoundingBox(
                            values[0],
                            values[1],
                            values[2],
                            values[3]
                        )
                        else -> null
                    }
                }
            }
            3 -> {
                // Array with two levels of nested arrays
                when (val values = (data as? Array<*>)?.firstOrNull() as? Array<*>) {
                    null -> null
                    else -> when (values.size) {
                        // Exactly six inner rows give FacialLandmarks; rows that are not IntArray
                        // are dropped.
                        6 -> Output.FacialLandmarks(
                            values.mapNotNull { it as? IntArray }
                        )
                        else -> null
                    }
                }
            }
            else -> null
        }
    }

    /**
     * For ranks 2 and 3 the outer dimension is always one, whatever shape[0] holds; for example,
     * int32 shape [1, 6, 2] gives one array of six IntArray(2). Any other rank gives an empty
     * IntArray.
     */
    fun createOutputArray(): Any = when (shape.size) {
        1 -> when (dtype) {
            DataType2.FLOAT_32 -> FloatArray(shape.first())
            else -> IntArray(shape.first())
        }
        2 -> when (dtype) {
            DataType2.FLOAT_32 -> arrayOf(FloatArray(shape.last()))
            else -> arrayOf(IntArray(shape.last()))
        }
        3 -> when (dtype) {
            DataType2.FLOAT_32 -> arrayOf(Array(shape[1]) {
                FloatArray(shape.last())
            })
            else -> arrayOf(Array(shape[1]) { IntArray(shape.last()) })
        }
        else -> IntArray(0)
    }
}
