// Stand-in for Minecraft 1.12.2's net.minecraft.command.CommandBase (host class; see README).
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/** Base of a command: permission level 4 by default, player lookup and tab-completion helpers. */
public abstract class CommandBase implements ICommand {

	/** getRequiredPermissionLevel */
	public int func_82362_a() {
		return 4;
	}

	@Override
	public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
		return sender.func_70003_b(this.func_82362_a(), this.func_71517_b());
	}

	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
		return Collections.emptyList();
	}

	/** getPlayer: the online player with this name (any case) or UUID. */
	public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender, String target) throws PlayerNotFoundException {
		EntityPlayerMP player = server.func_184103_al().func_152612_a(target);
		if (player == null) {
			try {
				player = server.func_184103_al().func_177451_a(UUID.fromString(target));
			} catch (IllegalArgumentException notAUuid) {
			}
		}
		if (player == null) {
			throw new PlayerNotFoundException("Player '%s' cannot be found", target);
		}
		return player;
	}

	/** getListOfStringsMatchingLastWord */
	public static List<String> func_71530_a(String[] args, String... possibilities) {
		return func_175762_a(args, Arrays.asList(possibilities));
	}

	/** getListOfStringsMatchingLastWord: the possibilities that start with the last argument, ignoring case. */
	public static List<String> func_175762_a(String[] args, Collection<?> possibilities) {
		String last = args[args.length - 1];
		List<String> list = new ArrayList<>();
		for (Object o : possibilities) {
			String s = String.valueOf(o);
			if (s.regionMatches(true, 0, last, 0, last.length())) {
				list.add(s);
			}
		}
		return list;
	}
}
