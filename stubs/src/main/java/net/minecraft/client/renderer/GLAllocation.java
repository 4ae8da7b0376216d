// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.GLAllocation (host class; see README). Hands out list ids from a counter.
package net.minecraft.client.renderer;

public class GLAllocation
{
    private static int nextList = 1;

    public static synchronized int func_74526_a(int range)
    {
        int id = nextList;
        nextList += range;
        return id;
    }
}
