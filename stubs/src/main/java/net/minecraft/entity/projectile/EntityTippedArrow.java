// Stand-in for Minecraft 1.12.2's net.minecraft.entity.projectile.EntityTippedArrow (host class; see README).
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** An arrow; here only ever made to be drawn stuck in an entity. */
public class EntityTippedArrow extends Entity {

	public EntityTippedArrow(World world, double x, double y, double z) {
		super(world);
		this.func_70105_a(0.5F, 0.5F);
		this.func_70107_b(x, y, z);
	}

	@Override
	protected void func_70088_a() {
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) {
	}

	@Override
	protected void func_70014_b(NBTTagCompound compound) {
	}
}
