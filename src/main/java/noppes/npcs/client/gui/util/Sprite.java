package noppes.npcs.client.gui.util;

/**
 * A region of a texture as 0-1 texture coordinates.
 */
public class Sprite {
    private final float minU, minV, maxU, maxV;

    private Sprite(float minU, float minV, float maxU, float maxV) {
        this.minU = minU;
        this.minV = minV;
        this.maxU = maxU;
        this.maxV = maxV;
    }

    /** The region at x, y of the given size, in pixels of a texture of the given size. */
    public static Sprite region(int textureWidth, int textureHeight, int x, int y, int width, int height) {
        // A 16 x 16 region at (32, 0) of a 256 x 256 texture gives u 0.125 to 0.1875 and v 0 to
        // 0.0625. A zero texture size gives infinite or NaN coordinates, not an exception.
        return new Sprite((float) x / textureWidth, (float) y / textureHeight, (float) (x + width) / textureWidth, (float) (y + height) / textureHeight);
    }

    public static Sprite full() {
        return new Sprite(0.0F, 0.0F, 1.0F, 1.0F);
    }

    public float getMinU() { return minU; }

    public float getMinV() { return minV; }

    public float getMaxU() { return maxU; }

    public float getMaxV() { return maxV; }
}
