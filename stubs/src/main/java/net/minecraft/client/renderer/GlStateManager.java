// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.GlStateManager (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer;

import java.nio.FloatBuffer;

/**
 * Every method is empty: unlike Minecraft's GlStateManager, none makes an OpenGL call or tracks
 * any state, so matrix pushes and pops, blend and depth changes have no effect.
 */
public class GlStateManager
{
    public static void func_179094_E() {}

    public static void func_179121_F() {}

    public static void func_179109_b(float x, float y, float z) {}

    public static void func_179137_b(double x, double y, double z) {}

    public static void func_179114_b(float angle, float x, float y, float z) {}

    public static void func_179152_a(float x, float y, float z) {}

    public static void func_179110_a(FloatBuffer matrix) {}

    public static void func_179103_j(int mode) {}

    public static void func_179091_B() {}

    public static void func_179101_C() {}

    public static void func_179147_l() {}

    public static void func_179084_k() {}

    public static void func_179112_b(int srcFactor, int dstFactor) {}

    public static void func_187401_a(SourceFactor srcFactor, DestFactor dstFactor) {}

    public static void func_187428_a(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcFactorAlpha, DestFactor dstFactorAlpha) {}

    public static void func_179131_c(float red, float green, float blue, float alpha) {}

    public static void func_179132_a(boolean flag) {}

    public static void func_179148_o(int list) {}

    public static void func_179089_o() {}

    public static void func_179129_p() {}

    public static void func_179140_f() {}

    public static void func_179145_e() {}

    public static void func_179122_b(int light) {}

    public static void func_179085_a(int light) {}

    public static void func_179119_h() {}

    public static void func_179142_g() {}

    public static void func_187408_a(Profile profile) {}

    public static void func_187440_b(Profile profile) {}

    public static void func_179106_n() {}

    public static void func_179090_x() {}

    public static void func_179098_w() {}

    public static void func_179097_i() {}

    public static void func_179126_j() {}

    public static void func_179092_a(int func, float ref) {}

    public static void func_179141_d() {}

    public static void func_179118_c() {}

    public static void func_179138_g(int texture) {}

    public static void func_187421_b(int target, int parameterName, int param) {}

    public static void func_187441_d(float width) {}

    public static void func_187447_r(int mode) {}

    public static void func_187435_e(float x, float y, float z) {}

    public static void func_187437_J() {}

    /**
     * Minecraft's factor enums have more values and carry the OpenGL constant for each one; these
     * carry none.
     */
    public static enum SourceFactor
    {
        ONE,
        ZERO,
        SRC_ALPHA,
        ONE_MINUS_SRC_ALPHA;
    }

    public static enum DestFactor
    {
        ONE,
        ZERO,
        SRC_ALPHA,
        ONE_MINUS_SRC_ALPHA;
    }

    public static enum Profile
    {
        PLAYER_SKIN;
    }
}
