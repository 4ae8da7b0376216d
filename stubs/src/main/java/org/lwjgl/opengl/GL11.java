// Stand-in for LWJGL 2's org.lwjgl.opengl.GL11 (host library; see README). Drawing does nothing.
package org.lwjgl.opengl;

public final class GL11
{
    public static final int GL_LINES = 1;
    public static final int GL_LINE_LOOP = 2;
    public static final int GL_TRIANGLE_FAN = 6;
    public static final int GL_QUADS = 7;
    public static final int GL_GREATER = 516;
    public static final int GL_SRC_ALPHA = 770;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 771;
    public static final int GL_DEPTH_TEST = 2929;
    public static final int GL_ALPHA_TEST = 3008;
    public static final int GL_SCISSOR_TEST = 3089;
    public static final int GL_TEXTURE_2D = 3553;
    public static final int GL_COMPILE = 4864;
    public static final int GL_FLAT = 7424;
    public static final int GL_SMOOTH = 7425;
    public static final int GL_LINEAR = 9729;
    public static final int GL_TEXTURE_MAG_FILTER = 10240;
    public static final int GL_TEXTURE_MIN_FILTER = 10241;

    private GL11() {}

    /**
     * Each GL call here is an empty body that ignores its arguments, unlike LWJGL, which throws
     * when no OpenGL context is current.
     */
    public static void glEnable(int cap) {}

    public static void glDisable(int cap) {}

    public static void glScissor(int x, int y, int width, int height) {}

    public static void glNewList(int list, int mode) {}

    public static void glEndList() {}

    public static void glTexCoord2f(float s, float t) {}

    public static void glVertex3f(float x, float y, float z) {}

    public static void glNormal3f(float nx, float ny, float nz) {}
}
