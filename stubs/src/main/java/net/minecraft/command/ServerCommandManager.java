// Stand-in for Minecraft 1.12.2's net.minecraft.command.ServerCommandManager (host class; see README).
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;

/** The server's commands by name: runs a command line for a sender and completes a partial one. */
public class ServerCommandManager {

	private final MinecraftServer server;
	private final Map<String, ICommand> commands = new LinkedHashMap<>();

	public ServerCommandManager(MinecraftServer server) {
		this.server = server;
	}

	/** registerCommand */
	public ICommand func_71560_a(ICommand command) {
		commands.put(command.func_71517_b(), command);
		return command;
	}

	/**
	 * executeCommand: splits the line (a leading "/" is dropped) on spaces, looks the command up by
	 * its exact name, checks permission and runs it. Failures go to the sender in red. Returns 1
	 * when the command ran without error, else 0.
	 */
	public int func_71556_a(ICommandSender sender, String line) {
		String[] parts = (line.startsWith("/") ? line.substring(1) : line).trim().split(" ");
		ICommand command = commands.get(parts[0]);
		if (command == null) {
			sendError(sender, new TextComponentString("Unknown command"));
			return 0;
		}
		if (!command.func_184882_a(server, sender)) {
			sendError(sender, new TextComponentString("You do not have permission to use this command."));
			return 0;
		}
		try {
			command.func_184881_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length));
			return 1;
		} catch (WrongUsageException e) {
			sendError(sender, new TextComponentString("Usage: ").func_150257_a(new TextComponentTranslation(e.getMessage(), e.func_74844_a())));
		} catch (CommandException e) {
			sendError(sender, new TextComponentTranslation(e.getMessage(), e.func_74844_a()));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sendError(sender, new TextComponentString("An unknown error occurred while attempting to perform this command"));
		}
		return 0;
	}

	/**
	 * getTabCompletions for a partial line: with one word, the names of the commands the sender
	 * may use; after that, the command's own completions for the words after its name.
	 */
	public List<String> func_180524_a(ICommandSender sender, String input, BlockPos pos) {
		String[] parts = (input.startsWith("/") ? input.substring(1) : input).split(" ", -1);
		if (parts.length == 1) {
			List<String> names = new ArrayList<>();
			for (Map.Entry<String, ICommand> entry : commands.entrySet()) {
				if (entry.getValue().func_184882_a(server, sender)) {
					names.add(entry.getKey());
				}
			}
			return CommandBase.func_175762_a(parts, names);
		}
		ICommand command = commands.get(parts[0]);
		if (command == null || !command.func_184882_a(server, sender)) {
			return Collections.emptyList();
		}
		return command.func_184883_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length), pos);
	}

	private static void sendError(ICommandSender sender, ITextComponent message) {
		message.func_150255_a(new Style().func_150238_a(TextFormatting.RED));
		sender.func_145747_a(message);
	}
}
