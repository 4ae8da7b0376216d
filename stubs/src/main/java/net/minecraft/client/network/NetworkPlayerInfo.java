// Stand-in for Minecraft 1.12.2's net.minecraft.client.network.NetworkPlayerInfo (host class; see README).
// The mod reaches the texture map (declared field 1) and the loaded flag (declared field 4) by index.
package net.minecraft.client.network;

import java.util.EnumMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import net.minecraft.util.ResourceLocation;

public class NetworkPlayerInfo
{
    private final GameProfile gameProfile;
    Map<MinecraftProfileTexture.Type, ResourceLocation> playerTextures = new EnumMap<>(MinecraftProfileTexture.Type.class);
    // Fields 2 and 3 keep the loaded flag at declared index 4.
    private String gameType = "survival";
    private int responseTime;
    private boolean playerTexturesLoaded;
    private String skinType;

    public NetworkPlayerInfo(GameProfile profile)
    {
        this.gameProfile = profile;
    }

    /** There is no skin service: loading only marks the textures as loaded. */
    protected void loadPlayerTextures()
    {
        synchronized (this)
        {
            if (!this.playerTexturesLoaded)
                this.playerTexturesLoaded = true;
        }
    }

    /** The skin set for the player, else the default skin. */
    public ResourceLocation func_178837_g()
    {
        this.loadPlayerTextures();
        ResourceLocation skin = this.playerTextures.get(MinecraftProfileTexture.Type.SKIN);
        return skin != null ? skin : new ResourceLocation("textures/entity/steve.png");
    }

    public String func_178851_f()
    {
        return this.skinType == null ? "default" : this.skinType;
    }

}
