// Stand-in for LWJGL 2's org.lwjgl.opengl.GL30 (host library; see README). Drawing does nothing.
package org.lwjgl.opengl;

public final class GL30
{
    private GL30() {}

    public static void glGenerateMipmap(int target) {}
}
