// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.BufferBuilder (host class; see README). Vertices go nowhere.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

/**
 * Begin and finish are paired as in Minecraft, but vertex calls store nothing and end-vertex
 * counts nothing.
 */
public class BufferBuilder
{
    private boolean isDrawing;

    public void func_181668_a(int glMode, VertexFormat format)
    {
        if (isDrawing)
            throw new IllegalStateException("Already building!");
        isDrawing = true;
    }

    public BufferBuilder func_181662_b(double x, double y, double z)
    {
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v)
    {
        return this;
    }

    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha)
    {
        return this;
    }

    public BufferBuilder func_181669_b(int red, int green, int blue, int alpha)
    {
        return this;
    }

    public void func_181675_d() {}

    void finishDrawing()
    {
        if (!isDrawing)
            throw new IllegalStateException("Not building!");
        isDrawing = false;
    }
}
