/*
 * Base for rules that hold a text value and decide whether a character sequence matches;
 * subclasses supply matches2.
 */
package app.matching;

import androidx.annotation.NonNull;

public abstract class PatternRule {
  @NonNull
  public String text;

  public PatternRule(@NonNull String text) {
    this.text = text;
  }

  @NonNull
  public String getText() {
    return text;
  }

  public void setText(@NonNull String text) {
    this.text = text;
  }

  public abstract boolean matches2(@NonNull CharSequence subSequence, boolean nearEnd);
}
