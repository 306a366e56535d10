package app.liveness.capture;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

/** Orders map entries by their Integer key, largest first. */
public final class EntryKeyComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t, T t2) {
        // Swapped arguments give descending order; entries or keys of another type throw
        // ClassCastException.
        return ComparisonsKt.compareValues(
                (Integer) ((Map.Entry) t2).getKey(), (Integer) ((Map.Entry) t).getKey());
    }
}
