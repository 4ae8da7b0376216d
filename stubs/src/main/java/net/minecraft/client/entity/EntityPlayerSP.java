// Stand-in for Minecraft 1.12.2's net.minecraft.client.entity.EntityPlayerSP (host class; see README).
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer
{
    /** Plumbing: the local player in the client world, listed in the player list. */
    public EntityPlayerSP(Minecraft mcIn, World worldIn, GameProfile profile)
    {
        super(worldIn, profile);
        this.setPlayerInfo(new NetworkPlayerInfo(profile));
    }
}
