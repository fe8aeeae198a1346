package app.orientation;

/**
 * Keeps the last six values and timestamps in a ring. addSample returns the weighted average
 * rate of change, in units per second, over the new value and the stored ones, or 0.0 while no
 * weight is added.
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
        double weighted = 0.0;
        for (int i = 0; i < size; i++) {
            // Adding size keeps the index non-negative. With head 0 and i 1, curIdx is 5 and
            // prevIdx is 4.
            int curIdx = (head - i + size) % size;
            int prevIdx = (head - i + size - 1) % size;
            // A zero timestamp marks a slot that has not been filled yet.
            // The newest pair (i 0) is the new value against the last stored one.
            if (timestamps[prevIdx] == 0.0 || (i > 0 && timestamps[curIdx] == 0.0)) continue;
            double delta = (i == 0 ? now : timestamps[curIdx]) - timestamps[prevIdx];
            if (delta != 0.0) {
                sum += ((double) weights[i]);
                weighted += ((i == 0 ? value : values[curIdx]) - values[prevIdx]) * 1000.0 / delta * weights[i];
            }
        }
        values[head] = value;
        timestamps[head] = ((double) now);
        head = (head + 1) % size;
        return sum == 0.0 ? 0.0 : weighted / sum;
    }
}
