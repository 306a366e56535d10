/*
 * Describes one glyph as its shape groups, size, width, character, style and family, and hashes it
 * by character, family and style only.
 */
package app.animation;

import androidx.annotation.RestrictTo;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontCharacter {
  public final List<ShapeGroup> shapes;
  public final double size;
  public final char character;
  public final double width;
  public final String style;
  public final String fontFamily;

  public FontCharacter(List<ShapeGroup> shapes, char character, double width, double size,
                       String style, String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.width = width;
    this.size = size;
    this.style = style;
    this.fontFamily = fontFamily;
  }

  /**
   * Returns (character * 31 + family hash) * 31 + style hash, wrapping on int overflow; for 'A'
   * (65) the first step gives 2015, and a null family or style throws NullPointerException.
   */
  public static int hashFor(char character, String fontFamily, String style) {
    int result = (character * 31 + fontFamily.hashCode()) * 31;
    return style.hashCode() + result;
  }

  public List<ShapeGroup> getShapes() {
    return shapes;
  }

  public double getSize() {
    return size;
  }

  @Override
  public int hashCode() {
    return FontCharacter.hashFor(character, fontFamily, style);
  }
}
