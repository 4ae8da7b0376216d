// Stand-in for Forge 1.12.2's net.minecraftforge.common.ForgeChunkManager (host class; see README).
package net.minecraftforge.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.collect.ImmutableSetMultimap;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

/**
 * Forced-chunk tickets. The world here keeps every chunk, so forcing records data only; what
 * matters is that tickets with their mod data outlive a restart: the server calls
 * saveTickets/loadTickets, and loading hands each mod its tickets through its LoadingCallback
 * (the chunks come back unforced; the callback forces them again).
 */
public class ForgeChunkManager {

	public interface LoadingCallback {
		void ticketsLoaded(List<Ticket> tickets, World world);
	}

	public enum Type {
		NORMAL,
		ENTITY
	}

	public static class Ticket {
		public final World world;
		private final String modId;
		private final Type ticketType;
		private NBTTagCompound modData = new NBTTagCompound();
		private final Set<ChunkPos> chunks = new LinkedHashSet<>();

		Ticket(String modId, Type type, World world) {
			this.modId = modId;
			this.ticketType = type;
			this.world = world;
		}

		public NBTTagCompound getModData() {
			return modData;
		}
	}

	private static final String TICKET_FILE = "forcedchunks.dat";

	/** Mod object's class name -> its callback. */
	private static final Map<String, LoadingCallback> callbacks = new HashMap<>();
	private static final Map<World, List<Ticket>> tickets = new HashMap<>();

	private static String modKey(Object mod) {
		return mod.getClass().getName();
	}

	public static void setForcedChunkLoadingCallback(Object mod, LoadingCallback callback) {
		callbacks.put(modKey(mod), callback);
	}

	public static Ticket requestTicket(Object mod, World world, Type type) {
		Ticket ticket = new Ticket(modKey(mod), type, world);
		tickets.computeIfAbsent(world, w -> new ArrayList<>()).add(ticket);
		return ticket;
	}

	public static void forceChunk(Ticket ticket, ChunkPos chunk) {
		ticket.chunks.add(chunk);
	}

	/** Drops the ticket and with it its forced chunks. */
	public static void releaseTicket(Ticket ticket) {
		tickets.getOrDefault(ticket.world, new ArrayList<>()).remove(ticket);
	}

	/** Each chunk the world's tickets force, with the tickets forcing it. */
	public static ImmutableSetMultimap<ChunkPos, Ticket> getPersistentChunksFor(World world) {
		ImmutableSetMultimap.Builder<ChunkPos, Ticket> chunks = ImmutableSetMultimap.builder();
		for (Ticket ticket : tickets.getOrDefault(world, new ArrayList<>()))
			for (ChunkPos pos : ticket.chunks)
				chunks.put(pos, ticket);
		return chunks.build();
	}

	/** Plumbing: writes the world's tickets (mod, type, mod data, forced chunks) as gzip NBT to forcedchunks.dat in the world folder. */
	public static void saveTickets(World world, File worldDir) throws IOException {
		NBTTagList list = new NBTTagList();
		for (Ticket ticket : tickets.getOrDefault(world, new ArrayList<>())) {
			NBTTagCompound tag = new NBTTagCompound();
			tag.func_74778_a("Mod", ticket.modId);
			tag.func_74778_a("Type", ticket.ticketType.name());
			tag.func_74782_a("ModData", ticket.modData);
			NBTTagList chunkList = new NBTTagList();
			for (ChunkPos pos : ticket.chunks) {
				NBTTagCompound c = new NBTTagCompound();
				c.func_74768_a("x", pos.field_77276_a);
				c.func_74768_a("z", pos.field_77275_b);
				chunkList.func_74742_a(c);
			}
			tag.func_74782_a("Chunks", chunkList);
			list.func_74742_a(tag);
		}
		NBTTagCompound root = new NBTTagCompound();
		root.func_74782_a("Tickets", list);
		try (OutputStream out = new FileOutputStream(new File(worldDir, TICKET_FILE))) {
			CompressedStreamTools.func_74799_a(root, out);
		}
	}

	/** Plumbing: reads the saved tickets back and hands each mod its own through its callback. */
	public static void loadTickets(World world, File worldDir) throws IOException {
		File f = new File(worldDir, TICKET_FILE);
		if (!f.exists())
			return;
		NBTTagCompound root;
		try (InputStream in = new FileInputStream(f)) {
			root = CompressedStreamTools.func_74796_a(in);
		}
		Map<String, List<Ticket>> byMod = new LinkedHashMap<>();
		NBTTagList list = root.func_150295_c("Tickets", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound tag = list.func_150305_b(i);
			String mod = tag.func_74779_i("Mod");
			if (!callbacks.containsKey(mod))
				continue;
			Ticket ticket = new Ticket(mod, Type.valueOf(tag.func_74779_i("Type")), world);
			ticket.modData = tag.func_74775_l("ModData");
			tickets.computeIfAbsent(world, w -> new ArrayList<>()).add(ticket);
			byMod.computeIfAbsent(mod, m -> new ArrayList<>()).add(ticket);
		}
		for (Map.Entry<String, List<Ticket>> entry : byMod.entrySet())
			callbacks.get(entry.getKey()).ticketsLoaded(entry.getValue(), world);
	}

	/** Plumbing for the start: forgets callbacks and tickets, so a new start in the same JVM begins clean. */
	public static void clear() {
		callbacks.clear();
		tickets.clear();
	}
}
