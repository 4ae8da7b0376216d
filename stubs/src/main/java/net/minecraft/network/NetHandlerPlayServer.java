// Stand-in for Minecraft 1.12.2's net.minecraft.network.NetHandlerPlayServer (host class; see README).
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** The server side of a player's connection. */
public class NetHandlerPlayServer {

	public EntityPlayerMP field_147369_b;

	public NetHandlerPlayServer(EntityPlayerMP player) {
		this.field_147369_b = player;
		player.field_71135_a = this;
	}

	/** setPlayerLocation */
	public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
		this.field_147369_b.func_70012_b(x, y, z, yaw, pitch);
	}
}
