package noppes.npcs.client.gui.util;

/**
 * Space kept inside the edges of a box, in pixels.
 */
public class Insets {
    private final int top, left, bottom, right;

    /**
     * The order is top, left, bottom, right.
     */
    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public int getTop() { return top; }

    public int getLeft() { return left; }

    public int getBottom() { return bottom; }

    public int getRight() { return right; }
}
