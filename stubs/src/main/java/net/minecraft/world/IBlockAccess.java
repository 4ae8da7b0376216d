// Stand-in for Minecraft 1.12.2's net.minecraft.world.IBlockAccess (host class; see README).
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

public interface IBlockAccess {

	/** getBlockState */
	IBlockState func_180495_p(BlockPos pos);

	/** isAirBlock */
	boolean func_175623_d(BlockPos pos);
}
