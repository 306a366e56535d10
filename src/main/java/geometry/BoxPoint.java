package geometry;

/**
 * A corner of a detected document's box, in image pixels: the points the scanner's debug polygon
 * (PolygonDrawable) joins.
 */
public class BoxPoint {
    public double x;
    public double y;
}
