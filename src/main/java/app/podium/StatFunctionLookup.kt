/*
 * Finds the first ScoreCombineMode whose value equals the key, or null.
 */
package app.podium

object StatFunctionLookup : Function1<String, ScoreCombineMode?> {

    override operator fun invoke(key: String): ScoreCombineMode? = ScoreCombineMode.values()
        .firstOrNull { it.value == key }
}
