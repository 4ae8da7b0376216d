// Stand-in for Minecraft 1.12.2's net.minecraft.server.management.PlayerList (host class; see README).
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/** The players online and the ops. */
public class PlayerList {

	private final MinecraftServer server;
	private final List<EntityPlayerMP> players = new ArrayList<>();
	private final Set<String> ops = new HashSet<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	/** Plumbing: logs a player in at 0, 64, 0 in world 0 and posts PlayerLoggedInEvent. */
	public EntityPlayerMP login(GameProfile profile) {
		WorldServer world = server.func_71218_a(0);
		EntityPlayerMP player = new EntityPlayerMP(server, world, profile);
		new NetHandlerPlayServer(player);
		player.func_70012_b(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
		players.add(player);
		world.func_72838_d(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** Plumbing: posts PlayerLoggedOutEvent, then takes the player out of the list and its world. */
	public void logout(EntityPlayerMP player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		players.remove(player);
		player.func_70106_y();
		player.field_70170_p.field_73010_i.remove(player);
	}

	/** Plumbing: makes the profile's player an op (ops are kept by name, any case). */
	public void addOp(GameProfile profile) {
		ops.add(profile.getName().toLowerCase());
	}

	/** canSendCommands: whether the profile is an op. */
	public boolean func_152596_g(GameProfile profile) {
		return ops.contains(profile.getName().toLowerCase());
	}

	/** getPlayers */
	public List<EntityPlayerMP> func_181057_v() {
		return players;
	}

	/** getPlayerByUUID */
	public EntityPlayerMP func_177451_a(UUID uuid) {
		for (EntityPlayerMP player : players) {
			if (player.func_110124_au().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	/** getPlayerByUsername, ignoring case */
	public EntityPlayerMP func_152612_a(String name) {
		for (EntityPlayerMP player : players) {
			if (player.func_70005_c_().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** getOnlinePlayerNames */
	public String[] func_72369_d() {
		String[] names = new String[players.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = players.get(i).func_70005_c_();
		}
		return names;
	}
}
