// Stand-in for Minecraft 1.12.2's net.minecraft.client.entity.AbstractClientPlayer (host class; see README).
// The mod reaches the player info (declared field 0) by index.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer
{
    private NetworkPlayerInfo playerInfo;

    public AbstractClientPlayer(World worldIn, GameProfile playerProfile)
    {
        super(worldIn, playerProfile);
    }

    /** Plumbing: the player's entry in the player list (the local player has one). */
    protected void setPlayerInfo(NetworkPlayerInfo info)
    {
        this.playerInfo = info;
    }

    public boolean func_152122_n()
    {
        return this.playerInfo != null;
    }

    public ResourceLocation func_110306_p()
    {
        return this.playerInfo == null ? new ResourceLocation("textures/entity/steve.png") : this.playerInfo.func_178837_g();
    }

    public String func_175154_l()
    {
        return this.playerInfo == null ? "default" : this.playerInfo.func_178851_f();
    }
}
