/*
 * Runs the server side of role-play NPC management. It keeps an index of live NPC entities keyed
 * by folder and name, a list of folder names saved to disk, and edit locks that tie each NPC to
 * one player. Network handlers decode a request from a ByteBuf, change NPC data or the index, push
 * the NPC's data to clients, and most of them finish with sendNPCData. sendNPCData rebuilds the
 * index from the worlds' entities before it sends the full list back. Edit locks are set when
 * editing is accepted and cleared by performNpcEditChecks when the editor stops confirming them.
 * initialize must run before any handler that reads or saves folders.
 */
package syrizo.roleplayassist.network.server;

import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPNpcExclusiveData;
import syrizo.roleplayassist.common.data.RPNpcPath;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.events.ServerTickHandler;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityTracker;
import net.minecraft.entity.EntityTrackerEntry;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class ServerNPCController {

	/**
	 * Index from RPNpcPath (name plus folder) to entity. populateLiveNpcs clears and refills it,
	 * so any changes made by handlers last only until the next rebuild. It is a concurrent map,
	 * but folders below is a plain ArrayList.
	 */
	private static final Map<RPNpcPath, EntityRPNpc> npcs = new ConcurrentHashMap<>();
	/**
	 * NPC entity UUID mapped to the System.currentTimeMillis() value at which its edit lock was
	 * last confirmed. It only holds NPCs that currently have an editing player.
	 */
	private static final Map<UUID, Long> npcsInEdit = new ConcurrentHashMap<>();
	/**
	 * Ordered folder names, written to folderSaveFile by saveFolders. loadFolders and
	 * populateLiveNpcs make sure "New" is present.
	 */
	private static ArrayList<String> folders;
	private static File folderSaveFile;

	public static void initialize(MinecraftServer server) {
		// The save file sits in the directory reached through the server's func_71218_a(0) chain,
		// so it is stored alongside that world's data.
		File worldDir = server.func_71218_a(0).func_72860_G().func_75765_b();
		folderSaveFile = new File(worldDir, "rpa_folders.dat");
		loadFolders();
	}

	/**
	 * Each run starts a lock's timer the first time it sees the lock, pings the editor, and drops
	 * the lock once 5000 ms pass without a verify refreshing npcsInEdit. Example: first seen at
	 * t=1000 and verified at t=3000. A check at t=7999 gives a gap of 4999, so the lock is kept. A
	 * check at t=8000 gives 5000, so the lock is cleared.
	 */
	public static void performNpcEditChecks() {
		long currentTime = System.currentTimeMillis();
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();

		for (World world : server.field_71305_c) {
			for (Entity entity : world.field_72996_f) {
				if (!(entity instanceof EntityRPNpc)) {
					continue;
				}

				EntityRPNpc npc = (EntityRPNpc) entity;
				UUID npcUUID = npc.func_110124_au();
				RPNpcExclusiveData data = npc.rpNpcData.getNpcExclusiveData();
				UUID editingPlayerUUID = data.getEditingPlayer();

				if (editingPlayerUUID != null) {
					// putIfAbsent keeps an existing timestamp. Repeated runs therefore never reset
					// the timer, and only handleNpcEditCheckVerify moves it forward.
					npcsInEdit.putIfAbsent(npcUUID, currentTime);

					EntityPlayerMP editingPlayer = server.func_184103_al().func_177451_a(editingPlayerUUID);
					// If the editor is offline, no ping goes out. Nothing can then refresh the
					// timestamp, so the lock expires after 5000 ms.
					if (editingPlayer != null) {
						NBTTagCompound tag = new NBTTagCompound();
						tag.func_74778_a("UUID", npcUUID.toString());
						Server.sendData(editingPlayer, EnumPackets.NPC_EDIT_CHECK, tag);
					}

					// The entry was stored just above, so this normally reads the last verified
					// time. currentTime is only a fallback.
					long lastVerified = npcsInEdit.getOrDefault(npcUUID, currentTime);
					if ((currentTime - lastVerified) >= 5000) {
						data.setEditingPlayer(null);
						npc.syncNpcDataToClient();
						npcsInEdit.remove(npcUUID);
					}

				} else {
					// An NPC without an editing player must not keep a stale timestamp. Otherwise
					// a later lock would start out already expired.
					npcsInEdit.remove(npcUUID);
				}
			}
		}
	}

	/**
	 * Refreshes the lock timer only when the sender is the NPC's current editing player. Replies
	 * from anyone else, or for an unknown UUID, are ignored.
	 */
	public static void handleNpcEditCheckVerify(ByteBuf buffer, EntityPlayerMP player) throws IOException {
		NBTTagCompound tag = Server.readNBT(buffer);
		UUID uuid = UUID.fromString(tag.func_74779_i("UUID"));

		EntityRPNpc npc = findNpcByUUID(uuid);
		if (npc != null && player.func_110124_au().equals(npc.rpNpcData.getNpcExclusiveData().getEditingPlayer())) {
			npcsInEdit.put(uuid, System.currentTimeMillis());
		}
	}

	/**
	 * Creates an NPC at the requested coordinates, turns it to face the requesting player, gives
	 * it a free "NPC #n" name in folder "New", and registers it. Editing is then offered to the
	 * creator through allowPlayerToEdit.
	 */
	public static void handleNPCCreate(ByteBuf buffer, EntityPlayerMP player) throws IOException {
		NBTTagCompound tag = Server.readNBT(buffer);
		// The y coordinate is raised by 0.01 both here and in the stored initial position.
		double x = tag.func_74769_h("x"), y = tag.func_74769_h("y") + 0.01, z = tag.func_74769_h("z");

		EntityRPNpc npc = new EntityRPNpc(player.field_70170_p);
		npc.func_70107_b(x, y, z);
		npc.rpNpcData.getNpcExclusiveData().setInitialPosition(x, y, z);

		double dx = player.field_70165_t - x;
		double dz = player.field_70161_v - z;
		// atan2 gives (-180, 180]. Subtracting 90 gives (-270, 90], and the single +360 below
		// brings the result into [0, 360). Example: a player 5 blocks toward +x gives atan2(0, 5)
		// = 0, so the yaw is -90, which becomes 270. A player 5 blocks toward +z gives 90 - 90 =
		// 0.
		float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
		if (yaw < 0)
			yaw += 360;
		npc.rpNpcData.getNpcMetaData().setRotation(yaw);

		String folder = "New", name;
		int num = 1;
		// Counts up from 1 until the name is free in folder "New". Example: if "NPC #1" and "NPC
		// #2" are indexed, the loop settles on "NPC #3". Only the current contents of npcs are
		// checked.
		do {
			name = "NPC #" + num++;
		} while (npcs.containsKey(new RPNpcPath(name, folder)));

		RPNpcExclusiveData exclusiveData = npc.rpNpcData.getNpcExclusiveData();

		exclusiveData.setNpcName(name);
		exclusiveData.setNpcFolder(folder);

		player.field_70170_p.func_72838_d(npc);
		UUID uuid = npc.func_110124_au();
		RPNpcPath key = new RPNpcPath(name, folder);
		// The new folder is added to the in-memory list here, but saveFolders is not called on
		// this path.
		npcs.put(key, npc);

		if (!folders.contains(folder)) {
			folders.add(folder);
		}

		allowPlayerToEdit(uuid, npc, player);
	}

	/**
	 * Handles an edit request sent as NBT with a "UUID" string. Refusals go back as red chat
	 * messages. On success the requester becomes the editing player, clients are synced, and the
	 * NPC's full NBT is returned as NPC_EDIT_ACCEPT.
	 */
	public static void handleNPCEdit(ByteBuf buffer, EntityPlayerMP player) throws IOException {
		NBTTagCompound compound = Server.readNBT(buffer);
		UUID uuid = UUID.fromString(compound.func_74779_i("UUID"));
		EntityRPNpc npc = findNpcByUUID(uuid);

		if (npc == null) {
			player.func_145747_a(
					new TextComponentString("Invalid NPC.").func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
			return;
		}

		RPNpcData data = npc.rpNpcData;

		// An NPC that already has an editor is refused, so two players never hold the same lock
		// through this path.
		if (data.getNpcExclusiveData().isInEdit()) {
			player.func_145747_a(new TextComponentString("That NPC is already being edited.")
					.func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
			return;
		}

		data.getNpcExclusiveData().setEditingPlayer(player);
		npc.syncNpcDataToClient();

		NBTTagCompound nbt = npc.rpNpcData.writeToNBT();
		// The UUID written into the reply comes from getNpcUUID() in the exclusive data, not from
		// the entity's own UUID.
		nbt.func_74778_a("UUID", data.getNpcExclusiveData().getNpcUUID().toString());
		Server.sendData(player, EnumPackets.NPC_EDIT_ACCEPT, nbt);
	}

	/**
	 * Same lock-and-accept flow as handleNPCEdit, but the UUID arrives as a raw string. The work
	 * runs inside a Runnable given to the server's func_152344_a, and failures are reported as
	 * ERROR packets instead of chat.
	 */
	public static void handleNPCEditFromMenu(ByteBuf buffer, EntityPlayerMP player) {
		// UUID.fromString runs before the Runnable is queued, so a malformed string throws here in
		// the handler.
		UUID uuid = UUID.fromString(Server.readString(buffer));

		player.func_184102_h().func_152344_a(() -> {
			EntityRPNpc npc = findNpcByUUID(uuid);

			if (npc == null) {
				Server.sendData(player, EnumPackets.ERROR, "Invalid NPC.");
				return;
			}

			RPNpcData data = npc.rpNpcData;

			if (data.getNpcExclusiveData().isInEdit()) {
				Server.sendData(player, EnumPackets.ERROR, "That NPC is already being edited.");
				return;
			}

			data.getNpcExclusiveData().setEditingPlayer(player);
			npc.syncNpcDataToClient();

			NBTTagCompound nbt = npc.rpNpcData.writeToNBT();
			nbt.func_74778_a("UUID",
					data.getNpcExclusiveData().getNpcUUID().toString());
			Server.sendData(player, EnumPackets.NPC_EDIT_ACCEPT, nbt);
		});
	}

	/**
	 * Removes the NPC's index entry under its current name and folder and calls func_70106_y on
	 * the entity. The refreshed list is then sent from a queued Runnable.
	 */
	public static void handleDeleteNpc(ByteBuf buffer, EntityPlayerMP player) throws IOException {
		NBTTagCompound tag = Server.readNBT(buffer);
		UUID uuid = UUID.fromString(tag.func_74779_i("UUID"));

		EntityRPNpc npc = findNpcByUUID(uuid);
		if (npc == null) {
			player.func_145747_a(
					new TextComponentString("NPC not found.").func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
			return;
		}
		RPNpcExclusiveData data = npc.rpNpcData.getNpcExclusiveData();
		RPNpcPath npcPath = new RPNpcPath(data.getNpcName(),
				data.getNpcFolder());
		npcs.remove(npcPath);
		npc.func_70106_y();

		player.func_184102_h().func_152344_a(() -> {
			sendNPCData(player);
		});
	}

	/**
	 * Rebuilds the index from every WorldServer's entity list and does nothing on the client side.
	 * NPCs whose name or folder is null or empty are left out of the index. Folders found on NPCs
	 * are added to the list, which only grows here, and the list is saved at the end.
	 */
	public static void populateLiveNpcs() {
		if (FMLCommonHandler.instance().getEffectiveSide().isClient())
			return;

		npcs.clear();
		// Allows the call to work even if initialize has not loaded the folder list yet.
		if (folders == null)
			folders = new ArrayList<>();
		if (!folders.contains("New"))
			folders.add("New");

		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();

		for (World world : server.field_71305_c) {
			if (!(world instanceof WorldServer))
				continue;
			for (Entity entity : world.field_72996_f) {
				// Entities whose field_70128_L is true are skipped, so NPCs handled by
				// func_70106_y earlier can drop out of the rebuilt index.
				if (entity instanceof EntityRPNpc && !entity.field_70128_L) {
					EntityRPNpc npc = (EntityRPNpc) entity;
					RPNpcExclusiveData data = npc.rpNpcData.getNpcExclusiveData();
					String name = data.getNpcName(), folder = data.getNpcFolder();
					if (name != null && !name.isEmpty() && folder != null && !folder.isEmpty()) {
						RPNpcPath key = new RPNpcPath(name, folder);
						npcs.put(key, npc);
						if (!folders.contains(folder))
							folders.add(folder);
					}
				}
			}
		}

		saveFolders();
	}

	/**
	 * Linear scan of every world's entity list, including worlds that are not WorldServer. Returns
	 * the first entity of type EntityRPNpc with a matching UUID, or null. The cost grows with the
	 * total entity count.
	 */
	private static EntityRPNpc findNpcByUUID(UUID uuid) {
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();

		for (World world : server.field_71305_c) {
			for (Entity entity : world.field_72996_f) {
				if (entity instanceof EntityRPNpc && entity.func_110124_au().equals(uuid)) {
					return (EntityRPNpc) entity;
				}
			}
		}
		return null;
	}

	// Retries once a tick for up to 40 runs until the player is tracking the new NPC, then opens the editor.
	private static void allowPlayerToEdit(UUID uuid, EntityRPNpc npc, EntityPlayerMP player) {

		MinecraftServer server = player.func_184102_h();
		server.func_152344_a(new Runnable() {
			// Counts runs of this one Runnable. It is rescheduled as this, so the counter and the
			// cached reflection fields below carry over between runs.
			int ticks = 0;
			Field entriesField;
			Field fallbackField;
			Set<?> entries;
			boolean debuggedFields = false;

			@Override
			public void run() {

				ticks++;

				try {
					EntityTracker tracker = ((WorldServer) player.field_70170_p).func_73039_n();

					if (entriesField == null) {
						try {
							// Looks for a field literally named "entries". When it is absent,
							// NoSuchFieldException leads to the scan of Set-typed fields below.
							entriesField = EntityTracker.class.getDeclaredField("entries");
							entriesField.setAccessible(true);
							entries = (Set<?>) entriesField.get(tracker);
						} catch (NoSuchFieldException forgeMissing) {
							if (fallbackField == null) {
								for (Field f : EntityTracker.class.getDeclaredFields()) {
									if (Set.class.isAssignableFrom(f.getType())) {
										f.setAccessible(true);
										Set<?> candidate = (Set<?>) f.get(tracker);
										// An empty set has no element to inspect, so the tracker's
										// entry set can only be recognised once something is
										// tracked. Until then fallbackField stays null and the
										// scan repeats on the next run.
										if (!candidate.isEmpty()) {
											Object obj = candidate.iterator().next();
											if (obj instanceof EntityTrackerEntry) {
												fallbackField = f;
												entries = candidate;
												break;
											}
										}
									}
								}
							}
						}
					}

					// Picks up the set through a cached fallbackField if entries was not captured
					// when the field was found.
					if (entries == null && fallbackField != null) {
						entries = (Set<?>) fallbackField.get(tracker);
					}

					// When no entry set can be found, the tracker's field names and types are
					// printed once per scheduled task. debuggedFields stops this from repeating on
					// every retry.
					if (entries == null && !debuggedFields) {
						System.out.println("==== EntityTracker Fields ====");
						for (Field f : EntityTracker.class.getDeclaredFields()) {
							System.out.println(
									"Field: " + f.getName() + " | Type: " + f.getType().getName());
						}
						System.out.println("==============================");
						debuggedFields = true;
					}

					if (entries != null) {
						for (Object obj : entries) {
							if (obj instanceof EntityTrackerEntry) {
								EntityTrackerEntry entry = (EntityTrackerEntry) obj;
								// Editing proceeds only once the entry for this NPC lists the
								// player in field_73134_o. The accept packet is therefore not sent
								// to a player whose tracker entry does not yet list them for the
								// NPC.
								if (entry.func_187260_b() == npc) {
									if (entry.field_73134_o.contains(player)) {
										proceedWithEditing(npc, player, uuid);
										return;
									}
								}
							}
						}
					}

				} catch (Exception e) {
					// Exceptions are printed and the task still falls through to the retry below
					// instead of stopping.
					e.printStackTrace();
				}

				// After the 40th run the task stops without sending anything, so the creator gets
				// no editor if tracking never succeeds.
				if (ticks < 40) {
					ServerTickHandler.schedule(1, this);
				}
			}

			// The UUID sent here is the entity UUID passed in by handleNPCCreate. The accept goes
			// out through sendDelayedData with a delay argument of 100.
			private void proceedWithEditing(EntityRPNpc npc, EntityPlayerMP player, UUID uuid) {
				npc.syncNpcDataToClient();
				npc.rpNpcData.getNpcExclusiveData().setEditingPlayer(player);
				NBTTagCompound tag = npc.rpNpcData.writeToNBT();
				tag.func_74778_a("UUID", uuid.toString());
				Server.sendDelayedData(player, EnumPackets.NPC_EDIT_ACCEPT, 100, tag);
			}
		});
	}

	public static void sendNPCData(EntityPlayerMP player) {
		populateLiveNpcs();
		sendNPCScrollData(player);
	}

	/**
	 * Sends the index as NPC_LIST_DATA_PART batches of up to 100 entries keyed "folder/name", then
	 * NPC_LIST_DATA_END. The folder list follows in the same pattern with its own END packet.
	 * Example: 250 NPCs produce parts of 100, 100 and 50, and then the end marker. The end marker
	 * is sent even when there are no NPCs.
	 */
	private static void sendNPCScrollData(EntityPlayerMP player) {
		Map<String, RPNpcData> sendRPData = new HashMap<>();
		for (Map.Entry<RPNpcPath, EntityRPNpc> entry : npcs.entrySet()) {
			RPNpcData rpData = new RPNpcData();
			EntityRPNpc npc = entry.getValue();
			// Each entry is sent as a new RPNpcData filled from the live NPC's NBT, read both as
			// normal and as exclusive data.
			rpData.readFromNBT(npc.rpNpcData.writeToNBT());
			rpData.readFromNBTExclusive(npc.rpNpcData.writeToNBT());
			RPNpcPath path = entry.getKey();
			String key = path.getFolder() + "/" + path.getName();
			if (path != null && npc != null) {
				sendRPData.put(key, rpData);
				if (sendRPData.size() == 100) {
					// A copy is sent because the batch map is cleared right afterwards and reused
					// for the next 100 entries.
					Server.sendData(player, EnumPackets.NPC_LIST_DATA_PART, new HashMap<>(sendRPData));
					sendRPData.clear();
				}
			}
		}
		if (!sendRPData.isEmpty()) {
			Server.sendData(player, EnumPackets.NPC_LIST_DATA_PART, sendRPData);
		}
		Server.sendData(player, EnumPackets.NPC_LIST_DATA_END, new NBTTagCompound());

		List<String> sendFolders = new ArrayList<>();
		for (String folder : folders) {
			sendFolders.add(folder);
			if (sendFolders.size() == 100) {
				Server.sendData(player, EnumPackets.NPC_LIST_FOLDER_DATA_PART, new ArrayList<>(sendFolders));
				sendFolders.clear();
			}
		}
		if (!sendFolders.isEmpty()) {
			Server.sendData(player, EnumPackets.NPC_LIST_FOLDER_DATA_PART, sendFolders);
		}
		Server.sendData(player, EnumPackets.NPC_LIST_FOLDER_DATA_END, new ArrayList<>());
	}

	/**
	 * Writes "FolderCount" plus "Folder0" to "Folder{n-1}" in list order. It depends on folders
	 * and folderSaveFile being set, which initialize does. IO errors are logged and not rethrown,
	 * so callers continue after a failed write.
	 */
	public static void saveFolders() {
		try {
			NBTTagCompound tag = new NBTTagCompound();
			tag.func_74768_a("FolderCount", folders.size());
			for (int i = 0; i < folders.size(); i++) {
				tag.func_74778_a("Folder" + i, folders.get(i));
			}
			CompressedStreamTools.func_74795_b(tag, folderSaveFile);
		} catch (IOException e) {
			System.err.println("[ServerNPCController] Failed to save folders.");
			e.printStackTrace();
		}
	}

	/**
	 * A missing file produces the list ["New"], which is written straight away. A file that cannot
	 * be read resets the list to ["New"] without writing it, so the bad file stays on disk. Stored
	 * names that read as empty are skipped, and a count of 0 leaves the list empty until
	 * populateLiveNpcs adds "New".
	 */
	private static void loadFolders() {
		folders = new ArrayList<>();
		if (!folderSaveFile.exists()) {
			folders.add("New");
			saveFolders();
			return;
		}
		try {
			NBTTagCompound tag = CompressedStreamTools.func_74797_a(folderSaveFile);
			int count = tag.func_74762_e("FolderCount");
			for (int i = 0; i < count; i++) {
				String folder = tag.func_74779_i("Folder" + i);
				if (!folder.isEmpty()) {
					folders.add(folder);
				}
			}
		} catch (IOException e) {
			System.err.println("[ServerNPCController] Failed to load folders. Resetting to default.");
			folders.clear();
			folders.add("New");
		}
	}

	/**
	 * Blank names are rejected before queuing. The duplicate check uses contains, which is
	 * case-sensitive, so "Guards" and "guards" can both be added even though delete and rename
	 * compare names ignoring case.
	 */
	public static void handleAddFolder(ByteBuf buffer, EntityPlayerMP player) {
		String folderName = Server.readString(buffer);
		if (folderName == null || folderName.trim().isEmpty())
			return;
		player.func_184102_h().func_152344_a(() -> {
			if (!folders.contains(folderName)) {
				folders.add(folderName);
				saveFolders();
			}
			sendNPCData(player);
		});
	}

	/**
	 * Deletes every folder whose name matches ignoring case. Every indexed NPC in those folders
	 * gets func_70106_y and loses its index entry. The default folder "New" is refused in any
	 * letter case.
	 */
	public static void handleDeleteFolder(ByteBuf buffer, EntityPlayerMP player) {
		String folderName = Server.readString(buffer);
		player.func_184102_h().func_152344_a(() -> {

			if (folderName == null || folderName.trim().isEmpty())
				return;

			if (folderName.equalsIgnoreCase("New")) {
				Server.sendData(player, EnumPackets.ERROR, "You cannot delete the default NPC folder.");
				return;
			}

			npcs.entrySet().removeIf(entry -> {
				RPNpcPath path = entry.getKey();
				EntityRPNpc npc = entry.getValue();
				if (path.getFolder().equalsIgnoreCase(folderName)) {
					npc.func_70106_y();
					return true;
				}
				return false;
			});

			folders.removeIf(f -> f.equalsIgnoreCase(folderName));
			saveFolders();
			sendNPCData(player);
		});
	}

	/**
	 * The name clash check runs against every folder ignoring case, including the old folder
	 * itself. Example: renaming "Guards" to "guards" is refused because "Guards" matches. The new
	 * name is added at the end of the list.
	 */
	public static void handleRenameFolder(ByteBuf buffer, EntityPlayerMP player) {
		String oldFolderName = Server.readString(buffer);
		String newFolderName = Server.readString(buffer);
		player.func_184102_h().func_152344_a(() -> {

			if (oldFolderName == null || newFolderName == null || oldFolderName.trim().isEmpty()
					|| newFolderName.trim().isEmpty())
				return;

			if (oldFolderName.equalsIgnoreCase("New")) {
				Server.sendData(player, EnumPackets.ERROR, "You cannot rename the default NPC folder.");
				return;
			}

			for (String f : folders) {
				if (f.equalsIgnoreCase(newFolderName)) {
					Server.sendData(player, EnumPackets.ERROR, "A folder with that name already exists.");
					return;
				}
			}

			// Keys cannot be edited in place. Matching entries are removed while their NPCs get
			// the new folder, and the re-keyed entries are collected here and added back after the
			// iteration.
			Map<RPNpcPath, EntityRPNpc> updatedNpcs = new HashMap<>();
			npcs.entrySet().removeIf(entry -> {
				RPNpcPath path = entry.getKey();
				if (path.getFolder().equalsIgnoreCase(oldFolderName)) {
					EntityRPNpc npc = entry.getValue();
					npc.rpNpcData.getNpcExclusiveData().setNpcFolder(newFolderName);
					npc.syncNpcDataToClient();
					RPNpcPath newPath = new RPNpcPath(path.getName(), newFolderName);
					updatedNpcs.put(newPath, npc);
					return true;
				}
				return false;
			});

			npcs.putAll(updatedNpcs);
			folders.removeIf(f -> f.equalsIgnoreCase(oldFolderName));
			folders.add(newFolderName);
			saveFolders();
			sendNPCData(player);
		});
	}

	/**
	 * Paths take the form "folder/name" and are split at the first slash only, so names can
	 * contain slashes. Example: "Town/Guard/A" splits into folder "Town" and name "Guard/A". Only
	 * the name changes, and the folder must match ignoring case.
	 */
	public static void handleRenameNpc(ByteBuf buffer, EntityPlayerMP player) {
		String oldPath = Server.readString(buffer);
		String newPath = Server.readString(buffer);
		player.func_184102_h().func_152344_a(() -> {

			if (oldPath == null || newPath == null || oldPath.trim().isEmpty() || newPath.trim().isEmpty())
				return;

			String[] oldSplit = oldPath.split("/", 2);
			String[] newSplit = newPath.split("/", 2);
			if (oldSplit.length != 2 || newSplit.length != 2) {
				Server.sendData(player, EnumPackets.ERROR, "Invalid NPC path format.");
				return;
			}
			String oldFolder = oldSplit[0];
			String oldName = oldSplit[1];
			String newFolder = newSplit[0];
			String newName = newSplit[1];
			if (!oldFolder.equalsIgnoreCase(newFolder)) {
				Server.sendData(player, EnumPackets.ERROR, "NPC must stay in the same folder when renaming.");
				return;
			}
			RPNpcPath oldNpcPath = new RPNpcPath(oldName, oldFolder);
			RPNpcPath newNpcPath = new RPNpcPath(newName, newFolder);
			// The clash check comes before the remove, so a refused rename leaves the original
			// entry in the index.
			if (npcs.containsKey(newNpcPath)) {
				Server.sendData(player, EnumPackets.ERROR,
						"An NPC with that name already exists in this folder. Please choose a different name.");
				return;
			}
			EntityRPNpc npc = npcs.remove(oldNpcPath);
			if (npc == null) {
				Server.sendData(player, EnumPackets.ERROR, "NPC not found.");
				return;
			}
			RPNpcExclusiveData exclusiveData = npc.rpNpcData.getNpcExclusiveData();
			exclusiveData.setNpcName(newName);
			npcs.put(newNpcPath, npc);
			npc.syncNpcDataToClient();
			sendNPCData(player);
		});
	}

	/**
	 * Moves an NPC by name between folders. The destination folder is created and saved if it is
	 * not in the list yet.
	 */
	public static void handleMoveNpc(ByteBuf buffer, EntityPlayerMP player) {
		String npcName = Server.readString(buffer);
		String oldFolderName = Server.readString(buffer);
		String newFolderName = Server.readString(buffer);
		player.func_184102_h().func_152344_a(() -> {

			if (npcName == null || oldFolderName == null || newFolderName == null || npcName.trim().isEmpty()
					|| oldFolderName.trim().isEmpty() || newFolderName.trim().isEmpty())
				return;

			if (oldFolderName.equalsIgnoreCase(newFolderName)) {
				Server.sendData(player, EnumPackets.ERROR, "The NPC is already in that folder.");
				return;
			}

			RPNpcPath oldPath = new RPNpcPath(npcName, oldFolderName);
			RPNpcPath newPath = new RPNpcPath(npcName, newFolderName);

			if (npcs.containsKey(newPath)) {
				Server.sendData(player, EnumPackets.ERROR,
						"An NPC with that name already exists in the destination folder. Please choose a different name or folder.");
				return;
			}

			EntityRPNpc npc = npcs.remove(oldPath);
			if (npc == null) {
				Server.sendData(player, EnumPackets.ERROR, "NPC not found.");
				return;
			}

			RPNpcExclusiveData data = npc.rpNpcData.getNpcExclusiveData();
			data.setNpcFolder(newFolderName);
			npcs.put(newPath, npc);

			if (!folders.contains(newFolderName)) {
				folders.add(newFolderName);
				saveFolders();
			}

			npc.syncNpcDataToClient();
			sendNPCData(player);
		});
	}

	/**
	 * Places the player 2 blocks from the NPC along the NPC's stored rotation, facing back toward
	 * it, with the player's pitch unchanged. Example: rotation 0 gives offsets (0, 2), so the
	 * target is z+2. Then dx=0 and dz=-2, atan2 gives -90, minus 90 gives -180, which becomes 180.
	 * Parse errors and other exceptions end with a red chat message.
	 */
	public static void handleNpcTeleport(ByteBuf buffer, EntityPlayerMP player) {
		String npcUUIDStr = Server.readString(buffer);
		player.func_184102_h().func_152344_a(() -> {

			try {
				UUID uuid = UUID.fromString(npcUUIDStr);
				EntityRPNpc npc = findNpcByUUID(uuid);
				if (npc == null) {
					player.func_145747_a(new TextComponentString("NPC not found.")
							.func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
					return;
				}
				float rotationYaw = npc.rpNpcData.getNpcMetaData().getRotation();
				double radians = Math.toRadians(rotationYaw);
				double offsetX = -Math.sin(radians) * 2.0;
				double offsetZ = Math.cos(radians) * 2.0;
				double targetX = npc.field_70165_t + offsetX;
				double targetY = npc.field_70163_u;
				double targetZ = npc.field_70161_v + offsetZ;
				double dx = npc.field_70165_t - targetX;
				double dz = npc.field_70161_v - targetZ;
				float playerYaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
				if (playerYaw < 0) {
					playerYaw += 360;
				}
				player.field_71135_a.func_147364_a(targetX, targetY, targetZ, playerYaw, player.field_70125_A);
			} catch (Exception e) {
				player.func_145747_a(new TextComponentString("Failed to teleport to NPC.")
						.func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
				e.printStackTrace();
			}
		});
	}

	/**
	 * Retries on each scheduled run, up to 40 runs, until the NPC's tracker entry lists the
	 * player, and then syncs the NPC's data. Unlike allowPlayerToEdit, it resolves the field again
	 * on every run. Its fallback scan keeps the last matching Set field, and if no field is found
	 * the resulting exception is printed and the task retries.
	 */
	public static void ensureTrackingAndSync(EntityRPNpc npc, EntityPlayerMP player) {
		MinecraftServer server = player.func_184102_h();
		server.func_152344_a(new Runnable() {
			int ticks = 0;

			@Override
			public void run() {
				ticks++;
				try {
					EntityTracker tracker = ((WorldServer) player.field_70170_p).func_73039_n();
					Field entriesField = null;
					try {
						entriesField = EntityTracker.class.getDeclaredField("entries");
					} catch (NoSuchFieldException forgeMissing) {
						for (Field f : EntityTracker.class.getDeclaredFields()) {
							if (Set.class.isAssignableFrom(f.getType())) {
								f.setAccessible(true);
								Set<?> candidate = (Set<?>) f.get(tracker);
								if (!candidate.isEmpty() && candidate.iterator().next() instanceof EntityTrackerEntry) {
									entriesField = f;
								}
							}
						}
					}
					entriesField.setAccessible(true);
					@SuppressWarnings("unchecked")
					Set<EntityTrackerEntry> entries = (Set<EntityTrackerEntry>) entriesField.get(tracker);
					for (EntityTrackerEntry entry : entries) {
						if (entry.func_187260_b() == npc) {
							// func_73117_b(player) is called on the NPC's entry before membership
							// is checked, so the check right after it sees the entry's state after
							// that call.
							entry.func_73117_b(player);
							if (entry.field_73134_o.contains(player)) {
								npc.syncNpcDataToClient();
								return;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (ticks < 40) {
					ServerTickHandler.schedule(1, this);
				}
			}
		});
	}

	/**
	 * Returns the live index map itself. Changes made by callers go straight into the controller's
	 * state and are lost at the next populateLiveNpcs.
	 */
	public static Map<RPNpcPath, EntityRPNpc> getNpcs() {
		return npcs;
	}

	/**
	 * Returns the live folder list, an unsynchronised ArrayList. Changes made through it are only
	 * written to disk when saveFolders next runs.
	 */
	public static ArrayList<String> getFolders() {
		return folders;
	}
}
