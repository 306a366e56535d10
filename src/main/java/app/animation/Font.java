/*
 * Holds a font's name, family, style and ascent, fixed at construction, plus a typeface that
 * starts null and is attached later through setTypeface.
 */
package app.animation;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

import androidx.annotation.Nullable;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Font {
  public final String name;
  public final String fontFamily;
  public final String style;
  public final float ascent;
  /**
   * The only mutable field; it is null until set, and setTypeface accepts null to clear it again.
   */
  @Nullable
  public Typeface typeface;

  public Font(String name, String fontFamily, String style, float ascent) {
    this.name = name;
    this.fontFamily = fontFamily;
    this.style = style;
    this.ascent = ascent;
  }

  public float getAscent() {
    return ascent;
  }

  public String getName() {
    return name;
  }

  public String getFontFamily() {
    return fontFamily;
  }

  public String getStyle() {
    return style;
  }

  @Nullable
  public Typeface getTypeface() {
    return typeface;
  }

  public void setTypeface(@Nullable Typeface typeface) {
    this.typeface = typeface;
  }
}
