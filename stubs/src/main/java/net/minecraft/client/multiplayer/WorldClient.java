// Stand-in for Minecraft 1.12.2's net.minecraft.client.multiplayer.WorldClient (host class; see README).
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World
{
    /** Plumbing: the client's copy of the world (remote, not saved). */
    public WorldClient()
    {
        super(null, true);
    }
}
