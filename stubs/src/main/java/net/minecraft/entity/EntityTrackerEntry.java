// Stand-in for Minecraft 1.12.2's net.minecraft.entity.EntityTrackerEntry (host class; see README).
package net.minecraft.entity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.relauncher.Side;

/** One tracked entity and the players that see it (those within its range on x and z). */
public class EntityTrackerEntry {

	private final Entity field_73132_a;
	private final int field_73130_b;
	public final Set<EntityPlayerMP> field_73134_o = new HashSet<>();

	public EntityTrackerEntry(Entity entity, int range) {
		this.field_73132_a = entity;
		this.field_73130_b = range;
	}

	/** getTrackedEntity */
	public Entity func_187260_b() {
		return field_73132_a;
	}

	/** updatePlayerEntity: a player in range starts tracking (StartTracking is posted); one out of range stops. */
	public void func_73117_b(EntityPlayerMP player) {
		if (player == field_73132_a) {
			return;
		}
		double dx = player.field_70165_t - field_73132_a.field_70165_t;
		double dz = player.field_70161_v - field_73132_a.field_70161_v;
		boolean inRange = !player.field_70128_L && player.field_70170_p == field_73132_a.field_70170_p
				&& dx >= -field_73130_b && dx <= field_73130_b && dz >= -field_73130_b && dz <= field_73130_b;
		if (inRange) {
			if (field_73134_o.add(player)) {
				sendSpawn(player);
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, field_73132_a));
			}
		} else if (field_73134_o.remove(player)) {
			sendDestroy(player);
		}
	}

	/*
	 * Plumbing: the packets a tracking player's client gets, passed in-process (NetworkRegistry
	 * delivers them to the local client only): the spawn makes a copy of the entity in the client
	 * world (its class's (World) constructor, same UUID, position, rotation, all data entries and
	 * spawn data); each tick the position, rotation and changed data entries follow; the destroy
	 * removes the copy. Other players get no copy: the stand-in client has no class for them.
	 */
	private void sendSpawn(EntityPlayerMP player) {
		Entity e = field_73132_a;
		if (e instanceof EntityPlayer)
			return;
		Class<? extends Entity> cls = e.getClass();
		UUID id = e.func_110124_au();
		double x = e.field_70165_t, y = e.field_70163_u, z = e.field_70161_v;
		float yaw = e.field_70177_z, pitch = e.field_70125_A;
		List<EntityDataManager.DataEntry<?>> data = e.func_184212_Q().getAll();
		ByteBuf extra = Unpooled.buffer();
		if (e instanceof IEntityAdditionalSpawnData)
			((IEntityAdditionalSpawnData) e).writeSpawnData(extra);
		NetworkRegistry.INSTANCE.queue(Side.CLIENT, player, () -> {
			World world = Minecraft.func_71410_x().field_71441_e;
			if (world == null || clientCopy(world, id) != null)
				return;
			Entity copy = EntityList.newEntity(cls, world);
			copy.func_184221_a(id);
			copy.func_70012_b(x, y, z, yaw, pitch);
			copy.func_184212_Q().setEntryValues(data);
			if (copy instanceof IEntityAdditionalSpawnData)
				((IEntityAdditionalSpawnData) copy).readSpawnData(extra);
			world.func_72838_d(copy);
		});
	}

	/** Plumbing: run each tick; sends the position, rotation and changed data entries to the tracking players. */
	public void sendChanges() {
		Entity e = field_73132_a;
		List<EntityDataManager.DataEntry<?>> dirty = e.func_184212_Q().isDirty() ? e.func_184212_Q().getDirty() : Collections.emptyList();
		UUID id = e.func_110124_au();
		double x = e.field_70165_t, y = e.field_70163_u, z = e.field_70161_v;
		float yaw = e.field_70177_z, pitch = e.field_70125_A;
		for (EntityPlayerMP player : field_73134_o) {
			NetworkRegistry.INSTANCE.queue(Side.CLIENT, player, () -> {
				World world = Minecraft.func_71410_x().field_71441_e;
				Entity copy = world == null ? null : clientCopy(world, id);
				if (copy == null)
					return;
				copy.func_70107_b(x, y, z);
				copy.field_70177_z = yaw;
				copy.field_70125_A = pitch;
				if (!dirty.isEmpty())
					copy.func_184212_Q().setEntryValues(dirty);
			});
		}
	}

	/** Plumbing: the player's client drops its copy (the entity left its range or the world). */
	public void sendDestroy(EntityPlayerMP player) {
		UUID id = field_73132_a.func_110124_au();
		NetworkRegistry.INSTANCE.queue(Side.CLIENT, player, () -> {
			World world = Minecraft.func_71410_x().field_71441_e;
			Entity copy = world == null ? null : clientCopy(world, id);
			if (copy != null)
				copy.func_70106_y();
		});
	}

	private static Entity clientCopy(World world, UUID id) {
		for (Entity entity : world.field_72996_f) {
			if (entity.func_110124_au().equals(id) && !entity.field_70128_L)
				return entity;
		}
		return null;
	}
}
