// Stand-in for Minecraft 1.12.2's net.minecraft.world.WorldServer (host class; see README).
package net.minecraft.world;

import java.io.File;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityTracker;
import net.minecraft.server.MinecraftServer;

/** The server's world: saved under its folder, with an entity tracker updated every tick. */
public class WorldServer extends World {

	private final MinecraftServer server;
	private final EntityTracker tracker = new EntityTracker(this);
	public final int dimension;

	public WorldServer(MinecraftServer server, File dir, int dimension) {
		super(() -> dir, false);
		this.server = server;
		this.dimension = dimension;
	}

	/** getEntityTracker */
	public EntityTracker func_73039_n() {
		return tracker;
	}

	@Override
	public MinecraftServer getMinecraftServer() {
		return server;
	}

	@Override
	protected void onEntityAdded(Entity entity) {
		entity.field_71093_bK = dimension;
		tracker.track(entity);
	}

	@Override
	protected void onEntityRemoved(Entity entity) {
		tracker.untrack(entity);
	}

	@Override
	public void tick() {
		super.tick();
		tracker.tick();
	}
}
