/*
 * Combines the values with the MULTI_AND_DIFF mode, then applies the ABS mode to that single
 * result.
 */
package app.podium

object AbsMultiAndDiff : Function1<FloatArray, Float> {

    override operator fun invoke(values: FloatArray): Float = ScoreCombineMode.ABS.run {
        val md = (ScoreCombineMode.MULTI_AND_DIFF.combine(values) as Number).toFloat()
        combine(arrayOf(md).toFloatArray()) as Float
    }
}
