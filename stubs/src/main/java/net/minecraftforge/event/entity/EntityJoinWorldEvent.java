// Stand-in for Forge 1.12.2's net.minecraftforge.event.entity.EntityJoinWorldEvent (host class; see README).
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted by World.spawnEntity; canceling it keeps the entity out of the world. */
@Cancelable
public class EntityJoinWorldEvent extends EntityEvent {
	private final World world;

	public EntityJoinWorldEvent(Entity entity, World world) {
		super(entity);
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
