// Stand-in for Minecraft 1.12.2's net.minecraft.block.Block (host class; see README).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** A kind of block: a solid material makes a full cube. */
public class Block {

	private static final AxisAlignedBB FULL_BLOCK_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);

	private final Material material;
	private final IBlockState defaultState = () -> this;
	private float hardness;
	private float resistance;
	private SoundType soundType;
	private ResourceLocation registryName;

	public Block(Material material) {
		this.material = material;
	}

	/** getDefaultState (plumbing) */
	public IBlockState func_176223_P() {
		return defaultState;
	}

	/** isFullCube */
	public boolean func_149686_d(IBlockState state) {
		return material.func_76220_a();
	}

	/** getBoundingBox */
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
		return FULL_BLOCK_AABB;
	}

	/** setHardness */
	public Block func_149711_c(float hardness) {
		this.hardness = hardness;
		return this;
	}

	/** setResistance */
	public Block func_149752_b(float resistance) {
		this.resistance = resistance;
		return this;
	}

	/** setSoundType */
	public Block func_149672_a(SoundType soundType) {
		this.soundType = soundType;
		return this;
	}

	/** setBlockUnbreakable */
	public Block func_149722_s() {
		return func_149711_c(-1.0F);
	}

	/** Forge: tools and levels are not modelled here. */
	public void setHarvestLevel(String toolClass, int level) {
	}

	/** Forge: records the registry name. */
	public Block setRegistryName(String name) {
		this.registryName = new ResourceLocation(name);
		return this;
	}
}
