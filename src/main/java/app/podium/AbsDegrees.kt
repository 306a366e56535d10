/*
 * Combines the values with the DEGREES mode, then applies the ABS mode to that single result.
 */
package app.podium

object AbsDegrees : Function1<FloatArray, Float> {

    override operator fun invoke(values: FloatArray): Float = ScoreCombineMode.ABS.run {
        val md = (ScoreCombineMode.DEGREES.combine(values) as Number).toFloat()
        combine(arrayOf(md).toFloatArray()) as Float
    }
}
