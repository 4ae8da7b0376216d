// Stand-in for Minecraft 1.12.2's net.minecraft.world.World (host class; see README).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/** A flat world (solid stone below y = 64, air from 64 up) and the entities in it. */
public class World implements IBlockAccess {

	private static final Block AIR = new Block(Material.field_151579_a);
	private static final Block STONE = new Block(Material.field_151576_e);

	public final boolean field_72995_K;
	public final List<Entity> field_72996_f = new ArrayList<>();
	public final List<EntityPlayer> field_73010_i = new ArrayList<>();
	private final ISaveHandler saveHandler;

	/** Plumbing: a world; saveHandler names its folder (null for a world that is not saved). */
	public World(ISaveHandler saveHandler, boolean isRemote) {
		this.saveHandler = saveHandler;
		this.field_72995_K = isRemote;
	}

	/** getSaveHandler */
	public ISaveHandler func_72860_G() {
		return saveHandler;
	}

	/** Plumbing: the server running this world, null on the client. */
	public MinecraftServer getMinecraftServer() {
		return null;
	}

	@Override
	public IBlockState func_180495_p(BlockPos pos) {
		return (pos.func_177956_o() < 64 ? STONE : AIR).func_176223_P();
	}

	@Override
	public boolean func_175623_d(BlockPos pos) {
		return func_180495_p(pos).func_177230_c() == AIR;
	}

	/** spawnEntity: posts EntityJoinWorldEvent; a canceled event keeps the entity out. */
	public boolean func_72838_d(Entity entity) {
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) {
			return false;
		}
		entity.field_70170_p = this;
		field_72996_f.add(entity);
		if (entity instanceof EntityPlayer) {
			field_73010_i.add((EntityPlayer) entity);
		}
		onEntityAdded(entity);
		return true;
	}

	/** Plumbing: called once an entity has joined the world. */
	protected void onEntityAdded(Entity entity) {
	}

	/** Plumbing: called once a dead entity has left the world. */
	protected void onEntityRemoved(Entity entity) {
	}

	/** getEntitiesWithinAABB: the entities of the class whose box meets bb. */
	public <T extends Entity> List<T> func_72872_a(Class<? extends T> cls, AxisAlignedBB bb) {
		List<T> result = new ArrayList<>();
		for (Entity entity : field_72996_f) {
			if (cls.isInstance(entity) && entity.func_174813_aQ().func_72326_a(bb)) {
				result.add(cls.cast(entity));
			}
		}
		return result;
	}

	/** getPlayerEntityByUUID */
	public EntityPlayer func_152378_a(UUID uuid) {
		for (EntityPlayer player : field_73010_i) {
			if (player.func_110124_au().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	/** Plumbing: one world tick; every live entity updates, then dead ones leave the world. */
	public void tick() {
		for (Entity entity : new ArrayList<>(field_72996_f)) {
			if (!entity.field_70128_L) {
				entity.func_70071_h_();
			}
		}
		for (Entity entity : new ArrayList<>(field_72996_f)) {
			if (entity.field_70128_L) {
				field_72996_f.remove(entity);
				field_73010_i.remove(entity);
				onEntityRemoved(entity);
			}
		}
	}
}
