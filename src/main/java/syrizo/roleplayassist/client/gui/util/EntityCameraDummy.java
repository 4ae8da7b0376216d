/*
 * A bare entity with empty init and NBT hooks, so it stores and restores nothing. Its constructor
 * sets one flag true, and its boolean override always returns false.
 */
package syrizo.roleplayassist.client.gui.util;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityCameraDummy extends Entity {

    public EntityCameraDummy(World world) {
        super(world);
        this.field_70145_X = true;
    }

    @Override
    protected void func_70088_a() { }

    @Override
    protected void func_70037_a(NBTTagCompound tag) { }

    @Override
    protected void func_70014_b(NBTTagCompound tag) { }

    @Override
    public boolean func_70089_S() {
        return false;
    }
}
