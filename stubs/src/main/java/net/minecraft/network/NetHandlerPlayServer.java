// Stand-in for Minecraft 1.12.2's net.minecraft.network.NetHandlerPlayServer (host class; see README).
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/** The server side of a player's connection. */
public class NetHandlerPlayServer {

	public EntityPlayerMP field_147369_b;

	public NetHandlerPlayServer(EntityPlayerMP player) {
		this.field_147369_b = player;
		player.field_71135_a = this;
	}

	/** setPlayerLocation: moves the player; the position goes to its client as an in-process packet. */
	public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
		this.field_147369_b.func_70012_b(x, y, z, yaw, pitch);
		NetworkRegistry.INSTANCE.queue(Side.CLIENT, this.field_147369_b, () -> {
			EntityPlayerSP client = Minecraft.func_71410_x() == null ? null : Minecraft.func_71410_x().field_71439_g;
			if (client != null)
				client.func_70012_b(x, y, z, yaw, pitch);
		});
	}
}
