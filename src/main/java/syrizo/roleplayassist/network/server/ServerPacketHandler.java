package syrizo.roleplayassist.network.server;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.datatransfer.FileSender;
import syrizo.roleplayassist.network.datatransfer.FileType;
import syrizo.roleplayassist.util.PlayerSpeedUtil;
import syrizo.roleplayassist.util.WH_Player;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class ServerPacketHandler {
	/**
	 * Processes packet received by the server.
	 */
	@SubscribeEvent
	public void onPacketData(FMLNetworkEvent.ServerCustomPacketEvent event) {
		EntityPlayerMP player = ((NetHandlerPlayServer) event.getHandler()).field_147369_b;
		ByteBuf buf = event.getPacket().payload();
		try {
			handlePacket(buf, player, EnumPackets.values()[buf.readInt()]);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Method that actually processes the packet.
	 */
	private void handlePacket(ByteBuf buffer, EntityPlayerMP player, EnumPackets type) throws Exception {
		switch (type) {
			case PING: {
				buffer.readInt();
				break;
			}

			case FILE_REQUEST:
				handleFileRequest(buffer, player);
				break;

			case SMD_DATA:
				ServerSMDController.loadClientSMD(new SMDDataStatic(Server.readNBT(buffer), Server.readString(buffer), Server.readString(buffer)), player);
				break;

			case UPDATE_PLAYER_RP_DATA:
				handleUpdatePlayerRPData(buffer, player);
				break;

			case UPDATE_NPC_RP_DATA:
				handleUpdateNPCPresetData(buffer, player);
				break;

			case REQUEST_PLAYER_PRESET_DATA:
				handleRequestPlayerRPData(buffer, player);
				break;

			case UPDATE_PLAYER_KEYBIND_DATA:
				handleUpdatePlayerKeybindData(buffer, player);
				break;

			case WH_TP:
				handleWHTP(buffer, player);
				break;

			case REFRESH_FOLDERS_AND_PRESETS:
				ServerPresetController.sendPresetData(player);
				break;

			case REFRESH_NPC_LISTS:
				ServerNPCController.sendNPCData(player);
				break;

			case ADD_PRESET_FOLDER:
				handleAddFolder(buffer, player);
				break;

			case DELETE_PRESET_FOLDER:
				handleDeleteFolder(buffer, player);
				break;

			case RENAME_PRESET_FOLDER:
				handleRenameFolder(buffer, player);
				break;

			case ADD_PRESET:
				handleAddPreset(buffer, player);
				break;

			case DELETE_PRESET:
				handleRemovePreset(buffer, player);
				break;

			case RENAME_PRESET:
				handleRenamePreset(buffer, player);
				break;

			case MOVE_PRESET:
				handleMovePreset(buffer, player);
				break;

			case REPLACE_PRESET:
				handleReplacePreset(buffer, player);
				break;

			case KEYBINDPOSE_DATA:
				ServerKeybindPoseController.readFromNBT(buffer);
				break;

			case KEYBINDPOSE_DATA_REQUEST:
				ServerKeybindPoseController.sendKeybindPose(player);
				break;

			case NPC_CREATE:
				ServerNPCController.handleNPCCreate(buffer, player);
				break;

			case NPC_EDIT:
				ServerNPCController.handleNPCEdit(buffer, player);
				break;

			case NPC_EDIT_FROM_MENU:
				ServerNPCController.handleNPCEditFromMenu(buffer, player);
				break;

			case NPC_EDIT_CHECK_VERIFY:
				ServerNPCController.handleNpcEditCheckVerify(buffer, player);
				break;

			case NPC_DELETE:
				ServerNPCController.handleDeleteNpc(buffer, player);
				break;

			case ADD_NPC_FOLDER:
				ServerNPCController.handleAddFolder(buffer, player);
				break;

			case DELETE_NPC_FOLDER:
				ServerNPCController.handleDeleteFolder(buffer, player);
				break;

			case RENAME_NPC_FOLDER:
				ServerNPCController.handleRenameFolder(buffer, player);
				break;

			case RENAME_NPC:
				ServerNPCController.handleRenameNpc(buffer, player);
				break;

			case MOVE_NPC:
				ServerNPCController.handleMoveNpc(buffer, player);
				break;

			case NPC_TELEPORT:
				ServerNPCController.handleNpcTeleport(buffer, player);
				break;

			default:
				break;
		}
	}

	//******************************************************************************************************************
	// File Requesting

	private void handleFileRequest(ByteBuf buffer, EntityPlayer player) {
		String fileName = Server.readString(buffer);
		File file = new File(RoleplayAssist.getDir() + fileName);

		if (file.isFile() && isInsideModDir(file)) {
			FileSender fileSender = new FileSender(RoleplayAssist.fileChannel, file);
			try {
				fileSender.sendFiletoClient(RoleplayAssist.getDir(), FileType.SMD, player);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Keeps client-supplied paths from reaching files outside the mod directory
	protected static boolean isInsideModDir(File file) {
		try {
			String dirPath = new File(String.valueOf(RoleplayAssist.getDir())).getCanonicalPath();
			return file.getCanonicalPath().startsWith(dirPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	//******************************************************************************************************************


	//******************************************************************************************************************
	// Player RP Data

	private void handleUpdatePlayerRPData(ByteBuf buffer, EntityPlayerMP player) throws IOException {
		RPPlayerData data = RPPlayerData.get(player);
		data.readFromNBT(Server.readNBT(buffer));
		data.save();
		PlayerSpeedUtil.setServerSpeed(player, data.getPlayerMetaData().getSpeed());
		Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_PRESET_DATA, player.func_110124_au(), data.writeToNBT());
	}

	private void handleUpdateNPCPresetData(ByteBuf buffer, EntityPlayerMP player) throws IOException {
		NBTTagCompound compound = Server.readNBT(buffer);
		// read client data
		RPNpcData data = new RPNpcData();
		data.readFromNBT(compound);
		data.readFromNBTExclusive(compound);
		// find npc in world
		UUID npcUUID = data.getNpcExclusiveData().getNpcUUID();
		EntityRPNpc npc = null;
		for (World world : player.func_184102_h().field_71305_c) {
			for (Entity entity : world.field_72996_f) {
				if (entity instanceof EntityRPNpc && entity.func_110124_au() != null && npcUUID != null && npcUUID.equals(entity.func_110124_au())) {
					npc = (EntityRPNpc) entity;
					break;
				}
			}
			if (npc != null) {
				break;
			}
		}
		// update data on server
		npc.rpNpcData.readFromNBT(data.writeToNBT());
		npc.rpNpcData.readFromNBTExclusive(data.writeToNBT());
		npc.rpNpcData.setNpc(npc);
		npc.rpNpcData.getNpcExclusiveData().setEditingPlayer(null);
		// sync data
		npc.syncNpcDataToClient();
	}

	private void handleRequestPlayerRPData(ByteBuf buffer, EntityPlayerMP player) {
		UUID requestPlayerUUID = UUID.fromString(Server.readString(buffer));
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		EntityPlayerMP targetPlayer = server.func_184103_al().func_177451_a(requestPlayerUUID);
		RPPlayerData targetPlayerData = RPPlayerData.get(targetPlayer);
		Server.sendData(player, EnumPackets.SEND_PLAYER_PRESET_DATA, targetPlayer.func_110124_au(), targetPlayerData.writeToNBT());
	}

	private void handleUpdatePlayerKeybindData(ByteBuf buffer, EntityPlayerMP player) throws IOException {
		RPPlayerData keybind = new RPPlayerData();
		keybind.readFromNBT(Server.readNBT(buffer));
		PlayerSpeedUtil.setServerSpeed(player, keybind.getPlayerMetaData().getSpeed());
		Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_KEYBIND_DATA, player.func_110124_au(), keybind.writeToNBT());
	}

	//******************************************************************************************************************


	//******************************************************************************************************************
	// WH TP

	private void handleWHTP(ByteBuf buffer, EntityPlayerMP player) {
		WH_Player returnPoint = null;
		for (WH_Player whPlayer : RoleplayAssist.whPlayers) {
			if (whPlayer.player.func_110124_au().equals(player.func_110124_au()))
				returnPoint = whPlayer;
		}
		if (returnPoint != null) {
			player.func_145747_a(new TextComponentTranslation("Teleported back.").func_150255_a(new Style().func_150238_a(TextFormatting.DARK_GREEN)));
			player.field_70125_A = returnPoint.pitch;
			player.field_70177_z = returnPoint.yaw;
			player.func_70634_a(returnPoint.playerPOS.func_177958_n(), returnPoint.playerPOS.func_177956_o(), returnPoint.playerPOS.func_177952_p());
			RoleplayAssist.whPlayers.remove(returnPoint);
		} else {
			player.func_145747_a(new TextComponentTranslation("Teleported to Warehouse.").func_150255_a(new Style().func_150238_a(TextFormatting.DARK_RED)));
			RoleplayAssist.whPlayers.add(new WH_Player(player, player.func_180425_c(), player.field_70125_A, player.field_70177_z));
			if (RoleplayAssist.whPosition != null) {
				player.func_70634_a(RoleplayAssist.whPosition.func_177958_n(), RoleplayAssist.whPosition.func_177956_o(), RoleplayAssist.whPosition.func_177952_p());
			}
		}
	}

	//******************************************************************************************************************


	//******************************************************************************************************************
	// Preset Controller

	/**
	 * Method to handle adding presets on the server through a {@link EnumPackets#ADD_PRESET} packet type.
	 * Refreshes the client's local preset list via {@link ServerPresetController#sendPresetData} afterwards.
	 * @param buffer received packet data
	 * @param player {@link EntityPlayerMP the server side player}
	 * @throws IOException for handling invalid or corrupted {@link NBTTagCompound NBT} data
	 */
	private void handleAddPreset(ByteBuf buffer, EntityPlayerMP player) throws IOException {
		NBTTagCompound compound = Server.readNBT(buffer);
		PresetContainer preset = new PresetContainer();
		preset.readFromNBT(compound);
		ServerPresetController.addPreset(preset);
		ServerPresetController.sendPresetData(player);
	}

	/**
	 * Method to handle removing presets on the server through a {@link EnumPackets#DELETE_PRESET} packet type.
	 * Refreshes the client's local preset list via {@link ServerPresetController#sendPresetData} afterwards.
	 * @param buffer received packet data
	 * @param player {@link EntityPlayerMP the server side player}
	 */
	private void handleRemovePreset(ByteBuf buffer, EntityPlayerMP player) {
		String presetName = Server.readString(buffer);
		ServerPresetController.removePreset(presetName);
		ServerPresetController.sendPresetData(player);
	}

	/**
	 * Method to handle renaming presets on the server through a {@link EnumPackets#RENAME_PRESET} packet type.
	 * Refreshes the client's local preset list via {@link ServerPresetController#sendPresetData} afterwards.
	 * @param buffer received packet data
	 * @param player {@link EntityPlayerMP the server side player}
	 */
	private void handleRenamePreset(ByteBuf buffer, EntityPlayerMP player) {
		String oldPresetName = Server.readString(buffer);
		String newPresetName = Server.readString(buffer);
		ServerPresetController.renamePreset(oldPresetName, newPresetName);
		ServerPresetController.sendPresetData(player);
	}

	/**
	 * Method to handle replacing presets on the server through a {@link EnumPackets#REPLACE_PRESET} packet type.
	 * Refreshes the client's local preset list via {@link ServerPresetController#sendPresetData} afterwards.
	 * @param buffer received packet data
	 * @param player {@link EntityPlayerMP the server side player}
	 * @throws IOException for handling invalid or corrupted {@link NBTTagCompound NBT} data
	 */
	private void handleReplacePreset(ByteBuf buffer, EntityPlayerMP player) throws IOException {
		String presetName = Server.readString(buffer);
		String folderName = Server.readString(buffer);
		NBTTagCompound compound = Server.readNBT(buffer);
		PresetContainer presetContainer = new PresetContainer();
		presetContainer.readFromNBT(compound);
		ServerPresetController.replacePreset(presetName, folderName, presetContainer);
		ServerPresetController.sendPresetData(player);
	}

	/**
	 * Method to handle moving presets on the server through a {@link EnumPackets#MOVE_PRESET} packet type.
	 * @param buffer received packet data
	 * @param player {@link EntityPlayerMP the server side player}
	 */
	private void handleMovePreset(ByteBuf buffer, EntityPlayerMP player) {
		String presetName = Server.readString(buffer);
		String oldFolderName = Server.readString(buffer);
		String newFolderName = Server.readString(buffer);
		ServerPresetController.movePreset(presetName, oldFolderName, newFolderName);
	}

	/**
	 * Method to handle renaming preset folders on the server through a {@link EnumPackets#RENAME_PRESET_FOLDER} packet type.
	 * Refreshes the client's local preset list via {@link ServerPresetController#sendPresetData} afterwards.
	 * @param buffer received packet data
	 * @param player {@link EntityPlayerMP the server side player}
	 */
	private void handleRenameFolder(ByteBuf buffer, EntityPlayerMP player) {
		String oldFolderName = Server.readString(buffer);
		String newFolderName = Server.readString(buffer);
		ServerPresetController.renameFolder(oldFolderName, newFolderName);
		ServerPresetController.sendPresetData(player);
	}

	/**
	 * Method to handle adding preset folders on the server through a {@link EnumPackets#ADD_PRESET_FOLDER} packet type.
	 * Refreshes the client's local preset list via {@link ServerPresetController#sendPresetData} afterwards.
	 * @param buffer received packet data
	 * @param player {@link EntityPlayerMP the server side player}
	 */
	private void handleAddFolder(ByteBuf buffer, EntityPlayerMP player) {
		String folderName = Server.readString(buffer);
		ServerPresetController.addFolder(folderName);
		ServerPresetController.sendPresetData(player);
	}

	/**
	 * Method to handle deleting preset folders on the server through a {@link EnumPackets#DELETE_PRESET_FOLDER} packet type.
	 * Refreshes the client's local preset list via {@link ServerPresetController#sendPresetData} afterwards.
	 * @param buffer received packet data
	 * @param player {@link EntityPlayerMP the server side player}
	 */
	private void handleDeleteFolder(ByteBuf buffer, EntityPlayerMP player) {
		String folderName = Server.readString(buffer);
		ServerPresetController.deleteFolder(folderName);
		ServerPresetController.sendPresetData(player);
	}

	//******************************************************************************************************************

}
