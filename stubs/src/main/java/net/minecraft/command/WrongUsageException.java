// Stand-in for Minecraft 1.12.2's net.minecraft.command.WrongUsageException (host class; see README).
package net.minecraft.command;

/** The command was used wrongly; the message is the usage, shown as "Usage: ...". */
public class WrongUsageException extends CommandException {

	public WrongUsageException(String message, Object... objects) {
		super(message, objects);
	}
}
