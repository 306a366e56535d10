/*
 * Finds the first PodiumCallback whose value equals the key, or null.
 */
package app.podium

object ValueLookup : Function1<String, PodiumCallback?> {

    override operator fun invoke(key: String): PodiumCallback? =
        PodiumCallback.values().firstOrNull { it.value == key }
}
