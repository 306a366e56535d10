package animatable;

import androidx.annotation.RestrictTo;

/**
 * Interface to mark classes as only visible within the library.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnly {
}
