// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.network.FMLEventChannel (host class; see README).
package net.minecraftforge.fml.common.network;

import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel whose packets arrive as events on its own bus: ClientCustomPacketEvent on the
 * client, ServerCustomPacketEvent on the server. Sending copies the bytes and queues them in
 * NetworkRegistry until the game loop delivers them.
 */
public class FMLEventChannel {
	private final String name;
	private final EventBus bus = new EventBus();

	FMLEventChannel(String name) {
		this.name = name;
	}

	public void register(Object handler) {
		bus.register(handler);
	}

	public void sendTo(FMLProxyPacket packet, EntityPlayerMP player) {
		queue(Side.CLIENT, player, packet);
	}

	public void sendToAll(FMLProxyPacket packet) {
		queue(Side.CLIENT, null, packet);
	}

	public void sendToServer(FMLProxyPacket packet) {
		queue(Side.SERVER, null, packet);
	}

	private void queue(Side to, EntityPlayerMP target, FMLProxyPacket packet) {
		byte[] data = packet.bytes();
		NetworkRegistry.INSTANCE.queue(to, target, () -> {
			FMLProxyPacket received = new FMLProxyPacket(new PacketBuffer(Unpooled.wrappedBuffer(data)), name);
			if (to == Side.CLIENT)
				bus.post(new FMLNetworkEvent.ClientCustomPacketEvent(received));
			else
				bus.post(new FMLNetworkEvent.ServerCustomPacketEvent(received, NetworkRegistry.INSTANCE.getLocalPlayer().field_71135_a));
		});
	}
}
