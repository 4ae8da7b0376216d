/*
 * Client-side Forge render hooks that change how players look each frame, based on their role-play
 * data. Before each player renders, pre loads that player's data and queues its URL resources.
 * Menu models instead take their data from the GUI's NPC data. pre then sets the shadow size on
 * every player renderer and moves the eye height by a camera offset taken from either the player's
 * own data or the active keybind pose. hand repeats the eye-height step for the local player. hand
 * and hotbar are both cancelled while the player or NPC menu is open, and the specials pass for
 * players is always cancelled.
 */
package syrizo.roleplayassist.events;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.entities.EntityRPMenuModel;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class RenderLivingEventHandler {

    /**
     * Set by each constructor call, so it points at the most recently built handler.
     */
    public static RenderLivingEventHandler Instance;

    /**
     * Read when the handler is built, so it holds whatever renderer Minecraft had at that moment.
     */
    public EntityRenderer originalRenderer;

    public RenderLivingEventHandler() {
        Instance = this;
        Minecraft mc = Minecraft.func_71410_x();
        this.originalRenderer = mc.field_71460_t; // keep the original entity renderer
    }


    /**
     * Cancels the specials pass for every player entity and leaves other living entities
     * untouched.
     */
    @SubscribeEvent
    public void onRenderLiving(net.minecraftforge.client.event.RenderLivingEvent.Specials.Pre event) {
        if (event.getEntity() instanceof EntityPlayer) {
            if (event.isCancelable()) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void pre(RenderLivingEvent.Pre event) {
        if (!(event.getEntity() instanceof AbstractClientPlayer))
            return;
        Minecraft mc = Minecraft.func_71410_x();
        AbstractClientPlayer player = ((AbstractClientPlayer) event.getEntity());
        RPPlayerData data = ClientProxy.getRPPlayerData(player);
        /*
            Menu models take their data from the GUI's NPC data.
        */
        if (event.getEntity() instanceof EntityRPMenuModel) {
            data.readFromNBT(ResourceControllerURL.guiNPCData.writeToNBT());
        }

        if (data == null) return;

        // Menu models skip URL loading, so only real players queue their resources here.
        if (!(event.getEntity() instanceof EntityRPMenuModel))
        {
            ResourceControllerURL.loadPlayerURLs(data, player);
        }

        // Reads the RenderManager field at index 1 as a map of type names to player renderers, so
        // the shadow change reaches each player model variant.
        Map<String, RenderPlayer> map = ObfuscationReflectionHelper.getPrivateValue(RenderManager.class, Minecraft.func_71410_x().func_175598_ae(), 1);
        for (String type : map.keySet()) {
            RenderPlayer render = map.get(type);

            // The shadow is half the body's master scale; a master scale of 1.4 gives 0.7. These
            // renderers are shared, so the value set here holds until the next player's pre event
            // sets it again.
            if (data.getShadow()) { // vanilla shadow
                ObfuscationReflectionHelper.setPrivateValue(Render.class, render, data.getPartBodyData(EnumBodyParts.BODY).getMasterScale() / 2, "shadowSize", "field_76989_e");
            } else { //disable the shadow
                ObfuscationReflectionHelper.setPrivateValue(Render.class, render, 0.0f, "shadowSize", "field_76989_e");
            }
        }

		/*
            Need to set back custom eye height. Also need to handle the keybind poses
		 */
        int keybindPose = data.getPlayerMetaData().getKeybindPose().ordinal();
        // An ordinal of 0 uses the player's own offset. Any other ordinal reads the matching pose
        // copy, so ordinal 3 reads keybind pose "3".
        float cameraOffset = (keybindPose == 0) ? data.getPlayerMetaData().getCameraOffset() : ClientKeybindPoseController.getPosePlayerDataCopy(keybindPose).getPlayerMetaData().getCameraOffset();
        // When the pose is not NONE, the offset is read again from the pose copy and replaces the
        // value chosen above.
        if (data.getPlayerMetaData().getKeybindPose() != EnumKeybindPose.NONE) {
            cameraOffset = ClientKeybindPoseController.getPosePlayerDataCopy(data.getPlayerMetaData().getKeybindPose().ordinal()).getPlayerMetaData().getCameraOffset();
        }
        // The eye height is the default from mc.field_71439_g plus the offset; a default of 1.62
        // and an offset of -0.4 give 1.22.
        player.eyeHeight = mc.field_71439_g.getDefaultEyeHeight() + cameraOffset;
    }

    @SubscribeEvent
    public void hotbar(RenderGameOverlayEvent.Pre event) {
        // Only the hotbar element is hidden, and only while either menu GUI is active.
        if (event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
            if (ClientProxy.playerMenu.isGUIActive() || ClientProxy.npcMenu.isGUIActive())
                event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void hand(RenderHandEvent event) {
		/*
			Need to set back custom eye height
		 */
        Minecraft mc = Minecraft.func_71410_x();
        RPPlayerData data = ClientProxy.getRPPlayerData(mc.field_71439_g);

        // Runs on every hand render, so the local player's eye height is reset each frame with the
        // same ordinal rule as in pre.
        int keybindPose = data.getPlayerMetaData().getKeybindPose().ordinal();
        float cameraOffset = (keybindPose == 0) ? data.getPlayerMetaData().getCameraOffset() : ClientKeybindPoseController.getPosePlayerDataCopy(keybindPose).getPlayerMetaData().getCameraOffset();
        mc.field_71439_g.eyeHeight = mc.field_71439_g.getDefaultEyeHeight() + cameraOffset;

        ResourceControllerURL.loadPlayerURLs(data, mc.field_71439_g);

        // Hides the first-person hand while either menu is open; the eye height and URL steps
        // above still run first.
        if (ClientProxy.playerMenu.isGUIActive() || ClientProxy.npcMenu.isGUIActive())
            event.setCanceled(true);
    }


}
