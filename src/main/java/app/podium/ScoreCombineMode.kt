package app.podium

import kotlin.math.abs
import kotlin.math.atan2

/**
 * The transformations a rule or capture value applies to its numbers. value is the name the rule
 * JSON uses (in "transformation" and in "transformed[...]" references); combine folds the values
 * into one number:
 * MEAN the average; MEAN_STRONG the average without the lowest and the highest value (when there
 * are more than two); WEIGHTED_MEAN see WeightedMean; MAX and MIN the largest and smallest;
 * ABS the absolute value of the first; DEGREES the angle of the vector (values[0], values[1]) in
 * degrees; MULTI_AND_DIFF the product of all values but the last, minus the last.
 * Empty input gives NaN.
 */
enum class ScoreCombineMode(val value: String, val combine: (FloatArray) -> Float) {
    MEAN("mean", { values -> values.average().toFloat() }),
    MEAN_STRONG("mean_strong", { values ->
        if (values.size > 2) values.sorted().drop(1).dropLast(1).average().toFloat()
        else values.average().toFloat()
    }),
    WEIGHTED_MEAN("weighted_mean", WeightedMean),
    MAX("max", { values -> values.maxOrNull() ?: Float.NaN }),
    MIN("min", { values -> values.minOrNull() ?: Float.NaN }),
    ABS("abs", { values -> values.firstOrNull()?.let { abs(it) } ?: Float.NaN }),
    DEGREES("degrees", { values ->
        if (values.size < 2) Float.NaN
        else Math.toDegrees(atan2(values[1].toDouble(), values[0].toDouble())).toFloat()
    }),
    MULTI_AND_DIFF("multi_and_diff", { values ->
        if (values.size < 2) Float.NaN
        else values.dropLast(1).fold(1f) { product, v -> product * v } - values.last()
    });
}
