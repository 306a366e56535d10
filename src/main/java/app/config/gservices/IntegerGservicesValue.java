package app.config.gservices;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A Gservices setting with an Integer default. The key and the default are held by the
 * GservicesValue base class.
 */
public final class IntegerGservicesValue extends GservicesValue {
    public IntegerGservicesValue(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    // Always throws: the null check fails before any value is read.
    @Override
    public final Object zza(String value) {
        Preconditions.checkNotNull((Object)null);
        Integer defaultValue = (Integer) this.zzb;
        throw null;
    }
}
