/*
 * Contract for finding a position within a character sequence; each implementation defines how the
 * index is found.
 */
package app.matching;

public abstract class SequenceIndexer {
  public abstract int indexOf(CharSequence source);
}
