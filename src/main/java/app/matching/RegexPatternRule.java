/*
 * Matches a character sequence against a regular expression, which is compiled once in the
 * constructor or supplied already compiled. matches requires the whole sequence to match, and the
 * nearEnd flag is ignored.
 */
package app.matching;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

public class RegexPatternRule extends PatternRule {
  @NonNull
  public Pattern pattern;

  public RegexPatternRule(@NonNull String text, @NonNull String regex) {
    super(text);
    pattern = Pattern.compile(regex);
  }

  public RegexPatternRule(@NonNull String text, @NonNull Pattern pattern) {
    super(text);
    this.pattern = pattern;
  }

  @Override
  public boolean matches2(@NonNull CharSequence subSequence, boolean nearEnd) {
    return pattern.matcher(subSequence).matches();
  }
}
