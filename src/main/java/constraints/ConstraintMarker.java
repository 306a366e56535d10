/*
 * Empty marker interface, visible only within its library group.
 */
package constraints;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ConstraintMarker {
}
