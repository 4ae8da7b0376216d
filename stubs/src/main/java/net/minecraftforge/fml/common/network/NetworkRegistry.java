// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.network.NetworkRegistry (host class; see README).
package net.minecraftforge.fml.common.network;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * In-process networking. Client and server share this JVM and there is at most one client: the
 * local player. Channels queue each packet (as bytes, wrapped in a delivery); processPackets,
 * called by the game loop each tick, delivers them in order. A packet for the client reaches it
 * only when addressed to the local player or to all; a packet for the server comes from the
 * local player. With no local player nothing is delivered.
 */
public class NetworkRegistry {
	public static final NetworkRegistry INSTANCE = new NetworkRegistry();

	private static final class Delivery {
		final Side to;
		final EntityPlayerMP target;
		final Runnable action;

		Delivery(Side to, EntityPlayerMP target, Runnable action) {
			this.to = to;
			this.target = target;
			this.action = action;
		}
	}

	private final Queue<Delivery> queue = new ConcurrentLinkedQueue<>();
	private volatile EntityPlayerMP localPlayer;

	public FMLEventChannel newEventDrivenChannel(String name) {
		return new FMLEventChannel(name);
	}

	public SimpleNetworkWrapper newSimpleChannel(String name) {
		return new SimpleNetworkWrapper(name);
	}

	/** No screen is opened by id here (the mod opens its screens itself), so the handler is not kept. */
	public void registerGuiHandler(Object mod, IGuiHandler handler) {
	}

	/** Plumbing: the server-side player of the local client; null while no client is logged in. */
	public void setLocalPlayer(EntityPlayerMP player) {
		localPlayer = player;
	}

	/** Plumbing: see setLocalPlayer. */
	public EntityPlayerMP getLocalPlayer() {
		return localPlayer;
	}

	/** Plumbing for the channels: target null means every client. Safe from any thread. */
	public void queue(Side to, EntityPlayerMP target, Runnable delivery) {
		queue.add(new Delivery(to, target, delivery));
	}

	/**
	 * Plumbing for the game loop: delivers the packets queued so far, in order (packets sent while
	 * delivering wait for the next call). Client-side handlers run with the effective side CLIENT.
	 */
	public void processPackets() {
		for (int n = queue.size(); n > 0; n--) {
			Delivery d = queue.poll();
			if (d == null)
				break;
			EntityPlayerMP local = localPlayer;
			if (local == null || (d.to == Side.CLIENT && d.target != null && d.target != local))
				continue;
			FMLCommonHandler.effectiveSide = d.to;
			try {
				d.action.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			} finally {
				FMLCommonHandler.effectiveSide = Side.SERVER;
			}
		}
	}

	/** Plumbing for the start: drops queued packets and the local player, so a new start in the same JVM begins clean. */
	public void clear() {
		queue.clear();
		localPlayer = null;
	}
}
