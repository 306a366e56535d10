package app.config.gservices;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A Gservices setting with a Long default. The key and the default are held by the base class.
 */
public final class LongGservicesValue extends GservicesValue {
    public LongGservicesValue(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    // Always throws: the null check fails before any value is read.
    @Override
    public final Object zza(String value) {
        Preconditions.checkNotNull((Object)null);
        Long defaultValue = (Long) this.zzb;
        throw null;
    }
}
