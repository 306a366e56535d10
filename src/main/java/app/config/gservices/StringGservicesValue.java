package app.config.gservices;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A Gservices setting with a String default. The key and the default are held by the
 * GservicesValue base class.
 */
public final class StringGservicesValue extends GservicesValue {
    public StringGservicesValue(String key, String defaultValue) {
        super(key, defaultValue);
    }

    // Always throws: the null check fails before any value is read.
    @Override
    public final Object zza(String value) {
        Preconditions.checkNotNull((Object)null);
        String defaultValue = (String) this.zzb;
        throw null;
    }
}
