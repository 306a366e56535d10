/*
 * Empty marker interface that @RestrictTo limits to code inside the same library.
 */
package app.drawing.shape;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnlyMarker {}
