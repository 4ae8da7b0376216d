// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.network.FMLNetworkEvent (host class; see README).
package net.minecraftforge.fml.common.network;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class FMLNetworkEvent extends Event {

	/** Posted on the client when it has joined a server. */
	public static class ClientConnectedToServerEvent extends FMLNetworkEvent {
	}

	/** A packet arriving on the client, posted on its channel's bus. */
	public static class ClientCustomPacketEvent extends FMLNetworkEvent {
		private final FMLProxyPacket packet;

		public ClientCustomPacketEvent(FMLProxyPacket packet) {
			this.packet = packet;
		}

		public FMLProxyPacket getPacket() {
			return packet;
		}
	}

	/** A packet arriving on the server from a player, posted on its channel's bus. */
	public static class ServerCustomPacketEvent extends FMLNetworkEvent {
		private final FMLProxyPacket packet;
		private final NetHandlerPlayServer handler;

		public ServerCustomPacketEvent(FMLProxyPacket packet, NetHandlerPlayServer handler) {
			this.packet = packet;
			this.handler = handler;
		}

		public FMLProxyPacket getPacket() {
			return packet;
		}

		/** The sending player's connection. */
		public NetHandlerPlayServer getHandler() {
			return handler;
		}
	}
}
