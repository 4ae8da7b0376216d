/*
 * Serializes packet arguments into a Netty buffer and sends the result on
 * RoleplayAssist.infoChannel to one player, to a player and everyone tracking an entity, to all
 * players, or to one player after a scheduled delay. createPacket writes no type tags, so the
 * receiving side must read the fields back in the same order and of the same kind. readString and
 * readNBT are the read halves of the private writers: a string is an int byte count and UTF-8
 * bytes, and an NBT compound is an int length and its compressed bytes.
 */
package syrizo.roleplayassist.network.server;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.events.ServerTickHandler;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

/**
 * Builds and sends the infoChannel packets: the packet's ordinal, then each argument in order.
 */
public class Server {

	public static void sendData(EntityPlayerMP player, EnumPackets type, Object... data) {
		RoleplayAssist.infoChannel.sendTo(createPacket(type, data), player);
	}

	/**
	 * Sends to the entity itself when it is a player, and to every player tracking it.
	 */
	public static void sendAssociatedData(Entity entity, EnumPackets type, Object... data) {
		// The LinkedHashSet puts the entity first and keeps a single copy of it if it also shows
		// up among the tracking players, so no one gets the packet twice.
		Set<EntityPlayer> players = new LinkedHashSet<>();
		if (entity instanceof EntityPlayerMP) {
			players.add((EntityPlayer) entity);
		}
		// Tracking players are added only when field_70170_p is a WorldServer. Otherwise only the
		// entity itself, when it is a player, receives the packet.
		if (entity.field_70170_p instanceof WorldServer) {
			players.addAll(((WorldServer) entity.field_70170_p).func_73039_n().getTrackingPlayers(entity));
		}
		for (EntityPlayer player : players) {
			sendData((EntityPlayerMP) player, type, data);
		}
	}

	public static void sendDelayedData(EntityPlayerMP player, EnumPackets type, int delay, Object... data) {
		// The lambda holds the same data array, so the packet is built when the scheduled task
		// runs and not at this call.
		ServerTickHandler.schedule(delay, () -> sendData(player, type, data));
	}

	public static void sendToAll(EnumPackets type, Object... data) {
		RoleplayAssist.infoChannel.sendToAll(createPacket(type, data));
	}

	public static FMLProxyPacket createPacket(EnumPackets type, Object... data) {
		ByteBuf buf = Unpooled.buffer();
		// The ordinal goes first, so reordering EnumPackets changes the wire format for both
		// sides.
		buf.writeInt(type.ordinal());
		for (Object object : data) {
			if (object instanceof String) {
				writeString(buf, (String) object);
			} else if (object instanceof UUID) {
				// A UUID travels as its text form and is read back with readString.
				writeString(buf, object.toString());
			} else if (object instanceof NBTTagCompound) {
				writeNBT(buf, (NBTTagCompound) object);
			} else if (object instanceof Double) {
				// A Double takes 8 bytes. An argument of a type not matched by this chain adds no
				// bytes.
				buf.writeDouble((Double) object);
			} else if (object instanceof Map) {
				Map<?, ?> map = (Map<?, ?>) object;
				buf.writeInt(map.size());
				for (Map.Entry<?, ?> entry : map.entrySet()) {
					Object value = entry.getValue();
					// Each entry writes its value before its key. Values must be PresetContainer
					// or RPBipedData and keys must be Strings, or the casts throw
					// ClassCastException.
					writeNBT(buf, value instanceof PresetContainer ? ((PresetContainer) value).writeToNBT() : ((RPBipedData) value).writeToNBT());
					writeString(buf, (String) entry.getKey());
				}
			} else if (object instanceof List) {
				List<?> list = (List<?>) object;
				buf.writeInt(list.size());
				for (Object s : list) {
					// The list is an int count followed by that many strings, so every element
					// must be a String.
					writeString(buf, (String) s);
				}
			}
		}
		return new FMLProxyPacket(new PacketBuffer(buf), "roleplayassist");
	}

	private static void writeString(ByteBuf buf, String s) {
		// The prefix counts UTF-8 bytes, not chars: "é" writes 2 and then its two bytes.
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		buf.writeInt(bytes.length);
		buf.writeBytes(bytes);
	}

	/**
	 * Returns null when the buffer holds no whole string.
	 */
	public static String readString(ByteBuf buf) {
		// With fewer than 4 readable bytes there is no length to read, so the method returns null
		// without consuming anything.
		if (buf.readableBytes() < 4) {
			return null;
		}
		int length = buf.readInt();
		// A negative length, or one longer than what remains, gives null. The 4 length bytes have
		// already been read at this point.
		if (length < 0 || length > buf.readableBytes()) {
			return null;
		}
		byte[] bytes = new byte[length];
		buf.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	// gzip keeps client to server packets under the payload cap
	private static void writeNBT(ByteBuf buf, NBTTagCompound compound) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			CompressedStreamTools.func_74799_a(compound, out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// out.size() is the compressed length, which is what readNBT expects before the bytes.
		buf.writeInt(out.size());
		buf.writeBytes(out.toByteArray());
	}

	public static NBTTagCompound readNBT(ByteBuf buf) throws IOException {
		int length = buf.readInt();
		// A bad length is rejected before any array is allocated, so a truncated or corrupt buffer
		// fails with an IOException.
		if (length < 0 || length > buf.readableBytes()) {
			throw new IOException("Bad NBT length " + length);
		}
		byte[] bytes = new byte[length];
		buf.readBytes(bytes);
		return CompressedStreamTools.func_74796_a(new ByteArrayInputStream(bytes));
	}
}
