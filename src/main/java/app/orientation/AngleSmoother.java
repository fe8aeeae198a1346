/*
 * Smooths a stream of angles in degrees with a weighted average over a ring of recent samples. The
 * newest sample weighs 1 and each older one is scaled by decay. The first call to smooth fixes the
 * window and decay from its fast flag, and later flags are ignored because ready stays true.
 */
package app.orientation;

public final class AngleSmoother {
    public final int fastWindow = 6;
    public final double fastDecay = 0.75;
    public final int slowWindow = 14;
    public final double slowDecay = 0.88;
    public int window = slowWindow;
    public double decay = slowDecay;
    public boolean ready = false;
    public double[] samples;
    public double[] weights;
    public int head;

    public final void configure(boolean fast) {
        decay = fast ? fastDecay : slowDecay;
        window = fast ? fastWindow : slowWindow;
        samples = new double[window];
        double[] w = new double[window];
        double wt = 1.0;
        // Weights form a geometric series; the slow settings give 1, 0.88, 0.7744 and so on over
        // 14 slots.
        for (int i = 0; i < window; i++) {
            w[i] = wt;
            wt *= decay;
        }
        weights = w;
        ready = true;
    }

    public final double smooth(double sample, boolean fast) {
        if (!ready) configure(fast);

        samples[head % window] = sample;
        head++;
        double sum = 0.0;
        double weight = 0.0;
        for (int i = 0; i < window; i++) {
            if (i < head) {
                int idx = (head - 1 - i + window) % window;
                // Near ±180 degrees, negative samples are shifted by 360 so that values on both
                // sides of the wrap average together instead of cancelling toward 0.
                if (sample > 135 || sample < -135) {
                    sum += ((double) weights[i]) * (((double) samples[idx]) < 0 ? samples[idx] + 360 : samples[idx]);
                } else {
                    sum += ((double) weights[i]) * samples[idx];
                }
                weight += ((double) weights[i]);
            }
        }
        // Example: the newest sample -170 counts as 190 with weight 1, and an older 170 has weight
        // 0.88. That gives 339.6 / 1.88 = 180.64, which is returned as -179.36.
        if (sample > 135 || sample < -135) {
            return (sum /= weight) > 180
                    ? sum - 360 : sum;
        } else {
            return sum / weight;
        }
    }
}
