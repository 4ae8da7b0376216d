package syrizo.roleplayassist.events;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.common.data.RPPlayerMetaData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Camera side of the camera offset. RenderLivingEventHandler moves the eye (and so the camera) by
 * the offset; this handler shows where that eye now sits while the camera offset slider is being
 * moved: GuiPlayerSpecs raises the player's camGizmo flag on each drag, and for a short while
 * after the last drag a marker is drawn at the local player's eye height.
 */
public class ClientCameraEvent {

    /** How long the marker stays after the slider last moved: 40 ticks, two seconds. */
    private static final int GIZMO_TICKS = 40;

    /** Code of the Y offset in the edit gizmos, so the marker's vertical axis is highlighted. */
    private static final byte GIZMO_Y_OFFSET = 5;

    private int gizmoTicks = 0;

    /**
     * Takes the flag the slider raised and turns it into the marker's countdown, so the flag means
     * "moved since the last tick" and the marker fades once dragging stops.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if (player == null) {
            return;
        }
        RPPlayerMetaData metaData = ClientProxy.getRPPlayerData(player).getPlayerMetaData();
        if (metaData.getCameraGizmo()) {
            metaData.setCameraGizmo(false);
            gizmoTicks = GIZMO_TICKS;
        } else if (gizmoTicks > 0) {
            gizmoTicks--;
        }
    }

    /**
     * Draws the marker after the local player is drawn, in the world or in the menu's preview, at
     * the eye height RenderLivingEventHandler set before the draw (default height plus offset).
     */
    @SubscribeEvent
    public void onRenderLivingPost(RenderLivingEvent.Post<?> event) {
        if (gizmoTicks <= 0 || event.getEntity() != Minecraft.func_71410_x().field_71439_g) {
            return;
        }
        EntityPlayer player = (EntityPlayer) event.getEntity();
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(event.getX(), event.getY() + player.eyeHeight, event.getZ());
        GuiRenderHelper.renderTranslationGizmo(GIZMO_Y_OFFSET);
        GlStateManager.func_179121_F();
    }
}
