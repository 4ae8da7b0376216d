package syrizo.roleplayassist.commands;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Base of the mod's commands: anyone may run them, ops (and the console) may also aim them at
 * another player.
 */
public abstract class CommandInterface extends CommandBase {

	@Override
	public int func_82362_a() {
		return 0;
	}

	public boolean isPlayerOp(ICommandSender sender) {
		return !(sender instanceof EntityPlayer) || sender.func_70003_b(2, func_71517_b());
	}
}
