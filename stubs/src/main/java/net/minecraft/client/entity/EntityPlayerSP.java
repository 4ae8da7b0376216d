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

    /** Plumbing: how far the player walks in its next update (the movement input). */
    public double walkX, walkZ;

    /** onEntityUpdate, then the walk: the previous position stays where it was, as the game's movement leaves it. */
    @Override
    public void func_70030_z()
    {
        super.func_70030_z();
        this.func_70107_b(this.field_70165_t + this.walkX, this.field_70163_u, this.field_70161_v + this.walkZ);
        this.walkX = this.walkZ = 0;
    }
}
