/*
 * Builds a Path2D of straight segments from integer coordinate arrays, starting the path at the
 * first point and extending it to each later one.
 */
package OOT;

import java.awt.geom.Path2D;

/**
 * The open line through the first nPoints points, in order; unlike a Polygon it has no closing
 * segment from the last point back to the first.
 */
public class Polyline extends Path2D.Double {
    public Polyline(int[] xPoints, int[] yPoints, int nPoints) {
        // An nPoints of zero leaves the path empty, and arrays shorter than nPoints throw.
        for (int i = 0; i < nPoints; i++) {
            if (i == 0) {
                moveTo(xPoints[i], yPoints[i]);
            } else {
                lineTo(xPoints[i], yPoints[i]);
            }
        }
    }
}
