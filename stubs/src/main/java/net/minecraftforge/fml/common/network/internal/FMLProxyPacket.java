// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.network.internal.FMLProxyPacket (host class; see README).
package net.minecraftforge.fml.common.network.internal;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.PacketBuffer;

/** A custom-payload packet: a channel name and the bytes written into its buffer. */
public class FMLProxyPacket {
	private final PacketBuffer payload;
	private final String channel;

	public FMLProxyPacket(PacketBuffer payload, String channel) {
		this.payload = payload;
		this.channel = channel;
	}

	public String channel() {
		return channel;
	}

	public ByteBuf payload() {
		return payload;
	}

	/** Plumbing: a copy of the bytes written so far (from index 0), which is what travels. */
	public byte[] bytes() {
		byte[] data = new byte[payload.writerIndex()];
		payload.getBytes(0, data);
		return data;
	}
}
