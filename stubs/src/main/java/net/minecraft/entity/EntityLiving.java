// Stand-in for Minecraft 1.12.2's net.minecraft.entity.EntityLiving (host class; see README).
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {

	private boolean persistenceRequired;

	public EntityLiving(World world) {
		super(world);
	}

	/** enablePersistence */
	public void func_110163_bv() {
		this.persistenceRequired = true;
	}

	@Override
	protected void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		// Adds only this tag. Minecraft also saves equipment, drop chances and leash.
		compound.func_74757_a("PersistenceRequired", persistenceRequired);
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		this.persistenceRequired = compound.func_74767_n("PersistenceRequired");
	}
}
