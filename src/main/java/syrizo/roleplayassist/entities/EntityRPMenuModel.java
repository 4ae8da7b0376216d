package syrizo.roleplayassist.entities;

import syrizo.roleplayassist.client.ResourceControllerURL;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

// Player instance used to show the NPC skin on the menu.
public class EntityRPMenuModel extends AbstractClientPlayer {
    public EntityRPMenuModel(World worldIn, GameProfile gameProfileIn) {
        super(worldIn, gameProfileIn);
    }

    /**
     * Builds the player with a "Default" game profile without an id, as the menu does.
     */
    public EntityRPMenuModel(World worldIn) {
        super(worldIn, new GameProfile(null, "Default"));
    }

    /**
     * Neither spectator nor creative, so the model renders as an ordinary player.
     */
    @Override
    public boolean func_175149_v() {
        return false;
    }

    @Override
    public boolean func_184812_l_() {
        return false;
    }

    /**
     * Runs on each skin lookup, so verifyOrQueueTexture is called again every time while a skin
     * URL is set.
     */
    @Override
    public ResourceLocation func_110306_p() {
        // Get the custom skin of the NPC being edited.
        ResourceLocation npcSkinTexture = null;
        if(ResourceControllerURL.guiNPCData.getBipedData().getSkinURL().isEmpty()) {
            // No skin was set.
            npcSkinTexture = ResourceControllerURL.MISSING_PLAYER_SKIN;
        } else {
            // A skin URL was set; it is either not loaded yet, loading, or already loaded.
            ResourceControllerURL.verifyOrQueueTexture(ResourceControllerURL.guiNPCData.getBipedData());
            // The fallback skin is shown until the download reaches COMPLETE, so a half-loaded
            // texture is never used.
            switch(ResourceControllerURL.guiNPCData.getBipedData().getSkinTextureStatus()) {
                case NOT_STARTED:
                case IN_PROGRESS:
                    npcSkinTexture = ResourceControllerURL.MISSING_PLAYER_SKIN;
                    break;
                case COMPLETE:
                    npcSkinTexture = ResourceControllerURL.guiNPCData.getBipedData().getSkinTextureResource();
                    break;
            }
        }
        return npcSkinTexture;
    }
}
