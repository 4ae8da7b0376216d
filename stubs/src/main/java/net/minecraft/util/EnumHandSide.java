// Stand-in for Minecraft 1.12.2's net.minecraft.util.EnumHandSide (host class; see README).
package net.minecraft.util;

public enum EnumHandSide
{
    LEFT,
    RIGHT;
}
