// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.OpenGlHelper (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer;

public class OpenGlHelper
{
    public static int field_77478_a = 33984;
    public static int field_77476_b = 33985;
    public static int field_176089_P = 34962;

    public static boolean func_176075_f()
    {
        return false;
    }

    public static void func_176072_g(int target, int buffer) {}
}
