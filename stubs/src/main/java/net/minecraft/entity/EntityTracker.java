// Stand-in for Minecraft 1.12.2's net.minecraft.entity.EntityTracker (host class; see README).
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

/** Keeps one entry per entity of a server world and which players track it. */
public class EntityTracker {

	private final Set<EntityTrackerEntry> field_72793_b = new HashSet<>();
	private final WorldServer world;

	public EntityTracker(WorldServer world) {
		this.world = world;
	}

	/** Plumbing: starts tracking an entity that joined the world (players 512 blocks, others 64). */
	public void track(Entity entity) {
		EntityTrackerEntry entry = new EntityTrackerEntry(entity, entity instanceof EntityPlayerMP ? 512 : 64);
		field_72793_b.add(entry);
		updatePlayers(entry);
		if (entity instanceof EntityPlayerMP) {
			for (EntityTrackerEntry other : new ArrayList<>(field_72793_b)) {
				other.func_73117_b((EntityPlayerMP) entity);
			}
		}
	}

	/** Plumbing: stops tracking an entity that left the world. */
	public void untrack(Entity entity) {
		for (EntityTrackerEntry entry : field_72793_b) {
			if (entry.func_187260_b() == entity) {
				entry.field_73134_o.forEach(entry::sendDestroy);
			}
		}
		field_72793_b.removeIf(entry -> entry.func_187260_b() == entity);
		if (entity instanceof EntityPlayerMP) {
			for (EntityTrackerEntry entry : field_72793_b) {
				entry.field_73134_o.remove(entity);
			}
		}
	}

	/** Plumbing: run each world tick; updates every entry against the world's players. */
	public void tick() {
		for (EntityTrackerEntry entry : new ArrayList<>(field_72793_b)) {
			updatePlayers(entry);
			entry.sendChanges();
		}
	}

	private void updatePlayers(EntityTrackerEntry entry) {
		for (EntityPlayer player : new ArrayList<>(world.field_73010_i)) {
			if (player instanceof EntityPlayerMP) {
				entry.func_73117_b((EntityPlayerMP) player);
			}
		}
	}

	/** getTrackingPlayers (Forge): the players tracking the entity. */
	public Set<EntityPlayerMP> getTrackingPlayers(Entity entity) {
		for (EntityTrackerEntry entry : field_72793_b) {
			if (entry.func_187260_b() == entity) {
				return Collections.unmodifiableSet(entry.field_73134_o);
			}
		}
		return Collections.emptySet();
	}
}
