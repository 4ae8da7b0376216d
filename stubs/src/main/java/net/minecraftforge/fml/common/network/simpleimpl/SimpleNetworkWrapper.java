// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper (host class; see README).
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel of IMessage objects. A message travels as one discriminator byte and its toBytes
 * output; a class registered twice is sent with its last discriminator. On arrival it is read
 * back into a new instance of its class and handed to each handler registered for that class on
 * the receiving side. The handlers here answer nothing, so no reply is sent back.
 */
public class SimpleNetworkWrapper {

	private static final class Registration {
		final IMessageHandler<IMessage, ?> handler;
		final Class<? extends IMessage> type;
		final Side side;

		Registration(IMessageHandler<IMessage, ?> handler, Class<? extends IMessage> type, Side side) {
			this.handler = handler;
			this.type = type;
			this.side = side;
		}
	}

	private final String name;
	private final Map<Integer, Class<? extends IMessage>> types = new ConcurrentHashMap<>();
	private final Map<Class<? extends IMessage>, Integer> discriminators = new ConcurrentHashMap<>();
	private final List<Registration> handlers = new CopyOnWriteArrayList<>();

	public SimpleNetworkWrapper(String name) {
		this.name = name;
	}

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> messageHandler,
			Class<REQ> requestMessageType, int discriminator, Side side) {
		types.put(discriminator, requestMessageType);
		discriminators.put(requestMessageType, discriminator);
		handlers.add(new Registration((IMessageHandler<IMessage, ?>) messageHandler, requestMessageType, side));
	}

	public void sendTo(IMessage message, EntityPlayerMP player) {
		queue(Side.CLIENT, player, message);
	}

	public void sendToServer(IMessage message) {
		queue(Side.SERVER, null, message);
	}

	private void queue(Side to, EntityPlayerMP target, IMessage message) {
		Integer discriminator = discriminators.get(message.getClass());
		if (discriminator == null)
			throw new IllegalArgumentException("message not registered on " + name + ": " + message.getClass().getName());
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(discriminator);
		message.toBytes(buf);
		byte[] data = new byte[buf.readableBytes()];
		buf.readBytes(data);
		NetworkRegistry.INSTANCE.queue(to, target, () -> receive(data, to));
	}

	private void receive(byte[] data, Side side) {
		ByteBuf buf = Unpooled.wrappedBuffer(data);
		Class<? extends IMessage> type = types.get(buf.readByte() & 0xFF);
		IMessage message;
		try {
			message = type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make " + type.getName(), e);
		}
		message.fromBytes(buf);
		MessageContext ctx = new MessageContext(side, side == Side.SERVER ? NetworkRegistry.INSTANCE.getLocalPlayer().field_71135_a : null);
		for (Registration r : handlers) {
			if (r.side == side && r.type == type)
				r.handler.onMessage(message, ctx);
		}
	}
}
