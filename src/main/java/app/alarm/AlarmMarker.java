package app.alarm;

import androidx.annotation.RestrictTo;

/**
 * Alarm marker interface.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface AlarmMarker {
}
