/*
 * Handles custom packets that reach the client. The first int of each payload picks an EnumPackets
 * constant, and handlePacket passes the rest of the buffer to a handler that reads its fields in
 * the order the sender wrote them. List data arrives as any number of PART packets, which the
 * controller classes buffer, then one END packet that hands the whole list to the open screen.
 * Handlers that touch the world or a GUI parse on the network thread and queue that work on the
 * client main thread through func_152344_a. Model sync runs as SMD_DATA, then one FILE_REQUEST per
 * missing file.
 */
package syrizo.roleplayassist.network.client;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.events.ClientEventHandler;
import syrizo.roleplayassist.network.datatransfer.FileInfo;
import syrizo.roleplayassist.network.datatransfer.FileSender;
import syrizo.roleplayassist.network.datatransfer.FileType;
import syrizo.roleplayassist.network.server.Server;
import syrizo.roleplayassist.network.server.ServerPacketHandler;
import syrizo.roleplayassist.util.PlayerSpeedUtil;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class ClientPacketHandler extends ServerPacketHandler{
	
	@SubscribeEvent
	public void onPacketData(FMLNetworkEvent.ClientCustomPacketEvent event) {
		// The local client player serves only as the world reference for the UUID lookups in the
		// handlers.
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		ByteBuf buf = event.getPacket().payload();
		try {
			// An int outside the range of EnumPackets.values() throws
			// ArrayIndexOutOfBoundsException, which the catch below absorbs along with any
			// exception a handler throws.
			handlePacket(buf, player, EnumPackets.values()[buf.readInt()]);
		}catch(Exception e) {
			// malformed or unknown packets are silently ignored
		}
	}
	
	private void handlePacket(ByteBuf buffer, EntityPlayer player, EnumPackets type) throws Exception {
		
		switch(type) {
			case PING:
				// A PING carries one int, which is read and discarded.
				buffer.readInt();
				break;
			case SEND_PLAYER_PRESET_DATA:
				handleSendPlayerPresetData(buffer, player);
				break;
			case SEND_PLAYER_KEYBIND_DATA:
				handleSendPlayerKeybindData(buffer, player);
				break;
			// A PART packet may arrive many times and adds to the controller's buffer, while the
			// matching END delivers the buffered list and resets it.
			case PRESET_DATA_PART:
				ClientPresetController.loadPresetScrollDataPart(buffer);
				break;
			case PRESET_DATA_END:
				ClientPresetController.sendPresetScrollData();
				break;
			case PRESET_FOLDER_DATA_PART:
				ClientPresetController.loadFolderScrollDataPart(buffer);
				break;
			case PRESET_FOLDER_DATA_END:
				ClientPresetController.sendFolderScrollData();
				break;
			case KEYBINDPOSE_DATA:
				ClientKeybindPoseController.loadKeybindPoses(buffer);
				break;
			case NPC_LIST_DATA_PART:
				ClientNPCController.loadNPCScrollDataPart(buffer);
				break;
			case NPC_LIST_DATA_END:
				ClientNPCController.sendNPCScrollData();
				break;
			case NPC_LIST_FOLDER_DATA_PART:
				ClientNPCController.loadNPCFolderScrollDataPart(buffer);
				break;
			case NPC_LIST_FOLDER_DATA_END:
				ClientNPCController.sendNPCFolderScrollData();
				break;
			case PLAYER_SPEED:
				handlePlayerSpeedClient(buffer, player);
				break;
			case NPC_EDIT_ACCEPT:
				handleNpcEditAccept(buffer, player);
				break;
			case NPC_EDIT_CHECK:
				handleNpcEditCheck(buffer, player);
				break;
			case ERROR:
				handleError(buffer, player);
				break;
			case FILE_REQUEST:
				handleFileRequestClient(buffer);
				break;
			case SMD_DATA:
				handleSMDData(buffer);
				break;
			default:
				
				break;
		}
	}
	
	private void handleSendPlayerPresetData(ByteBuf buffer, EntityPlayer player) throws IOException {
		// The payload holds a player UUID string and then NBT. If that player isn't loaded in the
		// client world, the NBT is left unread and nothing changes.
		EntityPlayer targetPlayer = player.field_70170_p.func_152378_a(UUID.fromString(Server.readString(buffer)));
		if(targetPlayer == null) return;
		
		RPPlayerData data = ClientProxy.getRPPlayerData(targetPlayer);
		NBTTagCompound compound = Server.readNBT(buffer);
		data.readFromNBT(compound);
		data.save();
		
	}
	
	private void handleSendPlayerKeybindData(ByteBuf buffer, EntityPlayer player) throws IOException {
		EntityPlayer targetPlayer = player.field_70170_p.func_152378_a(UUID.fromString(Server.readString(buffer)));
		EntityPlayerSP clientPlayer = Minecraft.func_71410_x().field_71439_g;
		
		// The local player's own data is never overwritten from this packet, only other players'
		// data.
		if(targetPlayer == null || targetPlayer == clientPlayer) return;
		
		RPPlayerData data = ClientProxy.getRPPlayerData(targetPlayer);
		
		// The NBT is parsed into a scratch object, so only what copyBiped takes from it reaches
		// the stored data.
		RPPlayerData keybind = new RPPlayerData();
		keybind.readFromNBT(Server.readNBT(buffer));
		data.copyBiped(keybind);
		data.save();
		
	}
	
	private void handlePlayerSpeedClient(ByteBuf buffer, EntityPlayer player) {
		double speed = buffer.readDouble();
		PlayerSpeedUtil.setClientSpeed(player, speed);
	}
	
	private void handleNpcEditAccept(ByteBuf buffer, EntityPlayer player) {
		try {
			NBTTagCompound tag = Server.readNBT(buffer);
			// A UUID string that can't be parsed throws IllegalArgumentException. The catch here
			// takes only IOException, so that case reaches the catch in onPacketData instead.
			UUID uuid = UUID.fromString(tag.func_74779_i("UUID"));
			
			// The data is parsed once up front as a fallback for the case where the NPC entity
			// isn't loaded on the client.
			RPNpcData npcData = new RPNpcData();
			npcData.readFromNBT(tag);
			npcData.readFromNBTExclusive(tag);
			
			// The entity scan and the GUI changes run on the main thread, because they read the
			// world's entity list and change screens.
			Minecraft.func_71410_x().func_152344_a(() -> {
				EntityRPNpc npc = null;
			
				for(Entity e : Minecraft.func_71410_x().field_71441_e.field_72996_f) {
					// The NPC is matched by entity UUID, and a match with no rpNpcData is passed
					// over.
					if(e instanceof EntityRPNpc && e.func_110124_au().equals(uuid)) {
						EntityRPNpc found = (EntityRPNpc) e;
						if(found.rpNpcData != null) {
							npc = found;
							npc.rpNpcData.readFromNBT(tag);
							npc.rpNpcData.readFromNBTExclusive(tag);
							break;
						}
					}
				}
			
				// If no loaded NPC matched, the shared ClientProxy.guiNpcEntity is created once on
				// demand and reused, and it is given the freshly parsed data.
				if(npc == null) {
					if(ClientProxy.guiNpcEntity == null) {
						ClientProxy.guiNpcEntity = new EntityRPNpc(Minecraft.func_71410_x().field_71441_e);
					}
					npc = ClientProxy.guiNpcEntity;
					npc.rpNpcData = npcData;
				}
			
				// The cast assumes npcMenu's active GUI is a GuiRPAssistInterface over RPNpcData.
				// Any other screen throws ClassCastException inside the queued task.
				GuiRPAssistInterface<RPNpcData> npcGUI = (GuiRPAssistInterface<RPNpcData>) ClientProxy.npcMenu.getActiveGUI();
				npcGUI.setActive(npc, npc.rpNpcData);
				ClientNPCController.setCurrentlyEditingNPC(npc, npc.rpNpcData);
				// The screen is handed to ClientEventHandler.guiToOpen rather than being displayed
				// here.
				ClientEventHandler.guiToOpen = ClientProxy.npcMenu.getActiveGUI();
			});
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	private void handleNpcEditCheck(ByteBuf buffer, EntityPlayer player) throws IOException {
		NBTTagCompound tag = Server.readNBT(buffer);
		UUID npcUUID = UUID.fromString(tag.func_74779_i("UUID"));
		
		// The client sends the same tag back only while it is editing the NPC with this UUID.
		// Otherwise it does not answer.
		if(ClientNPCController.isEditingNPC() && npcUUID.equals(ClientNPCController.getCurrentlyEditingNpcData().getNpcExclusiveData().getNpcUUID())) {
			Client.sendData(EnumPackets.NPC_EDIT_CHECK_VERIFY, tag);
		}
		
	}
	
	private void handleFileRequestClient(ByteBuf buffer) throws IOException {
		// The server supplies a path, which is appended to the mod directory. A file is sent only
		// if it is a regular file and isInsideModDir accepts it.
		File file = new File(RoleplayAssist.getDir() + Server.readString(buffer));
		if(file.isFile() && isInsideModDir(file))
			new FileSender(RoleplayAssist.fileChannel, file).sendFiletoServer(RoleplayAssist.getDir(), FileType.SMD);
	}
	
	/**
	 * A model the client lacks, or holds with an older date, is marked DOWNLOADING and each of its
	 * files is asked for.
	 */
	private void handleSMDData(ByteBuf buffer) throws IOException {
		// The payload order is NBT, then two strings, and it must match the order the server
		// writes them.
		SMDDataStatic smd = new SMDDataStatic(Server.readNBT(buffer), Server.readString(buffer), Server.readString(buffer));
		System.out.println("CLIENT - Received SMD data for " + smd.getSMDKey());
		SMDDataStatic clientSMD = ResourceControllerSMD.getConfigData(smd.getSMDKey());
		// The download is skipped when a local copy exists and is not older. For example, equal
		// dates return here, and a local date one day earlier goes on to download.
		if(clientSMD != null && !clientSMD.getDateModified().isBefore(smd.getDateModified())) return;
		
		// One FILE_REQUEST goes out for each FileInfo that downloadSMD returns, and each is
		// answered by FileSegmentPacket pieces.
		for(FileInfo fileInfo : ResourceControllerSMD.downloadSMD(smd)) {
			System.out.println("CLIENT - Sent file request for file " + fileInfo.getName());
			Client.sendData(EnumPackets.FILE_REQUEST, fileInfo.getName());
		}
	}
	
	private void handleError(ByteBuf buffer, EntityPlayer player) {
		// The message is read on the network thread, and the queued task only captures the string.
		String error = Server.readString(buffer);
		Minecraft.func_71410_x().func_152344_a(() -> {
            // The error is shown only over a GuiRPAssistInterface screen. On any other screen it
            // is dropped.
            if(Minecraft.func_71410_x().field_71462_r instanceof GuiRPAssistInterface) {
            	GuiRPAssistInterface<?> gui = (GuiRPAssistInterface<?>) Minecraft.func_71410_x().field_71462_r;
            	gui.setSubGui(new GuiError(error));
            }
        });
	}
	
}
