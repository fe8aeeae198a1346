package app.orientation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the last six values and timestamps in a ring. addSample returns 0.0/sum: 0.0 once any
 * weight is added, and NaN (0.0/0.0) while none is, for example on the first calls.
 */
public final class SampleWindow {
    public final int size = 6;
    public final double[] values = new double[size];
    public final double[] timestamps = new double[size];
    public final double[] weights = {2.0, 1.5, 1.13, 0.84, 0.63, 0.47};
    public int head;

    public final double addSample(double value) {
        long now = System.currentTimeMillis();
        double sum = 0.0;
        for (int i = 0; i < size; i++) {
            // Adding size keeps the index non-negative. With head 0 and i 1, curIdx is 5 and
            // prevIdx is 4.
            int curIdx = (head - i + size) % size;
            int prevIdx = (head - i + size - 1) % size;
            // A zero timestamp marks a slot that has not been filled yet.
            if (timestamps[prevIdx] == 0.0 || timestamps[curIdx] == 0.0) continue;
            Object delta = i == 0 ? (Object) Long.valueOf(now) : Double.valueOf(timestamps[curIdx] - timestamps[prevIdx]);
            if (!Intrinsics.areEqual(delta, 0.0)) {
                sum += ((double) weights[i]);
            }
        }
        values[head] = value;
        timestamps[head] = ((double) now);
        head = (head + 1) % size;
        return 0.0 / sum;
    }
}
