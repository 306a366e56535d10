/*
 * Declares no members and only carries the TextWatcher2 annotation.
 */
package emsg;

import util.TextWatcher2;

@TextWatcher2
public interface EmsgMarker {
}
