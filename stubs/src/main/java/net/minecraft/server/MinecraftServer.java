// Stand-in for Minecraft 1.12.2's net.minecraft.server.MinecraftServer (host class; see README).
package net.minecraft.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * The server: one flat world saved under gameDir/world, the player list, the commands and the
 * tasks scheduled for the next tick. It is also the console, which may run every command.
 */
public class MinecraftServer implements ICommandSender {

	public WorldServer[] field_71305_c;
	private final File worldDir;
	private final PlayerList playerList = new PlayerList(this);
	private final ServerCommandManager commandManager = new ServerCommandManager(this);
	private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();

	/**
	 * Plumbing: loads (or starts) the world under gameDir/world: the entities saved in
	 * entities.dat are spawned again, then the forced-chunk tickets are handed back to their mods.
	 * Entity classes must be registered first (EntityList.register).
	 */
	public MinecraftServer(File gameDir) {
		this.worldDir = new File(gameDir, "world");
		this.worldDir.mkdirs();
		this.field_71305_c = new WorldServer[] { new WorldServer(this, worldDir, 0) };
		FMLCommonHandler.instance().setMinecraftServerInstance(this);
		WorldServer world = field_71305_c[0];
		try {
			loadEntities(world);
			ForgeChunkManager.loadTickets(world, worldDir);
		} catch (IOException e) {
			throw new RuntimeException("Could not load the world in " + worldDir, e);
		}
	}

	/** worldServerForDimension: the world of that dimension, or null. */
	public WorldServer func_71218_a(int dimension) {
		for (WorldServer world : field_71305_c) {
			if (world.dimension == dimension) {
				return world;
			}
		}
		return null;
	}

	/** getPlayerList */
	public PlayerList func_184103_al() {
		return playerList;
	}

	/** getCommandManager */
	public ServerCommandManager func_71187_D() {
		return commandManager;
	}

	/** getOnlinePlayerNames */
	public String[] func_71213_z() {
		return playerList.func_72369_d();
	}

	/** addScheduledTask: the task runs at the next tick (a task scheduled by a task, the tick after). */
	public void func_152344_a(Runnable task) {
		scheduledTasks.add(task);
	}

	/**
	 * Plumbing: one server tick: ServerTickEvent START, the scheduled tasks, each world's tick
	 * (entities update, dead ones leave, tracker update), ServerTickEvent END.
	 */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		for (int n = scheduledTasks.size(); n > 0; n--) {
			scheduledTasks.poll().run();
		}
		for (WorldServer world : field_71305_c) {
			world.tick();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}

	/**
	 * Plumbing: logs out the players still online, posts WorldEvent.Unload for each world, then
	 * saves each world's entities (entities.dat) and forced-chunk tickets.
	 */
	public void stop() {
		for (EntityPlayerMP player : new ArrayList<>(playerList.func_181057_v())) {
			playerList.logout(player);
		}
		for (WorldServer world : field_71305_c) {
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
		}
		try {
			for (WorldServer world : field_71305_c) {
				saveEntities(world);
				ForgeChunkManager.saveTickets(world, world.func_72860_G().func_75765_b());
			}
		} catch (IOException e) {
			throw new RuntimeException("Could not save the world in " + worldDir, e);
		}
	}

	/** entities.dat: gzip NBT {Entities: [each live non-player entity's NBT with its "id"]}. */
	private void saveEntities(WorldServer world) throws IOException {
		NBTTagList list = new NBTTagList();
		for (Entity entity : world.field_72996_f) {
			ResourceLocation key = EntityList.getKey(entity);
			if (key != null && !entity.field_70128_L && !(entity instanceof EntityPlayer)) {
				NBTTagCompound tag = entity.func_70109_d(new NBTTagCompound());
				tag.func_74778_a("id", key.toString());
				list.func_74742_a(tag);
			}
		}
		NBTTagCompound root = new NBTTagCompound();
		root.func_74782_a("Entities", list);
		try (OutputStream out = new FileOutputStream(new File(world.func_72860_G().func_75765_b(), "entities.dat"))) {
			CompressedStreamTools.func_74799_a(root, out);
		}
	}

	private void loadEntities(WorldServer world) throws IOException {
		File file = new File(world.func_72860_G().func_75765_b(), "entities.dat");
		if (!file.exists()) {
			return;
		}
		NBTTagCompound root;
		try (InputStream in = new FileInputStream(file)) {
			root = CompressedStreamTools.func_74796_a(in);
		}
		NBTTagList list = root.func_150295_c("Entities", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			Entity entity = EntityList.func_75615_a(list.func_150305_b(i), world);
			if (entity != null) {
				world.func_72838_d(entity);
			}
		}
	}

	@Override
	public String func_70005_c_() {
		return "Server";
	}

	@Override
	public void func_145747_a(ITextComponent component) {
		System.out.println(component.func_150260_c());
	}

	@Override
	public boolean func_70003_b(int permLevel, String commandName) {
		return true;
	}

	@Override
	public World func_130014_f_() {
		return field_71305_c[0];
	}

	@Override
	public MinecraftServer func_184102_h() {
		return this;
	}
}
