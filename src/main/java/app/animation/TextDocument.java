/*
 * Holds text with its size and tracking, and compares text case-insensitively, ignoring one
 * trailing carriage return on this document's text.
 */
package app.animation;

public class TextDocument {
  /** Carriage return. */
  public static final String CARRIAGE_RETURN = "\r";

  public final String text;

  public final float size;

  public final float tracking;

  /**
   * Takes tracking before size, the reverse of the field order.
   */
  public TextDocument(String text, float tracking, float size) {
    this.text = text;
    this.size = size;
    this.tracking = tracking;
  }

  public float getSize() {
    return size;
  }

  public String getText() {
    return text;
  }

  public float getTracking() {
    return tracking;
  }

  public boolean equalsText(String otherTextValue) {
    // For example, text "Hello\r" matches "hello", but text "hello" does not match "Hello\r".
    return text.equalsIgnoreCase(otherTextValue)
        || (text.endsWith(CARRIAGE_RETURN) &&
        text.substring(0, text.length() - 1).equalsIgnoreCase(otherTextValue));
  }
}
