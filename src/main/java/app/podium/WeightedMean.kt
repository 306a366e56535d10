/*
 * Averages values weighted by one-based position: [2, 4] gives (2*1+4*2)/(1+2)=10/3. Empty input
 * gives 0/0, which is NaN.
 */
package app.podium

object WeightedMean : Function1<FloatArray, Float> {

    override operator fun invoke(input: FloatArray): Float {
        val multiplied = input.mapIndexed { index, value ->
            value * (index + 1).toFloat()
        }
        val numerator = multiplied.sum()
        val denominator = (1..input.size).sum().toFloat()

        return (numerator / denominator)
    }
}
