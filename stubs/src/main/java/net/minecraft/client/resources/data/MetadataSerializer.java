// Stand-in for Minecraft 1.12.2's net.minecraft.client.resources.data.MetadataSerializer (host class; see README).
package net.minecraft.client.resources.data;

public class MetadataSerializer
{
}
