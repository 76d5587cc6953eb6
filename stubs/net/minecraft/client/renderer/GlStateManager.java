// Stand-in for the game's GL state: draws nothing, but follows translate and scale so that the
// recording FontRenderer and RenderItem can tell where on the screen a frame put each thing.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlStateManager {
    public enum SourceFactor { ONE, SRC_ALPHA }

    public enum DestFactor { ZERO, ONE_MINUS_SRC_ALPHA }

    private static final Deque<float[]> stack = new ArrayDeque<>();
    private static float[] matrix = {0, 0, 1, 1};

    public static void func_179094_E() {
        stack.push(matrix.clone());
    }

    public static void func_179121_F() {
        matrix = stack.pop();
    }

    /**
     * Here z never counts, in translate or in scale, while the game applies it to depth.
     */
    public static void func_179109_b(float x, float y, float z) {
        matrix[0] += x * matrix[2];
        matrix[1] += y * matrix[3];
    }

    public static void func_179152_a(float x, float y, float z) {
        matrix[2] *= x;
        matrix[3] *= y;
    }

    /** Where a point drawn now lands on the screen, in GUI units. */
    public static int screenX(float x) {
        return Math.round(matrix[0] + x * matrix[2]);
    }

    public static int screenY(float y) {
        return Math.round(matrix[1] + y * matrix[3]);
    }

    /** The scale in force, by which drawn text grows or shrinks. */
    public static float scale() {
        return matrix[2];
    }

    public static void func_179147_l() {
    }

    public static void func_187401_a(SourceFactor source, DestFactor dest) {
    }

    public static void func_187428_a(SourceFactor source, DestFactor dest, SourceFactor sourceAlpha, DestFactor destAlpha) {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179098_w() {
    }

    public static void func_179090_x() {
    }

    public static void func_179091_B() {
    }

    public static void func_179142_g() {
    }

    public static void func_179145_e() {
    }

    public static void func_179126_j() {
    }

    public static void func_179097_i() {
    }

    public static void func_179092_a(int func, float ref) {
    }
}
