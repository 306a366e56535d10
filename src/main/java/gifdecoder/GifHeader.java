package gifdecoder;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.ColorInt;

/**
 * A header object holding the frames of an animated GIF image as well as metadata like width and
 * height that is used to decode each frame.
 */
public class GifHeader {
  /**
   * Null until a global color table is read. hasGlobalTable records its presence separately.
   */
  @ColorInt public int[] globalColorTable = null;

  public int width, height;

  @ColorInt public int colorTableSize;

  /**
   * Starts at UNSET (-1), which is never a valid color index.
   */
  public int transparentIndex = UNSET;

  public int frameIndex;

  /**
   * Both stay 0 until a parsed value is assigned.
   */
  public int frameCount = DEFAULT_VALUE;
  public int loopCount = DEFAULT_VALUE;

  /**
   * The list reference never changes; frames are added to it in place.
   */
  public final List<GifFrame> frames = new ArrayList<>();
  public int backgroundIndex, pixelAspect;
  public boolean hasGlobalTable;

  public GifFrame currentFrame;

  public static final int DEFAULT_VALUE = 0;
  public static final int UNSET = -1;

  public GifHeader() {}

  /** Returns the number of frames in the GIF image. */
  public int getFrameCount() {
    return frameCount;
  }

  /** Returns the number of loop iterations this GIF should complete. */
  public int getLoopCount() {
    return loopCount;
  }

  /** The height of the overall GIF. */
  public int getHeight() {
    return height;
  }

  /** The width of the overall GIF. */
  public int getWidth() {
    return width;
  }
}
