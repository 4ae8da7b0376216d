/*
 * Client-side Forge event handler. Key presses open the player menu, send NPC edit or create
 * packets, send WH_TP and toggle keybind poses. The end of each client tick opens any screen
 * queued in the static guiToOpen. Player ticks do two things: after a server connection sets
 * waitingForPlayer, they queue the client player's textures once; and they cancel an active pose
 * when the player moves in ways the pose data allows.
 */
package syrizo.roleplayassist.events;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;
import syrizo.roleplayassist.util.EntityModelLookHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.FMLLaunchHandler;
import net.minecraftforge.fml.relauncher.Side;

public class ClientEventHandler {
    private GuiMain playerGUI;
    /**
     * Set by the connection event and cleared by the first END player tick in which the client
     * player exists.
     */
    private static boolean waitingForPlayer = false;

    /**
     * Any code may queue a screen here; it is opened at the end of the next client tick and then
     * cleared, so only the latest assignment is shown.
     */
    public static GuiRPAssistInterface<?> guiToOpen = null;

    public ClientEventHandler() {
    }

    @SubscribeEvent
    public void onKey(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        // Keys are ignored unless a client player exists and field_71415_G is true.
        if (mc == null || player == null || !mc.field_71415_G) {
            return;
        }

        // The menu opens only when no screen is showing, and the main menu is made active for this
        // player before the active GUI is displayed.
        if(ClientProxy.Screen.func_151468_f() && (null == mc.field_71462_r)) {
            this.playerGUI = ClientProxy.playerMenu.getMainMenuGUI();
            this.playerGUI.setActive(mc.field_71439_g, ClientProxy.getRPPlayerData(mc.field_71439_g));
            mc.func_147108_a(ClientProxy.playerMenu.getActiveGUI());
        }

        // Editing takes precedence: if an NPC is within 10 blocks, only an edit request is sent
        // and the return skips creation, WH_TP and pose keys for this event.
        if (ClientProxy.spawnRPAssistNPC.func_151468_f() && mc.field_71462_r == null) {
            // Look for an NPC the player is looking at within 10 blocks
            Entity lookedAtEntity = EntityModelLookHelper.getEntityPlayerIsLookingAt(EntityRPNpc.class, 10D);
            if (lookedAtEntity != null) {
                // Entity found: open editor
                NBTTagCompound compound = new NBTTagCompound();
                compound.func_74778_a("UUID", lookedAtEntity.func_110124_au().toString());
                Client.sendData(EnumPackets.NPC_EDIT, compound);
                return;
            }

            RayTraceResult result = mc.field_71476_x;
            // Creation only happens on a block hit on the top or bottom face; side faces send
            // nothing. The exact hit point, the face name and the player's yaw go to the server.
            if (result != null
                    && result.field_72313_a == RayTraceResult.Type.BLOCK
                    && (result.field_178784_b == EnumFacing.UP || result.field_178784_b == EnumFacing.DOWN)) {

                float yaw = player.field_70177_z;
                Vec3d hitVec = result.field_72307_f;

                // Prepare data to send to the server
                NBTTagCompound compound = new NBTTagCompound();
                compound.func_74780_a("x", hitVec.field_72450_a);
                compound.func_74780_a("y", hitVec.field_72448_b);
                compound.func_74780_a("z", hitVec.field_72449_c);
                compound.func_74778_a("face", result.field_178784_b.func_176610_l());
                compound.func_74776_a("yaw", yaw);

                // Send the packet to the server
                Client.sendData(EnumPackets.NPC_CREATE, compound);
            }
        }

        if (ClientProxy.WH_TP.func_151468_f()) {
            Client.sendData(EnumPackets.WH_TP);
        }

        // Pose sending (keybinds)
        if (ClientProxy.keybind1.func_151468_f()) {
            // Within this else-if chain, only the first pressed pose key is handled per event.
            processAnimation(EnumKeybindPose.KEYBIND_1);
        } else if (ClientProxy.keybind2.func_151468_f()) {
            processAnimation(EnumKeybindPose.KEYBIND_2);
        } else if (ClientProxy.keybind3.func_151468_f()) {
            processAnimation(EnumKeybindPose.KEYBIND_3);
        } else if (ClientProxy.keybind4.func_151468_f()) {
            processAnimation(EnumKeybindPose.KEYBIND_4);
        } else if (ClientProxy.keybind5.func_151468_f()) {
            processAnimation(EnumKeybindPose.KEYBIND_5);
        } else if (ClientProxy.keybind6.func_151468_f()) {
            processAnimation(EnumKeybindPose.KEYBIND_6);
        }
    }

    public static void processAnimation(EnumKeybindPose type) {
        // Does nothing on a server launch, since there is no client player there.
        if(FMLLaunchHandler.side() == Side.SERVER)
            return;

        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        RPPlayerData data = ClientProxy.getRPPlayerData(player);
        // Pressing the active pose again toggles it off; for example, with KEYBIND_2 active, key 2
        // gives NONE and key 3 switches to KEYBIND_3.
        if (data.getPlayerMetaData().getKeybindPose() == type) {
            // Reset
            ClientKeybindPoseController.setKeybindPose(data, EnumKeybindPose.NONE);
        } else {
            // Set animation
            ClientKeybindPoseController.setKeybindPose(data, type);
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Opening is deferred to the END phase of the tick, and clearing afterwards prevents a
            // reopen on every tick.
            if (guiToOpen != null) {
                Minecraft.func_71410_x().func_147108_a(guiToOpen);
                guiToOpen = null;
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Check if on server side, this could be run on a dedicated server
        if (event.side == Side.SERVER || event.phase == TickEvent.Phase.START)
            return;

        // The flag stays set through ticks where the client player is still null, so the texture
        // check runs exactly once, when the player first exists.
        if (waitingForPlayer) {
            if (event.phase == TickEvent.Phase.END) {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                // Use the client player instead of
                // event.player because event.player is on both server and client
                if (player != null) {
                    ResourceControllerURL.verifyOrQueueTexture(ClientProxy.getRPPlayerData(player));
                    waitingForPlayer = false;
                }
            }
        }

        // Runs for every player ticking on the client, not just the local one, so other players'
        // poses are checked too.
        EntityPlayer player = event.player;

        RPPlayerData data = ClientProxy.getRPPlayerData(player);

        if (data.getPlayerMetaData().getKeybindPose() != EnumKeybindPose.NONE) {
            checkAnimation(player, data);
        }
    }

    public static void checkAnimation(EntityPlayer player, RPPlayerData data) {
        // Nothing is checked while field_70167_r is not positive or before field_70173_aa reaches
        // 40.
        if (player.field_70167_r > 0 && player.field_70173_aa >= 40) {
            // Differences between the previous and current position fields; their sign does not
            // matter because they are squared. Speed is the squared horizontal distance, and
            // isJumping means the vertical difference exceeds about 0.283.
            double motionX = player.field_70169_q - player.field_70165_t;
            double motionY = player.field_70167_r - player.field_70163_u;
            double motionZ = player.field_70166_s - player.field_70161_v;
            double speed = motionX * motionX + motionZ * motionZ;
            boolean isJumping = motionY * motionY > 0.08;

            // Sleeping or riding always clears the pose, without saving.
            if (player.func_70608_bn() || player.func_184218_aH()) { // isPlayerSleeping(), isRiding()
                ClientKeybindPoseController.setKeybindPose(data, EnumKeybindPose.NONE);
                return;
            }

            // Sneaking keeps the pose no matter how fast the player moves horizontally, unless
            // there is vertical movement.
            if (!isJumping && player.func_70093_af()) { // isSneaking
                return;
            }

            // Movement cancels a pose only if that pose's data has reset-on-movement set; for
            // example, dx 0.1 and dz 0.05 give 0.0125, which is above 0.01.
            if ((speed > 0.01 || isJumping || player.func_70608_bn() || player.func_184218_aH())
                    && ClientKeybindPoseController
                            .getPoseBipedData(data.getPlayerMetaData().getKeybindPose().ordinal())
                            .getKeybindPoseData().getResetBasedOnMovement()) {
                ClientKeybindPoseController.setKeybindPose(data, EnumKeybindPose.NONE);
                // Unlike the sleeping or riding path, this reset is saved.
                data.save();
            }
        }
    }

    /**
     * Only sets the flag; the actual texture work waits for a tick that has a client player.
     */
    @SubscribeEvent
    public static void onClientJoinServer(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        // Flag on next player tick to apply custom textures
        waitingForPlayer = true;
    }
}
