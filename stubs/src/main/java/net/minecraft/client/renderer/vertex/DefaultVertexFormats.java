// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.vertex.DefaultVertexFormats (host class; see README).
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats
{
    public static final VertexFormat field_181705_e = new VertexFormat();
    public static final VertexFormat field_181706_f = new VertexFormat();
    public static final VertexFormat field_181707_g = new VertexFormat();
    public static final VertexFormat field_181709_i = new VertexFormat();
}
