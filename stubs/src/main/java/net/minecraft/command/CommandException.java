// Stand-in for Minecraft 1.12.2's net.minecraft.command.CommandException (host class; see README).
package net.minecraft.command;

/** A command failure; the message (formatted with the objects) is shown to the sender in red. */
public class CommandException extends Exception {

	private final Object[] errorObjects;

	public CommandException(String message, Object... objects) {
		super(message);
		this.errorObjects = objects;
	}

	/** getErrorObjects */
	public Object[] func_74844_a() {
		return errorObjects;
	}
}
