package peltedor.layer;

/**
 * The part of the story view (in px) that layers are placed in.
 */
public final class SafeFrame {
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public SafeFrame(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
