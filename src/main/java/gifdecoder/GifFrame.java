package gifdecoder;

/**
 * One frame of an animated GIF, as the header lists it (frames, currentFrame). Glide's own
 * GifFrame is package-private in its gifdecoder; nothing here reads a frame's fields yet.
 */
public class GifFrame {
}
