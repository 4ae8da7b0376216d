/*
 * Plain holder that pairs a server player with a block position and a pitch and yaw, all public
 * and mutable.
 */
package syrizo.roleplayassist.util;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;

public class WH_Player {

	public EntityPlayerMP player;
	public BlockPos playerPOS;
	public float pitch;
	public float yaw;

	public WH_Player(EntityPlayerMP newPlayer, BlockPos newPlayerPOS, float newPitch, float newYaw) {
		player = newPlayer;
		playerPOS = newPlayerPOS;
		pitch = newPitch;
		yaw = newYaw;
	}
}
