/*
 * Sorts an angle in degrees into 30-degree bands around 0, 90, ±180 and -90, and counts changes
 * between bands. It also records the largest absolute angle and the progress percentage at the
 * first change.
 */
package app.orientation;

public final class QuadrantTracker {
    public final int margin = 15;
    public int current;
    public int cycles;
    public int changes;
    public int maxAngle;
    public int percent;

    public final boolean updateQuadrant( double angle) {
    int old = changes;
        if ((-margin < angle && angle < margin) && current != 0) {
            current = 0;
            changes++;
        } else if ((90 - margin < angle && angle < 90 +
                margin) && current != 1) {
            current = 1;
            changes++;
        } else if ((180 - margin < angle || angle < -180 +
                margin) && current != 2) {
            current = 2;
            changes++;
        } else if ((-90 - margin < angle && angle < -90 +
                margin) && current != 3) {
            current = 3;
            changes++;
        }

        // This is true only on the call that takes the count from 0 to 1. current starts at 0, so
        // staying near 0 never counts, and angles between bands leave current as it is.
        return old == 0 && changes == 1;
    }

    public final void update(double angle, long elapsed, long total) {
        maxAngle = (int) Math.abs(angle) > maxAngle ? (int)Math.abs(angle) : maxAngle;

        boolean firstChange = updateQuadrant(angle);
        // For example, elapsed 3000 of total 12000 gives 25.
        if (firstChange && total != 0) {
            // percentage
            percent = (int) (elapsed * 100.0F / total);
        }
    }

    public final void markCycle() {
        cycles++;
    }
}
