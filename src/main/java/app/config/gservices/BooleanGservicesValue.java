package app.config.gservices;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * A Gservices setting with a Boolean default. The key and the default are held by the
 * GservicesValue base class.
 */
public final class BooleanGservicesValue extends GservicesValue {
    public BooleanGservicesValue(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    // Always throws: the null check fails before any value is read.
    @Override
    public final Object zza(String value) {
        Preconditions.checkNotNull((Object)null);
        Boolean defaultValue = (Boolean) this.zzb;
        throw null;
    }
}
