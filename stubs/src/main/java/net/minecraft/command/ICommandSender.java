// Stand-in for Minecraft 1.12.2's net.minecraft.command.ICommandSender (host class; see README).
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/** Whoever runs a command: a player, another entity, or the server console. */
public interface ICommandSender {

	/** getName */
	String func_70005_c_();

	/** sendMessage */
	default void func_145747_a(ITextComponent component) {
	}

	/** canUseCommand */
	boolean func_70003_b(int permLevel, String commandName);

	/** getEntityWorld */
	World func_130014_f_();

	/** getServer */
	MinecraftServer func_184102_h();
}
